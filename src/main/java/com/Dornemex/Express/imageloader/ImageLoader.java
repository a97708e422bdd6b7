/*
 * Wraps Glide behind static calls that load a URL or resource id, either straight into an
 * ImageView or described by a LoadConfig or ImageConfig. Each call picks a Glide RequestManager
 * from a Context or Fragment, and gives up with a log entry when that owner can no longer host a
 * request. It attaches a listener that turns the result into a Bitmap for an optional
 * LoadCallback. It then either displays into the view, submits without a view, or preloads. The
 * class keeps no state of its own; clearMemory and clearDiskCache act on Glide's shared caches.
 */
package com.Dornemex.Express.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.ImageConfig;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;

public class ImageLoader {


    /**
     * Loads an ImageLoadConfig; see ImageLoader2.
     */
    public static void display(ImageLoadConfig config) {
        ImageLoader2.load(config);
    }

    /**
     * Convenience overload with no callback; it goes through the same destroyed-Activity guard and
     * listener as the four-argument Context version.
     */
    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, null);
    }

    /**
     * With no callback, a fragment that is not added yields neither an image nor any report.
     */
    public static void load(Fragment fragment, String url, ImageView imageView) {
        load(fragment, url, imageView, null);
    }

    /**
     * Takes its Context from AppContext.getContext() rather than from the caller, and passes no
     * callback.
     */
    public static void load(ImageView imageView, String url) {
        load(AppContext.getContext(), url, imageView, null);
    }

    public static void load(Context context, String url, ImageView imageView, LoadCallback callback) {
        // Glide.with on a destroyed Activity throws, so the call returns early. The callback is
        // not invoked, and non-Activity contexts skip this check.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            LogHelper.logError("displayImage Activity is not destroyed");
            return;
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The callback is optional; with null, the image still loads and only the
                // notification is skipped.
                if (callback != null) {
                    callback.onLoadFailed(e);
                }
                // Returning false leaves failure handling to Glide, so the target still gets its
                // error handling; true would stop Glide from updating the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = null;
                // Only a BitmapDrawable yields a Bitmap; any other Drawable type, such as an
                // animated one, reaches the callback as null.
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                if (callback != null) {
                    // The model is the object passed to load(), here the url string, and is handed
                    // on as the callback's second argument.
                    callback.onResourceReady(bitmap, model);
                }
                // False lets Glide go on to set the drawable into the ImageView after the callback
                // has run.
                return false;
            }
        }).into(imageView);
    }

    public static void load(Fragment fragment, String url, ImageView imageView, LoadCallback callback) {
        // Glide.with(fragment) needs an attached fragment, so only an added fragment starts a
        // request.
        if (fragment.isAdded()) {
            Glide.with(fragment).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onLoadFailed(e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = null;
                    if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (callback != null) {
                        callback.onResourceReady(bitmap, model);
                    }
                    return false;
                }
            }).into(imageView);
        } else {
            // Only a log entry is written; the callback is never called for an unattached
            // fragment.
            LogHelper.logError("displayImage fragment is not added");
        }
    }

    public static void load(ImageView imageView, Integer resId) {
        load(AppContext.getContext(), resId, imageView, null);
    }

    /**
     * Unlike the String overload taking a Context, this one has no destroyed-Activity guard before
     * Glide.with(context).
     */
    public static void load(Context context, Integer resid, ImageView imageView, LoadCallback callback) {
        Glide.with(context).load(resid).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = null;
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                if (callback != null) {
                    callback.onResourceReady(bitmap, model);
                }
                return false;
            }
        }).into(imageView);
    }


    /**
     * 最完整的图片加载使用方法，支持 placeholder ， error ， 填充裁切 ， callback
     *
     * @param config 参数
     */
    public static void load(final LoadConfig config) {

        // Options start empty, and each optional LoadConfig value is applied only when it is set.
        RequestOptions loadOptions = new RequestOptions();

        // 0 is the Builder default and not a valid resource id, so 0 means no placeholder; the
        // error id at the next check works the same way.
        if (config.getPlaceholderId() != 0) {
            loadOptions = loadOptions.placeholder(config.getPlaceholderId());
        }
        // Both sizes must be positive. For example, width 100 with height 0 applies no override,
        // and Glide sizes to the view.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            loadOptions = loadOptions.override(config.getWidth(), config.getHeight());
        }
        if (config.getErrorId() != 0) {
            loadOptions = loadOptions.error(config.getErrorId());
        }

        // Always applied; a Builder left untouched gives skipMemoryCache false and AUTOMATIC disk
        // caching.
        loadOptions = loadOptions.skipMemoryCache(config.isSkipMemoryCache())
                .diskCacheStrategy(toGlideDiskCacheStrategy(config));

        RequestManager rm = null;
        // Precedence is context first, then fragment. A destroyed Activity stops the load even if
        // a usable fragment is also set.
        if (config.getContext() instanceof Activity) {
            if (((Activity) config.getContext()).isDestroyed()) {
                LogHelper.logError("Activity is destroy");
                return;
            }
            rm = Glide.with(config.getContext());
        } else if (config.getContext() != null) {
            rm = Glide.with(config.getContext());
        } else if (config.getFragment() != null && config.getFragment().isAdded()) {
            rm = Glide.with(config.getFragment());
        }
        // No usable owner: the request is dropped after logging, and the callback is not told.
        if (rm == null) {
            LogHelper.logError("requeset Manager is null");
            return;
        }
        // Base options go in first, and the transformation is applied on top as a second options
        // set.
        RequestBuilder<Drawable> glideRequest = rm.load(config.getUrl()).apply(loadOptions);
        if (config.getTransformation() != null) {
            glideRequest = glideRequest.apply(RequestOptions.bitmapTransform(config.getTransformation()));
        }
        // The listener behaves as in the simple overloads: optional callback, Bitmap or null, and
        // false so Glide keeps its default view handling.
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (config.getCallback() != null) {
                    config.getCallback().onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = null;
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                if ((config.getCallback() != null)) {
                    config.getCallback().onResourceReady(bitmap, model);
                }
                return false;
            }
        }).into(config.getImageView());
    }

    /**
     * Loads an ImageConfig (ImageOptions builders) into its ImageView: placeholder, error image,
     * size, transformation, caches and the optional listener, as load(LoadConfig) does.
     */
    public static void displayWithConfig(final ImageConfig config) {
        RequestOptions options = new RequestOptions();
        if (config.getPlaceholderResId() != 0) {
            options = options.placeholder(config.getPlaceholderResId());
        }
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }
        if (config.getErrorResId() != 0) {
            options = options.error(config.getErrorResId());
        }
        // The int from getCacheStrategy goes through toDiskCacheStrategy, so unknown values end up
        // as AUTOMATIC.
        options = options.skipMemoryCache(config.isSkipMemoryCache())
                .diskCacheStrategy(toDiskCacheStrategy(config.getCacheStrategy()));

        RequestManager rm = null;
        if (config.getContext() instanceof Activity) {
            if (((Activity) config.getContext()).isDestroyed()) {
                LogHelper.logError("Activity is destroy");
                return;
            }
            rm = Glide.with(config.getContext());
        } else if (config.getContext() != null) {
            rm = Glide.with(config.getContext());
        } else if (config.getFragment() != null && config.getFragment().isAdded()) {
            rm = Glide.with(config.getFragment());
        }
        // Unlike load(LoadConfig), this also stops when no ImageView is set, logging the same
        // message.
        if (rm == null || config.getImageView() == null) {
            LogHelper.logError("requeset Manager is null");
            return;
        }
        RequestBuilder<Drawable> glideRequest = rm.load(config.getUrl()).apply(options);
        if (config.getTransformation() != null) {
            glideRequest = glideRequest.apply(RequestOptions.bitmapTransform(config.getTransformation()));
        }
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (config.getCallback() != null) {
                    config.getCallback().onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (config.getCallback() != null) {
                    // The Bitmap is extracted only when a callback exists to receive it.
                    Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                    config.getCallback().onResourceReady(bitmap, model);
                }
                return false;
            }
        }).into(config.getImageView());
    }

    /**
     * Maps ImageConfig.CacheStrategy 0..4 (ALL, NONE, DATA, RESOURCE, AUTOMATIC); any other value
     * is treated like AUTOMATIC.
     */
    private static DiskCacheStrategy toDiskCacheStrategy(int cacheStrategy) {
        switch (cacheStrategy) {
            case ImageConfig.CacheStrategy.ALL:
                return DiskCacheStrategy.ALL;
            case ImageConfig.CacheStrategy.NONE:
                return DiskCacheStrategy.NONE;
            case ImageConfig.CacheStrategy.DATA:
                return DiskCacheStrategy.DATA;
            case ImageConfig.CacheStrategy.RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }

    /**
     * Maps LoadConfig.MyDiskCacheStrategy ints onto Glide strategies. For example, 1 gives NONE,
     * while 4 and any unlisted value such as 7 both give AUTOMATIC.
     */
    private static DiskCacheStrategy toGlideDiskCacheStrategy(LoadConfig config) {
        switch (config.getDiskCacheStrategy()) {
            case LoadConfig.MyDiskCacheStrategy.ALL:
                return DiskCacheStrategy.ALL;
            case LoadConfig.MyDiskCacheStrategy.NONE:
                return DiskCacheStrategy.NONE;
            case LoadConfig.MyDiskCacheStrategy.DATA:
                return DiskCacheStrategy.DATA;
            case LoadConfig.MyDiskCacheStrategy.RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            case LoadConfig.MyDiskCacheStrategy.AUTOMATIC:
                return DiskCacheStrategy.AUTOMATIC;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }

    /**
     * 不检查 Activity 状态，也不设置内存、磁盘缓存和变换的加载方法
     *
     * @param config 参数
     */
    public static void loadWithoutCheck(final LoadConfig config) {

        RequestOptions options = new RequestOptions();

        if (config.getPlaceholderId() != 0) {
            options = options.placeholder(config.getPlaceholderId());

        }
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }
        if (config.getErrorId() != 0) {
            options = options.error(config.getErrorId());
        }

        RequestManager rm = null;
        // Context wins over fragment. The fragment is used only while attached, and a destroyed
        // Activity is not rejected.
        if (config.getContext() != null) {
            rm = Glide.with(config.getContext());
        } else if (config.getFragment() != null && config.getFragment().isAdded()) {
            rm = Glide.with(config.getFragment());
        }
        if (rm == null) {
            LogHelper.logError("requeset Manager is null");
            return;
        }

        // submit() runs the request without a view target, so the config's ImageView is ignored
        // and the result reaches only the callback. The returned future is not kept.
        rm.load(config.getUrl()).apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (config.getCallback() != null) {
                            config.getCallback().onLoadFailed(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = null;
                        if (resource instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) resource).getBitmap();
                        }
                        if ((config.getCallback() != null)) {
                            config.getCallback().onResourceReady(bitmap, model);
                        }
                        return false;
                    }
                }).submit();
    }


    public static void clearMemory() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(AppContext.getContext()).clearMemory();
    }

    public static void clearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread.
        Glide.get(AppContext.getContext()).clearDiskCache();
    }

    public static void preload(Context context, String url, LoadCallback callback) {
        //activity 存在并且不是 finishing状态
        if (context == null) {
            // A null context ends the call silently; the callback gets neither result.
            return;
        }
        // Any non-Activity context passes; a finishing Activity skips the load without calling the
        // callback.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            // preload() fetches into Glide's caches with no view, so a later display of the same
            // url can be served from cache; the callback still reports the outcome.
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onLoadFailed(e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = null;
                    if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (callback != null) {
                        callback.onResourceReady(bitmap, model);
                    }
                    return false;
                }
            }).preload();
        }
    }

}
