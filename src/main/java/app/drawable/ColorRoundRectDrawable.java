/*
 * Builds a solid-color rectangle with every corner rounded by the DensityUtils.dpToPx value of 4f,
 * creating a new GradientDrawable on each call.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.eltara.util.screen.DensityUtils;

public class ColorRoundRectDrawable implements DrawableProvider {

    private int color;

    public ColorRoundRectDrawable(int color) {

        this.color = color;
    }

    @Override
    public Drawable createDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The eight values are x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, in that order.
        drawable.setCornerRadii(new float[]{DensityUtils.dpToPx(4f),DensityUtils.dpToPx(4f),DensityUtils.dpToPx(4f),DensityUtils.dpToPx(4f),DensityUtils.dpToPx(4f),DensityUtils.dpToPx(4f),DensityUtils.dpToPx(4f),DensityUtils.dpToPx(4f)});
        return drawable;
    }
}
