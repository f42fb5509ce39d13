/*
 * Loads images into ImageViews through Glide, passing every url through OkHttpHelper.toServerUrl
 * first. The load methods differ in their placeholder and error images, in caching, and in shape.
 * Shape comes from the nested BitmapTransformation classes, which draw the source through a
 * BitmapShader onto a bitmap taken from Glide's pool. The singleton holds no state.
 */
package com.priralia.medicine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.priralia.medicine.http.OkHttpHelper;

/**
 * Image loading with Glide. Http(s) urls are sent to the configured server (see OkHttpHelper),
 * the same as the app's requests.
 */
public class GlideUtils {

    private static GlideUtils instance;

    private GlideUtils() {
    }

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    private static String url(String url) {
        return OkHttpHelper.getInstance().toServerUrl(url);
    }

    /**
     * 加载图片
     */
    public void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url(url)).into(imageView);
    }

    /**
     * 加载圆形图片; a CircleImageView rounds itself, any other view gets a circle-cropped bitmap.
     */
    public void loadCircleImageView(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // A CircleImageView clips itself, so it gets the plain bitmap with the fade animation
        // turned off; other views get a bitmap cropped by CircleTransform.
        if (imageView instanceof CircleImageView) {
            Glide.with(context).load(url(url)).dontAnimate().placeholder(placeholderRes).error(errorRes).into(imageView);
        } else {
            Glide.with(context).load(url(url)).placeholder(placeholderRes).error(errorRes)
                    .transform(new CircleTransform(context)).into(imageView);
        }
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundImageView(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // The corner radius is 6 dp, which RoundTransform turns into pixels.
        Glide.with(context).load(url(url)).placeholder(placeholderRes).error(errorRes)
                .transform(new RoundTransform(context, 6)).into(imageView);
    }

    /**
     * 加载图片，显示加载中和错误图片，不使用缓存 (the picture at this path may just have changed)
     */
    public void loadImageViewLoding(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // Both the memory cache and the disk cache are bypassed, so each call fetches the image
        // again.
        Glide.with(context).load(url(url)).placeholder(placeholderRes).error(errorRes)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * Crops the bitmap to a centred circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The shorter side sets the size of a centred square. A 300 by 200 source gives size
            // 200, x = 50 and y = 0, so 50 pixels are cut from each side.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Glide's pool may lend a bitmap of that size; a new one is made only when the pool
            // has none.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP only matters outside the bitmap, and the circle of radius size/2 drawn from
            // (r, r) stays inside the square.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id feeds Glide's cache key; this transform has no settings, so the class name
            // alone is enough.
            return getClass().getName();
        }
    }

    /**
     * Rounds the bitmap's corners by radius dp.
     */
    private static class RoundTransform extends BitmapTransformation {

        private final float radius;

        RoundTransform(Context context, int dp) {
            super(context);
            // On a screen of density 3, 6 dp gives 18 pixels.
            radius = context.getResources().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's size; outWidth and outHeight are not used.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so results for different radii or densities are cached
            // apart.
            return getClass().getName() + radius;
        }
    }
}
