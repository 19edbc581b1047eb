/*
 * Single shared ImageEngine that loads each uri with Glide, center-cropped to fill its view;
 * Glide.with ties the load to the lifecycle of the given context.
 */
package com.fensazo.wsjtds.easyphotos.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fensazo.wsjtds.easyphotos.engine.ImageEngine;

/** ImageEngine on Glide. */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).centerCrop().into(imageView);
    }
}
