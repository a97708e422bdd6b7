package com.Dornemex.Express.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.Dornemex.Express.imageloader.listener.ImageLoaderListener;
import com.bumptech.glide.load.Transformation;

/**
 * One image load for ImageLoader2 / GlideUtil: where from (url, or a resource id / Uri given to
 * load), where to (imageView, or none to only fetch the bitmap), with which host (context or
 * fragment), size, placeholder and error images, a bitmap transformation and result listeners.
 * Built with a Builder; every setter has the short and the setXxx name the screens use.
 */
public class ImageLoadConfig {

    private final Context context;
    private final Fragment fragment;
    private final Object model;
    private final ImageView imageView;
    private final int width;
    private final int height;
    private final int placeholderResId;
    private final int errorResId;
    private final Transformation<Bitmap> transformation;
    private final ImageLoadListener listener;
    private final ImageLoaderListener loaderListener;

    private ImageLoadConfig(Builder builder) {
        context = builder.context;
        fragment = builder.fragment;
        model = builder.model;
        imageView = builder.imageView;
        width = builder.width;
        height = builder.height;
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;
        transformation = builder.transformation;
        listener = builder.listener;
        loaderListener = builder.loaderListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(int width, int height) {
        return new Builder().width(width).height(height);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newDefaultBuilder() {
        return new Builder();
    }

    public static Builder newPlainBuilder() {
        return new Builder();
    }

    public static Builder getInstance() {
        return new Builder();
    }

    public static Builder create(int width, int height) {
        return builder(width, height);
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * What is loaded: a url String, or whatever was given to Builder.load (resource id, Uri ...).
     */
    public Object getModel() {
        return model;
    }

    public String getUrl() {
        return model instanceof String ? (String) model : null;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public ImageLoadListener getListener() {
        return listener;
    }

    public ImageLoaderListener getLoaderListener() {
        return loaderListener;
    }

    public static class Builder {
        private Context context;
        private Fragment fragment;
        private Object model;
        private ImageView imageView;
        private int width;
        private int height;
        private int placeholderResId;
        private int errorResId;
        private Transformation<Bitmap> transformation;
        private ImageLoadListener listener;
        private ImageLoaderListener loaderListener;

        public Builder() {
        }

        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }

        // ---- host

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder with(Context context) {
            return context(context);
        }

        public Builder with(Fragment fragment) {
            return fragment(fragment);
        }

        public Builder setContext(Context context) {
            return context(context);
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            return fragment(fragment);
        }

        // ---- source

        public Builder url(String url) {
            this.model = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        /**
         * A url, a drawable resource id, a Uri or a File.
         */
        public Builder load(Object model) {
            this.model = model;
            return this;
        }

        // ---- target

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder into(ImageView imageView) {
            return imageView(imageView);
        }

        public Builder target(ImageView imageView) {
            return imageView(imageView);
        }

        public Builder setImageView(ImageView imageView) {
            return imageView(imageView);
        }

        /**
         * The view must be an ImageView.
         */
        public Builder setTarget(View view) {
            return imageView((ImageView) view);
        }

        // ---- size (px)

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder size(int width, int height) {
            return width(width).height(height);
        }

        /**
         * A square of the given side.
         */
        public Builder size(int side) {
            return width(side).height(side);
        }

        public Builder setWidth(int width) {
            return width(width);
        }

        public Builder setHeight(int height) {
            return height(height);
        }

        public Builder setTargetWidth(int width) {
            return width(width);
        }

        public Builder setTargetHeight(int height) {
            return height(height);
        }

        // ---- placeholder / error image

        public Builder placeholder(int resId) {
            this.placeholderResId = resId;
            return this;
        }

        public Builder placeholderImage(int resId) {
            return placeholder(resId);
        }

        public Builder setPlaceHolder(int resId) {
            return placeholder(resId);
        }

        public Builder setPlaceholder(int resId) {
            return placeholder(resId);
        }

        public Builder setPlaceholderResId(int resId) {
            return placeholder(resId);
        }

        public Builder errorImage(int resId) {
            this.errorResId = resId;
            return this;
        }

        public Builder error(int resId) {
            return errorImage(resId);
        }

        public Builder setErrorImage(int resId) {
            return errorImage(resId);
        }

        public Builder setErrorResId(int resId) {
            return errorImage(resId);
        }

        public Builder setError(int resId) {
            return errorImage(resId);
        }

        // ---- transformation

        public Builder transformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder transform(Transformation<Bitmap> transformation) {
            return transformation(transformation);
        }

        public Builder setTransformation(Transformation<Bitmap> transformation) {
            return transformation(transformation);
        }

        public Builder setBitmapTransformation(Transformation<Bitmap> transformation) {
            return transformation(transformation);
        }

        // ---- listeners

        public Builder listener(ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder callback(ImageLoadListener listener) {
            return listener(listener);
        }

        public Builder setListener(ImageLoadListener listener) {
            return listener(listener);
        }

        public Builder setLoadListener(ImageLoadListener listener) {
            return listener(listener);
        }

        public Builder setImageLoaderListener(ImageLoaderListener listener) {
            this.loaderListener = listener;
            return this;
        }
    }
}
