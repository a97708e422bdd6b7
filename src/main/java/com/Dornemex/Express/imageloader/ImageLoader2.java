package com.Dornemex.Express.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.Dornemex.Express.imageloader.listener.ImageLoaderListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;

/**
 * Loads images with Glide from an ImageLoadConfig. A load into a destroyed Activity or a
 * detached Fragment is skipped. When a listener is set the image is loaded as a bitmap and the
 * listener gets it (with the loaded model) or the failure; without an ImageView only the bitmap
 * is fetched.
 */
public class ImageLoader2 {

    public static void load(ImageLoadConfig config) {
        if (config == null) {
            return;
        }
        RequestManager rm = requestManager(config);
        if (rm == null) {
            LogHelper.logError("ImageLoader2: no usable context for " + config.getModel());
            return;
        }
        RequestOptions options = options(config);
        ImageView imageView = config.getImageView();
        if (config.getListener() != null || config.getLoaderListener() != null) {
            RequestBuilder<Bitmap> request = rm.asBitmap().load(config.getModel()).apply(options)
                    .listener(bitmapListener(config.getListener(), config.getLoaderListener()));
            if (imageView != null) {
                request.into(imageView);
            } else {
                request.submit();
            }
        } else if (imageView != null) {
            rm.load(config.getModel()).apply(options).into(imageView);
        }
    }

    public static void loadImage(ImageLoadConfig config) {
        load(config);
    }

    public static void display(ImageLoadConfig config) {
        load(config);
    }

    public static void load(ImageView imageView, String url) {
        load(ImageLoadConfig.builder().context(imageView.getContext()).url(url).imageView(imageView).build());
    }

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, url);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView, @Nullable ImageLoadListener listener) {
        load(ImageLoadConfig.builder().context(context).url(url).imageView(imageView).listener(listener).build());
    }

    /**
     * Fetches the bitmap only; the listener gets it or the failure.
     */
    public static void loadBitmap(Context context, String url, ImageLoadListener listener) {
        load(ImageLoadConfig.builder().context(context).url(url).listener(listener).build());
    }

    public static void loadBitmap(Context context, String url, ImageView imageView, ImageLoadListener listener) {
        load(ImageLoadConfig.builder().context(context).url(url).imageView(imageView).listener(listener).build());
    }

    public static void loadBitmap(Fragment fragment, String url, ImageView imageView, ImageLoadListener listener) {
        load(ImageLoadConfig.builder().fragment(fragment).url(url).imageView(imageView).listener(listener).build());
    }

    @Nullable
    static RequestManager requestManager(ImageLoadConfig config) {
        Fragment fragment = config.getFragment();
        if (fragment != null) {
            return fragment.isAdded() ? Glide.with(fragment) : null;
        }
        Context context = config.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() ? null : Glide.with(activity);
        }
        if (context != null) {
            return Glide.with(context);
        }
        if (config.getImageView() != null) {
            return Glide.with(config.getImageView());
        }
        return Glide.with(AppContext.getContext());
    }

    static RequestOptions options(ImageLoadConfig config) {
        RequestOptions options = new RequestOptions();
        // 0 means none, for the placeholder and the error image alike.
        if (config.getPlaceholderResId() != 0) {
            options = options.placeholder(config.getPlaceholderResId());
        }
        if (config.getErrorResId() != 0) {
            options = options.error(config.getErrorResId());
        }
        // The size is applied only when both sides are positive.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }
        if (config.getTransformation() != null) {
            options = options.transform(config.getTransformation());
        }
        return options;
    }

    static RequestListener<Bitmap> bitmapListener(@Nullable final ImageLoadListener listener,
                                                  @Nullable final ImageLoaderListener loaderListener) {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Exception error = e != null ? e : new Exception("load failed: " + model);
                if (listener != null) {
                    listener.onLoadFailed(error);
                }
                if (loaderListener != null) {
                    loaderListener.onFailure(error);
                }
                // false lets Glide show the error image.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onResourceReady(resource, model);
                }
                if (loaderListener != null) {
                    loaderListener.onCompleted(resource, model);
                }
                return false;
            }
        };
    }
}
