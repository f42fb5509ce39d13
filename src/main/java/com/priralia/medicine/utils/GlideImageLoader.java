/*
 * Adapts the banner library's image loading to GlideUtils. Each banner path is cast to String and
 * handed to loadImageView, so a path that is not a String fails the cast.
 */
package com.priralia.medicine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.priralia.medicine.widget.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: each banner path is an image url, loaded with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.getInstance().loadImageView(context, (String) path, imageView);
    }
}
