package com.Dornemex.Express.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.bumptech.glide.e.g;
import com.bumptech.glide.e.h;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.b.q;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;

/**
 * Static helpers that start a load for a URL or resource id. The callback is optional, and every
 * listener checks it for null before calling it.
 */
public class ImageLoader {


    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, null);
    }

    public static void load(Fragment fragment, String url, ImageView imageView) {
        load(fragment, url, imageView, null);
    }

    /**
     * Goes through the app-wide context, so the destroyed-Activity check in the next overload
     * never applies.
     */
    public static void load(ImageView imageView, String url) {
        load(AppContext.getContext(), url, imageView, null);
    }

    public static void load(Context context, String url, ImageView imageView, LoadCallback callback) {
        // A load into a destroyed Activity is skipped and the callback is never called.
        // Non-Activity contexts are not checked.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            LogHelper.logError("displayImage Activity is not destroyed");
            return;
        }
        com.bumptech.glide.b_2.c(context).b(url).a(new g<Drawable>() {
            @Override
            public boolean a(q e, Object model, com.bumptech.glide.e.a.p<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.e.a.p<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                // The bitmap stays null for drawables that are not a BitmapDrawable, so callbacks
                // must accept a null bitmap even on success.
                Bitmap bitmap = null;
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                if (callback != null) {
                    callback.onResourceReady(bitmap, model);
                }
                return false;
            }
        }).a(imageView);
    }

    public static void load(Fragment fragment, String url, ImageView imageView, LoadCallback callback) {
        // Loads only while the fragment is attached. Otherwise it only logs, and the callback
        // never fires.
        if (fragment.isAdded()) {
            com.bumptech.glide.b_2.a(fragment).b(url).a(new g<Drawable>() {
                @Override
                public boolean a(q e, Object model, com.bumptech.glide.e.a.p<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onLoadFailed(e);
                    }
                    return false;
                }

                @Override
                public boolean a(Drawable resource, Object model, com.bumptech.glide.e.a.p<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                    Bitmap bitmap = null;
                    if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (callback != null) {
                        callback.onResourceReady(bitmap, model);
                    }
                    return false;
                }
            }).a(imageView);
        } else {
            LogHelper.logError("displayImage fragment is not added");
        }
    }

    /**
     * Goes through the app-wide context, so resource-id loads have no lifecycle check at all.
     */
    public static void load(ImageView imageView, Integer resId) {
        load(AppContext.getContext(), resId, imageView, null);
    }

    /**
     * Unlike the URL overload, this one does not skip a destroyed Activity.
     */
    public static void load(Context context, Integer resid, ImageView imageView, LoadCallback callback) {
        com.bumptech.glide.b_2.c(context).b(resid).a(new g<Drawable>() {
            @Override
            public boolean a(q e, Object model, com.bumptech.glide.e.a.p<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.e.a.p<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                Bitmap bitmap = null;
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                if (callback != null) {
                    callback.onResourceReady(bitmap, model);
                }
                return false;
            }
        }).a(imageView);
    }


    /**
     * 最完整的图片加载使用方法，支持 placeholder ， error ， 填充裁切 ， callback
     *
     * @param config 参数
     */
    public static void load(final LoadConfig config) {

        // Options are built first because the request manager below may never be obtained. In that
        // case nothing is loaded.
        h loadOptions = new h();

        // Zero means no placeholder. The error image below follows the same rule.
        if (config.getPlaceholderId() != 0) {
            loadOptions.a(config.getPlaceholderId());
        }
        // The size is applied only when both sides are positive. For example, width 120 with
        // height 0 leaves the size unset.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            loadOptions.e(config.getWidth(), config.getHeight());
        }
        if (config.getErrorId() != 0) {
            loadOptions.c(config.getErrorId());
        }

        // Memory and disk cache settings are always applied. A config left at Builder defaults
        // keeps the memory cache and uses the AUTOMATIC mapping.
        loadOptions.d(config.isSkipMemoryCache())
                .a(toGlideDiskCacheStrategy(config));

        // Context wins over fragment when both are set. A finishing Activity still loads, because
        // only isDestroyed is checked.
        l rm = null;
        if (config.getContext() instanceof Activity) {
            if (((Activity) config.getContext()).isDestroyed()) {
                LogHelper.logError("Activity is destroy");
                return;
            }
            rm = com.bumptech.glide.b_2.c(config.getContext());
        } else if (config.getContext() != null) {
            rm = com.bumptech.glide.b_2.c(config.getContext());
        } else if (config.getFragment() != null && config.getFragment().isAdded()) {
            rm = com.bumptech.glide.b_2.a(config.getFragment());
        }
        // With no usable context or fragment, this logs and returns without calling the callback.
        if (rm == null) {
            LogHelper.logError("requeset Manager is null");
            return;
        }
        k<Drawable> glideRequest = rm.c(loadOptions).b(config.getUrl());
        // The transformation is optional. When it is null, the request is left as built.
        if (config.getTransformation() != null) {
            glideRequest = glideRequest.a(h.c(config.getTransformation()));
        }
        glideRequest.a(new g<Drawable>() {
            @Override
            public boolean a(q e, Object model, com.bumptech.glide.e.a.p<Drawable> target, boolean isFirstResource) {
                if (config.getCallback() != null) {
                    config.getCallback().onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.e.a.p<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                Bitmap bitmap = null;
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                if ((config.getCallback() != null)) {
                    config.getCallback().onResourceReady(bitmap, model);
                }
                return false;
            }
        }).a(config.getImageView());
    }

    /**
     * Maps the MyDiskCacheStrategy constants. Any other int falls back to the same value as
     * AUTOMATIC.
     */
    private static j toGlideDiskCacheStrategy(LoadConfig config) {
        switch (config.getDiskCacheStrategy()) {
            case LoadConfig.MyDiskCacheStrategy.ALL:
                return j.a;
            case LoadConfig.MyDiskCacheStrategy.NONE:
                return j.b;
            case LoadConfig.MyDiskCacheStrategy.DATA:
                return j.c;
            case LoadConfig.MyDiskCacheStrategy.RESOURCE:
                return j.d;
            case LoadConfig.MyDiskCacheStrategy.AUTOMATIC:
                return j.e;
            default:
                return j.e;
        }
    }

    /**
     * 不检查 Activity / Fragment 状态，也不设置内存、磁盘缓存和变换的加载方法
     *
     * @param config 参数
     */
    public static void loadWithoutCheck(final LoadConfig config) {

        // Placeholder, size and error image follow the same zero and positive-size rules as
        // load(LoadConfig).
        h options = new h();

        if (config.getPlaceholderId() != 0) {
            options.a(config.getPlaceholderId());

        }
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options.e(config.getWidth(), config.getHeight());
        }
        if (config.getErrorId() != 0) {
            options.c(config.getErrorId());
        }

        l rm = null;
        // Context wins over fragment. The fragment is used even when not attached, and a destroyed
        // Activity is not rejected.
        if (config.getContext() != null) {
            rm = com.bumptech.glide.b_2.c(config.getContext());
        } else if (config.getFragment() != null) {
            rm = com.bumptech.glide.b_2.a(config.getFragment());
        }
        if (rm == null) {
            LogHelper.logError("requeset Manager is null");
            return;
        }

        // config.getImageView() is not used here; the callback is what receives the outcome.
        rm.c(options).b(config.getUrl())
                .a(new g<Drawable>() {
                    @Override
                    public boolean a(q e, Object model, com.bumptech.glide.e.a.p<Drawable> target, boolean isFirstResource) {
                        if (config.getCallback() != null) {
                            config.getCallback().onLoadFailed(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model, com.bumptech.glide.e.a.p<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                        Bitmap bitmap = null;
                        if (resource instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) resource).getBitmap();
                        }
                        if ((config.getCallback() != null)) {
                            config.getCallback().onResourceReady(bitmap, model);
                        }
                        return false;
                    }
                }).b();
    }


    /**
     * Both cache helpers use the app-wide context, so no Activity or Fragment is needed to call
     * them.
     */
    public static void clearMemory() {
        com.bumptech.glide.b_2.b(AppContext.getContext()).g();
    }

    public static void clearDiskCache() {
        com.bumptech.glide.b_2.b(AppContext.getContext()).h();
    }

    public static void preload(Context context, String url, LoadCallback callback) {
        //activity 存在并且不是 finishing状态
        if (context == null) {
            return;
        }
        // Non-Activity contexts always proceed. An Activity is skipped only while finishing;
        // isDestroyed is not checked.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            // No ImageView is passed here; the callback gets the outcome.
            com.bumptech.glide.b_2.c(context).b(url).a(new g<Drawable>() {
                @Override
                public boolean a(q e, Object model, com.bumptech.glide.e.a.p<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onLoadFailed(e);
                    }
                    return false;
                }

                @Override
                public boolean a(Drawable resource, Object model, com.bumptech.glide.e.a.p<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                    Bitmap bitmap = null;
                    if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (callback != null) {
                        callback.onResourceReady(bitmap, model);
                    }
                    return false;
                }
            }).c();
        }
    }

}
