/*
 * Holds every parameter of one ImageLoader.load or loadWithoutCheck call, assembled through the
 * nested Builder and read back through getters. The Builder starts with zeros and nulls, no
 * memory-cache skip and AUTOMATIC disk caching, and ImageLoader treats a 0 id or a non-positive
 * size as not set. build() copies the Builder's current values into a new LoadConfig, so later
 * Builder changes do not alter configs already built. Several short aliases write the same fields
 * as the setX methods.
 */
package com.Dornemex.Express.imageloader.config;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 加载图片的Option参数类
 */

public class LoadConfig {

    /**
     * Drawable resource id shown while loading; 0 means none.
     */
    private int placeholderId;
    private int errorId;
    /**
     * Width and height become a Glide size override only when both are greater than 0.
     */
    private int width;
    private int height;
    private String url;
    private ImageView imageView;
    /**
     * ImageLoader prefers context; fragment is used only when context is null and the fragment is
     * added.
     */
    private Context context;
    private Fragment fragment;
    private LoadCallback callback;
    private BitmapTransformation transformation;
    /**
     * Passed to Glide's skipMemoryCache; false by default.
     */
    private boolean skipMemoryCache;
    /**
     * One of the MyDiskCacheStrategy values. Other ints are accepted and end up as AUTOMATIC in
     * ImageLoader.
     */
    private int diskCacheStrategy;


    /**
     * Used only as a holder of int constants; nothing restricts setDiskCacheStrategy to these
     * values.
     */
    public @interface MyDiskCacheStrategy {
        int ALL = 0;
        int NONE = 1;
        int DATA = 2;
        int RESOURCE = 3;
        int AUTOMATIC = 4;
    }

    /**
     * Copies each Builder field once. Primitives are fixed from then on, while the ImageView,
     * Context, Fragment, callback and transformation are the same objects the Builder held.
     */
    private LoadConfig(Builder builder) {
        placeholderId = builder.placeholderId;
        errorId = builder.errorId;
        height = builder.height;
        width = builder.width;
        url = builder.url;
        imageView = builder.imageView;
        context = builder.context;
        callback = builder.callback;
        fragment = builder.fragment;
        transformation = builder.transformation;
        skipMemoryCache = builder.skipMemoryCache;
        diskCacheStrategy = builder.diskCacheStrategy;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LoadCallback getCallback() {
        return callback;
    }


    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    /**
     * {@code LoadConfig} builder static inner class.
     */
    public static class Builder {
        private int placeholderId;
        private int errorId;
        private int width;
        private int height;
        private String url;
        private ImageView imageView;
        private Context context;
        private Fragment fragment;
        private LoadCallback callback;
        private BitmapTransformation transformation;
        /**
         * Defaults mean that a Builder with no cache settings keeps Glide's memory cache and uses
         * AUTOMATIC disk caching.
         */
        private boolean skipMemoryCache=false;
        private int diskCacheStrategy = MyDiskCacheStrategy.AUTOMATIC;

        public Builder() {
        }

        /**
         * Sets the {@code placeholderId} and returns a reference to this Builder so that the methods
         * can be chained together.
         *
         * @param val the {@code placeholderId} to set
         * @return a reference to this Builder
         */
        public Builder setPlaceholderId(int val) {
            placeholderId = val;
            return this;
        }


        /**
         * 0, the default, leaves the error image unset in ImageLoader.
         */
        public Builder setErrorId(int val) {
            errorId = val;
            return this;
        }

        /**
         * Size is in pixels; DefaultOptions converts dp before calling these.
         */
        public Builder setWidth(int val) {
            width = val;
            return this;
        }

        public Builder setHeight(int val) {
            height = val;
            return this;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setImageView(ImageView val) {
            imageView = val;
            return this;
        }

        /**
         * A Context that is a destroyed Activity makes ImageLoader.load drop the request.
         */
        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setCallback(LoadCallback val) {
            callback = val;
            return this;
        }

        /**
         * Only consulted when no context is set.
         */
        public Builder setFragment(Fragment val) {
            fragment = val;
            return this;
        }

        /**
         * Applied by ImageLoader.load as an extra bitmap transform; loadWithoutCheck ignores it.
         */
        public Builder setTransformation(BitmapTransformation val) {
            transformation = val;
            return this;
        }

        public Builder setSkipMemoryCache(boolean val) {
            skipMemoryCache = val;
            return this;
        }

        /**
         * Takes a MyDiskCacheStrategy constant.
         */
        public Builder setDiskCacheStrategy(int val) {
            diskCacheStrategy = val;
            return this;
        }


        // The short names below set the same fields as the setters above; callers use both forms.

        public Builder placeholder(int val) {
            // placeholder and placeHolder both set placeholderId.
            return setPlaceholderId(val);
        }

        public Builder placeHolder(int val) {
            return setPlaceholderId(val);
        }

        /**
         * error, errorImage and errorDrawable all set errorId.
         */
        public Builder error(int val) {
            return setErrorId(val);
        }

        public Builder errorImage(int val) {
            return setErrorId(val);
        }

        public Builder errorDrawable(int val) {
            return setErrorId(val);
        }

        public Builder width(int val) {
            return setWidth(val);
        }

        public Builder height(int val) {
            return setHeight(val);
        }

        public Builder url(String val) {
            return setUrl(val);
        }

        public Builder imageView(ImageView val) {
            return setImageView(val);
        }

        /**
         * into and target are further names for setImageView; none of them starts a load.
         */
        public Builder into(ImageView val) {
            return setImageView(val);
        }

        public Builder target(ImageView val) {
            return setImageView(val);
        }

        public Builder context(Context val) {
            return setContext(val);
        }

        public Builder fragment(Fragment val) {
            return setFragment(val);
        }

        /**
         * with sets the fragment, not the context.
         */
        public Builder with(Fragment val) {
            return setFragment(val);
        }

        public Builder callback(LoadCallback val) {
            return setCallback(val);
        }

        /**
         * listener and callback both set the same LoadCallback.
         */
        public Builder listener(LoadCallback val) {
            return setCallback(val);
        }

        /**
         * Returns a {@code LoadConfig} built from the parameters previously set.
         *
         * @return a {@code LoadConfig} built with parameters of this {@code LoadConfig.Builder}
         */
        public LoadConfig build() {
            // Each call creates a separate LoadConfig, so one Builder can produce several configs
            // with different later settings.
            return new LoadConfig(this);
        }
    }
}
