/*
 * Builds a solid-fill GradientDrawable in the stored color with every corner rounded by
 * dp2px(4.0F). Each call returns a new drawable.
 */
package com.Dornemex.Express.module.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.eltara.util.screen.DensityUtils;

public class ColorBgDrawable implements ICreateDrawable {

    private int color;

    public ColorBgDrawable(int color) {
        this.color = color;
    }

    @Override
    public Drawable createDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The eight values are x and y radii for each corner, starting top-left and going
        // clockwise, so equal values give uniform rounding.
        drawable.setCornerRadii(new float[]{
                DensityUtils.dp2px(4.0F), DensityUtils.dp2px(4.0F), DensityUtils.dp2px(4.0F), DensityUtils.dp2px(4.0F),
                DensityUtils.dp2px(4.0F), DensityUtils.dp2px(4.0F), DensityUtils.dp2px(4.0F), DensityUtils.dp2px(4.0F)});
        return drawable;
    }

}
