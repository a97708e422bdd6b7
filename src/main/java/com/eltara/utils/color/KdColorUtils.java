package com.eltara.utils.color;

/**
 * Colour helpers.
 */
public class KdColorUtils {

    /**
     * The colour with its alpha set to the given fraction (0 transparent, 1 opaque); fractions
     * outside 0..1 are clamped.
     */
    public static int getColorWithAlpha(float alpha, int color) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return (Math.round(a * 255) << 24) | (color & 0x00FFFFFF);
    }
}
