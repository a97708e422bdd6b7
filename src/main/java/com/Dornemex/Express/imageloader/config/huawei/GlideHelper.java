/*
 * Static pass-throughs to Glide's singleton management and request-manager lookup. The with*
 * methods return Glide.with(...) cast to HuaweiRequestManager, so they work only when Glide is
 * configured to produce that request manager type; otherwise the cast throws ClassCastException.
 * The initialize, initializeGlide and tearDown hooks replace or clear the Glide singleton and are
 * marked for test use.
 */
package com.Dornemex.Express.imageloader.config.huawei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {


    /**
     * The private constructor prevents instances; every member is static.
     */
    private GlideHelper() {
    }

    @NonNull
    public static Glide with(@NonNull Context context) {
        // Returns the Glide singleton itself, not a request manager; use withContext for that.
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initializeGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    @NonNull
    public static HuaweiRequestManager withActivity(@NonNull Activity activity) {
        return (HuaweiRequestManager) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static HuaweiRequestManager withFragment(@NonNull Fragment fragment) {
        return (HuaweiRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static HuaweiRequestManager withContext(@NonNull Context context) {
        return (HuaweiRequestManager) Glide.with(context);
    }

    @NonNull
    public static HuaweiRequestManager withView(@NonNull View view) {
        return (HuaweiRequestManager) Glide.with(view);
    }

    @NonNull
    public static HuaweiRequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (HuaweiRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static HuaweiRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        return (HuaweiRequestManager) Glide.with(activity);
    }
}
