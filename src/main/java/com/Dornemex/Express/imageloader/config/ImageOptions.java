/*
 * Static factories that return a fresh ImageConfig.Builder, some preset with a placeholder, error
 * drawable and size. Sizes are given in dp and converted to pixels with DensityUtils.dp2px before
 * they reach the builder. Callers chain further settings such as the URL and target and then call
 * build().
 */
package com.Dornemex.Express.imageloader.config;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;

public class ImageOptions {

    public static ImageConfig.Builder newBuilder() {
        return new ImageConfig.Builder();
    }

    /**
     * Takes width first, then height, and converts both from dp.
     */
    public static ImageConfig.Builder newSizedBuilder(int width, int height) {
        return new ImageConfig.Builder()
                .setHeight(DensityUtils.dp2px(height))
                .setWidth(DensityUtils.dp2px(width));
    }

    /**
     * Uses the same drawable for loading and failure, in a 42dp square.
     */
    public static ImageConfig.Builder courierLogoBuilder() {
        return new ImageConfig.Builder()
                .setPlaceholderResId(R.drawable.courier_default_logo)
                .setErrorResId(R.drawable.courier_default_logo)
                .setHeight(DensityUtils.dp2px(42f))
                .setWidth(DensityUtils.dp2px(42f));
    }

    public static ImageConfig.Builder loadFailBuilder() {
        return new ImageConfig.Builder()
                .setPlaceholderResId(R.drawable.kd100_loading_fail)
                .setErrorResId(R.drawable.kd100_loading_fail)
                .setHeight(DensityUtils.dp2px(42f))
                .setWidth(DensityUtils.dp2px(42f));
    }

    /**
     * Takes height before width, the reverse of newSizedBuilder, so swapping the arguments gives a
     * transposed size.
     */
    public static ImageConfig.Builder sizedLoadFailBuilder(int height, int width) {
        return new ImageConfig.Builder()
                .setPlaceholderResId(R.drawable.kd100_loading_fail)
                .setErrorResId(R.drawable.kd100_loading_fail)
                .setHeight(DensityUtils.dp2px(height))
                .setWidth(DensityUtils.dp2px(width));
    }

    /**
     * Same as loadFailBuilder but sized at a 50dp square.
     */
    public static ImageConfig.Builder largeLoadFailBuilder() {
        return new ImageConfig.Builder()
                .setPlaceholderResId(R.drawable.kd100_loading_fail)
                .setErrorResId(R.drawable.kd100_loading_fail)
                .setHeight(DensityUtils.dp2px(50f))
                .setWidth(DensityUtils.dp2px(50f));
    }

}
