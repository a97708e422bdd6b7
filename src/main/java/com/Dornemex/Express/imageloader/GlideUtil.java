package com.Dornemex.Express.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

/**
 * Shows images with Glide (see ImageLoader2).
 */
public class GlideUtil {

    public static void displayImage(ImageLoadConfig config) {
        ImageLoader2.load(config);
    }

    public static void displayImage(ImageView imageView, String url) {
        ImageLoader2.load(imageView, url);
    }

    public static void displayImage(Context context, String url, ImageView imageView, @Nullable ImageLoadListener listener) {
        ImageLoader2.loadImage(context, url, imageView, listener);
    }
}
