package com.Dornemex.Express.imageloader.config.huawei;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

@annotation.RegisterGlideModule
public final class XLOkHttpLibraryGlideModule extends AppGlideModule {
    /**
     * Returning false stops Glide from scanning the manifest for modules, so only what this module
     * registers is used.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // The factory is handed to the builder only when OkHttpLoaderFactory reports it is
        // available; otherwise the builder keeps its defaults.
        if (OkHttpLoaderFactory.isAvailable()) {
            builder.f(new OkHttpLoaderFactory());
        }
    }
}
