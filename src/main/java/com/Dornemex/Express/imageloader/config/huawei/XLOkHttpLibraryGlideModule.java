package com.Dornemex.Express.imageloader.config.huawei;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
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
        // On old Huawei/Honor systems the network check is turned off (see
        // NoConnectivityMonitorFactory); otherwise the builder keeps its defaults.
        if (NoConnectivityMonitorFactory.needDisableNetCheck()) {
            builder.setConnectivityMonitorFactory(new NoConnectivityMonitorFactory());
        }
    }
}
