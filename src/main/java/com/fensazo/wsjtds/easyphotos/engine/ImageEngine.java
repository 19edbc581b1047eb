/*
 * Lets the album choose how pictures are loaded; AlbumActivity calls it for each grid cell it
 * draws.
 */
package com.fensazo.wsjtds.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the album's pictures into their views. */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
