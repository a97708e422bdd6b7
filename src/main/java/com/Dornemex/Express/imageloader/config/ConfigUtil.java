package com.Dornemex.Express.imageloader.config;

import android.content.res.Resources;

import com.Dornemex.Express.R;

/**
 * Ready-made image-load builders. Each call returns a fresh builder; callers add url, view and
 * context.
 */
public class ConfigUtil {

    /**
     * The loading-failure image as placeholder and error image, 42dp square.
     */
    public static ImageLoadConfig.Builder getDefaultConfig() {
        return getDefaultConfig(42, 42);
    }

    /**
     * The loading-failure image as placeholder and error image, widthDp x heightDp.
     */
    public static ImageLoadConfig.Builder getDefaultConfig(int widthDp, int heightDp) {
        return ImageLoadConfig.builder()
                .placeholder(R.drawable.kd100_loading_fail)
                .errorImage(R.drawable.kd100_loading_fail)
                .width(dp2px(widthDp))
                .height(dp2px(heightDp));
    }

    /**
     * The default courier logo as placeholder and error image, 42dp square.
     */
    public static ImageLoadConfig.Builder getDefaultCourierLogo() {
        return ImageLoadConfig.builder()
                .placeholder(R.drawable.courier_default_logo)
                .errorImage(R.drawable.courier_default_logo)
                .width(dp2px(42))
                .height(dp2px(42));
    }

    /**
     * For express company logos: the loading-failure image as placeholder and error image, at
     * the size of the view.
     */
    public static ImageLoadConfig.Builder getDefaultExpressConfig() {
        return ImageLoadConfig.builder()
                .placeholder(R.drawable.kd100_loading_fail)
                .errorImage(R.drawable.kd100_loading_fail);
    }

    private static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
