// Stand-in for Banner 1.x's ImageLoader (no registry serves it): loads one banner image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 1.x's ImageLoader also has createImageView, which this one lacks.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
