package shape;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a plain rectangle drawable filled with one colour, for use as a view background.
 */
public class ShapeDrawableBuilder {

    private final int solidColor;

    public ShapeDrawableBuilder(int solidColor) {
        this.solidColor = solidColor;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        return drawable;
    }
}
