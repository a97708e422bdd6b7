package com.Dornemex.Express.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

/**
 * Loads a url into an ImageView (see ImageLoader2); the listener is optional.
 */
public class ImageLoaderUtils {

    public static void load(Context context, String url, ImageView imageView, @Nullable ImageLoadListener listener) {
        ImageLoader2.loadImage(context, url, imageView, listener);
    }

    public static void loadImage(Context context, String url, ImageView imageView, @Nullable ImageLoadListener listener) {
        ImageLoader2.loadImage(context, url, imageView, listener);
    }
}
