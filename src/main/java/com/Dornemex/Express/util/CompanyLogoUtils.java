package com.Dornemex.Express.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows a company / courier logo from its url with Universal-Image-Loader (set up with its
 * defaults on first use). The listener learns the outcome, e.g. FailImageLoadingListener shows a
 * fallback image when the load fails.
 */
public class CompanyLogoUtils {

    public static void loadImage(ImageView imageView, String url, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(url, imageView, listener);
    }

    public static void load(ImageView imageView, String url, ImageLoadingListener listener) {
        loadImage(imageView, url, listener);
    }

    public static void displayLogo(ImageView imageView, String url, ImageLoadingListener listener) {
        loadImage(imageView, url, listener);
    }
}
