/*
 * Glide request manager that keeps every request in this package's own types: the builders it
 * hands out are HuaweiRequestBuilder and the options it stores are HuaweiRequestOptions. The
 * as(...) override is the single place where builders are created. The typed helpers (asBitmap,
 * load, download and the rest) call the Glide superclass, which builds through as(...), and then
 * only narrow the return type with a cast. setRequestOptions wraps any plain options before
 * storing them, and the default-option and listener methods cast the returned manager so chained
 * calls keep the subclass type.
 */
package com.Dornemex.Express.imageloader.config.huawei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 返回{@link HuaweiRequestBuilder}并统一使用{@link HuaweiRequestOptions}的RequestManager
 *
 */
public class HuaweiRequestManager extends RequestManager {
    public HuaweiRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Glide calls this when the manager's default options are set, including from
     * setDefaultRequestOptions below. A plain RequestOptions, say one carrying centerCrop, is
     * applied onto a fresh HuaweiRequestOptions, so the stored object has the subclass type with
     * the same settings. An options object that already is a HuaweiRequestOptions is stored as
     * given.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        //不是HuaweiRequestOptions时，先转换成HuaweiRequestOptions类型再设置
        if (options instanceof HuaweiRequestOptions){
            super.setRequestOptions(options);
        }else {
            super.setRequestOptions(new HuaweiRequestOptions().apply(options));
        }
    }

    @NonNull
    @Override
    public HuaweiRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The superclass returns this same manager, so the cast only changes the static type; the
        // two default-option methods work the same way.
        return (HuaweiRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized HuaweiRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (HuaweiRequestManager) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> HuaweiRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the request builder directly instead of delegating. Because the superclass
        // helpers get their builders through this method, their results can be cast to
        // HuaweiRequestBuilder.
        return new HuaweiRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Bitmap> asBitmap() {
        // The cast holds only while the superclass builds through as(Bitmap.class) and the options
        // it applies return that same builder; a builder of another class would fail here with
        // ClassCastException.
        return (HuaweiRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> asDrawable() {
        return (HuaweiRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<File> asFile() {
        return (HuaweiRequestBuilder<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<GifDrawable> asGif() {
        return (HuaweiRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<File> download(@Nullable Object model) {
        // The superclass routes this through downloadOnly, so the builder again comes from
        // as(File.class).
        return (HuaweiRequestBuilder<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<File> downloadOnly() {
        return (HuaweiRequestBuilder<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload goes through asDrawable in the superclass, so every one yields a
        // Drawable-typed HuaweiRequestBuilder.
        return (HuaweiRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (HuaweiRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (HuaweiRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable File file) {
        return (HuaweiRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (HuaweiRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable Object model) {
        return (HuaweiRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable String string) {
        return (HuaweiRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @Deprecated
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable URL url) {
        return (HuaweiRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public HuaweiRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (HuaweiRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public synchronized HuaweiRequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        return (HuaweiRequestManager) super.setDefaultRequestOptions(options);
    }
}
