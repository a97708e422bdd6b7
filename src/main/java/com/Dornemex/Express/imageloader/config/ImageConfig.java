/*
 * Holds the settings for one image load: source URL, target view, owning context or fragment,
 * placeholder and error drawables, size, transformation, listener and cache choices. Values are
 * gathered on the nested Builder and copied field by field into the private constructor when
 * build() runs. The class exposes only getters, so a built config's fields are never reassigned
 * afterward. Object references such as the ImageView, Context and listener are stored as passed.
 * CacheStrategy supplies the int codes kept in cacheStrategy.
 */
package com.Dornemex.Express.imageloader.config;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

public class ImageConfig {

    /**
     * Zero when the builder never set it, because the builder field is an int that defaults to 0.
     */
    @DrawableRes
    private int placeholderResId;//占位图
    @DrawableRes
    private int errorResId;//错误图
    /**
     * Stored exactly as given to the builder, with no unit conversion here; the ImageOptions
     * presets pass pixel values already converted from dp. Both are 0 when unset.
     */
    private int height;
    private int width;
    private String url;
    /**
     * These references are held for as long as the config lives, which keeps the view, context,
     * listener and fragment reachable too.
     */
    private ImageView imageView;
    private Context context;
    private ImageLoadListener callback;
    private Fragment fragment;

    /**
     * glide 图片变换
     */
    private BitmapTransformation transformation;


    /**
     * 是否跳过内存缓存
     */
    private boolean skipMemoryCache;


    /**
     * @see CacheStrategy
     */
    private int cacheStrategy;

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ImageLoadListener getCallback() {
        return callback;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @DrawableRes
    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public Context getContext() {
        return context;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }


    /**
     * 缓存策略
     */
    public @interface CacheStrategy {
        /**
         * ImageLoader.toDiskCacheStrategy maps each value to a DiskCacheStrategy; any other value
         * is treated like AUTOMATIC.
         */
        int ALL = 0;
        /**
         * The five codes are distinct, running from ALL = 0 to AUTOMATIC = 4.
         */
        int NONE = 1;
        int DATA = 2;
        int RESOURCE = 3;
        int AUTOMATIC = 4;
    }

    /**
     * A mutable collector that is not synchronized. Each build() makes a new ImageConfig from the
     * current values, so the builder can be changed and built again without affecting configs it
     * already produced.
     */
    public static class Builder {

        @DrawableRes
        private int placeholderResId;//占位图
        @DrawableRes
        private int errorResId;//错误图
        private int height;
        private int width;
        private String url;
        private ImageView imageView;
        private Context context;
        private Fragment fragment;
        private ImageLoadListener callback;
        private BitmapTransformation transformation;
        /**
         * Defaults keep the memory cache in use and select AUTOMATIC for the disk cache.
         */
        private boolean skipMemoryCache = false;
        private int cacheStrategy = CacheStrategy.AUTOMATIC;

        public Builder() {
        }

        /**
         * For example, new Builder().url(u).width(100).build() gives a config with width 100,
         * height 0, placeholder 0, skipMemoryCache false and cacheStrategy AUTOMATIC.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }

        public Builder setTransformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCacheStrategy(@CacheStrategy int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setCallback(ImageLoadListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        // The short names below set the same fields as the setters above; callers use both forms.

        public Builder context(Context context) {
            return setContext(context);
        }

        public Builder url(String url) {
            return setUrl(url);
        }

        public Builder width(int width) {
            return setWidth(width);
        }

        public Builder height(int height) {
            return setHeight(height);
        }

        public Builder imageView(ImageView imageView) {
            return setImageView(imageView);
        }

        /**
         * imageView, into and target all set the same field, so if a chain calls two of them, only
         * the last ImageView is kept.
         */
        public Builder into(ImageView imageView) {
            return setImageView(imageView);
        }

        public Builder target(ImageView imageView) {
            return setImageView(imageView);
        }

        public Builder placeholder(int placeholderResId) {
            return setPlaceholderResId(placeholderResId);
        }

        /**
         * Differs from placeholder only in letter case; both set placeholderResId.
         */
        public Builder placeHolder(int placeholderResId) {
            return setPlaceholderResId(placeholderResId);
        }

        public Builder error(int errorResId) {
            return setErrorResId(errorResId);
        }

        /**
         * Same as error; if both are called, the later call's drawable wins.
         */
        public Builder errorHolder(int errorResId) {
            return setErrorResId(errorResId);
        }

        public Builder transformation(BitmapTransformation transformation) {
            return setTransformation(transformation);
        }

        public Builder listener(ImageLoadListener callback) {
            return setCallback(callback);
        }
    }


    /**
     * Reachable only through Builder.build(). A new setting needs a field here, a matching builder
     * field with a setter, and a copy line in this constructor, or its value is silently dropped.
     */
    private ImageConfig(Builder builder) {
        this.placeholderResId = builder.placeholderResId;
        this.errorResId = builder.errorResId;
        this.height = builder.height;
        this.width = builder.width;
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.context = builder.context;
        this.callback = builder.callback;
        this.fragment = builder.fragment;
        this.transformation = builder.transformation;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.cacheStrategy = builder.cacheStrategy;
    }
}
