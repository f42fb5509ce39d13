/*
 * Stand-in for com.youth.banner.loader.ImageLoader (youth5201314 banner 1.4.x, not served by any
 * registry here). Own code written from the app's callers: the app's GlideImageLoader extends it
 * and implements displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (path: whatever was passed to Banner.setImages, e.g. a URL) into the
 * ImageView that Banner created for it with createImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
