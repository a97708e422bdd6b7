/*
 * Factory methods for ready-made LoadConfig.Builder presets, mostly fixed placeholder and error
 * drawables with a fixed display size. Each call returns a new Builder, so callers can add url,
 * view and owner without affecting other callers. Sizes are given in dp and converted to pixels
 * through DensityUtils.dp2px when the Builder is created.
 */
package com.Dornemex.Express.imageloader.config;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;

/**
 * 事先定义好的一些参数值
 */

public class DefaultOptions {

    /**
     * 42 by 42 dp preset; the same drawable serves as placeholder and error image.
     */
    public static LoadConfig.Builder failOptions() {
        return new LoadConfig.Builder()
                .setPlaceholderId(R.drawable.kd100_loading_fail)
                .setErrorId(R.drawable.kd100_loading_fail)
                .setHeight(DensityUtils.dp2px(42f))
                .setWidth(DensityUtils.dp2px(42f));
    }
    /**
     * 自定义宽高的 failure图片效果
     */
    public static LoadConfig.Builder failOptions(int withDp, int heightDp) {
        // Same drawable preset as failOptions(), with caller-given dp sizes; the first argument is
        // the width, the second the height.
        return new LoadConfig.Builder()
                .setPlaceholderId(R.drawable.kd100_loading_fail)
                .setErrorId(R.drawable.kd100_loading_fail)
                .setHeight(DensityUtils.dp2px(heightDp))
                .setWidth(DensityUtils.dp2px(withDp));
    }

    /**
     * 50 by 50 dp variant of failOptions().
     */
    public static LoadConfig.Builder failLargeOptions() {
        return new LoadConfig.Builder()
                .setPlaceholderId(R.drawable.kd100_loading_fail)
                .setErrorId(R.drawable.kd100_loading_fail)
                .setHeight(DensityUtils.dp2px(50f))
                .setWidth(DensityUtils.dp2px(50f));
    }

    /**
     * 42 by 42 dp preset using the logo drawable for both placeholder and error.
     */
    public static LoadConfig.Builder defaultLogoOptions() {
        return new LoadConfig.Builder()
                .setPlaceholderId(R.drawable.courier_default_logo)
                .setErrorId(R.drawable.courier_default_logo)
                .setHeight(DensityUtils.dp2px(42f))
                .setWidth(DensityUtils.dp2px(42f));
    }

    /**
     * No fields set, so ImageLoader applies no placeholder, error image or size override, and
     * caching keeps the Builder defaults.
     */
    public static LoadConfig.Builder emptyOptions() {
        return new LoadConfig.Builder();
    }

    /**
     * Same as emptyOptions().
     */
    public static LoadConfig.Builder builder() {
        return new LoadConfig.Builder();
    }

    /**
     * Same as emptyOptions().
     */
    public static LoadConfig.Builder newBuilder() {
        return new LoadConfig.Builder();
    }

    /**
     * Sets only the pixel size; placeholder and error stay 0, which ImageLoader treats as unset.
     */
    public static LoadConfig.Builder sizeOptions(int widthDp, int heightDp) {
        return new LoadConfig.Builder()
                .setHeight(DensityUtils.dp2px(heightDp))
                .setWidth(DensityUtils.dp2px(widthDp));
    }
}
