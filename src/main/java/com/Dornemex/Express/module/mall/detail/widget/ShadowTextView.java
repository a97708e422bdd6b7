/*
 * A text view that draws its text twice in each frame. The first pass draws the text in its plain
 * color with a configurable shadow. The second pass draws the same text on top with a vertical
 * two-color gradient shader and no shadow. The shadow values and gradient settings come from the
 * bX styleable attributes. The gradient colors can be replaced later through setStartAndEndColor.
 */
package com.Dornemex.Express.module.mall.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.Dornemex.Express.R;

public class ShadowTextView extends AppCompatTextView {
    float shadowDx;
    float shadowDy;
    float shadowRadius;
    int shadowColor;
    float gradientStart;
    float gradientEnd;
    int gradientStartColor;
    int gradientEndColor;

    public ShadowTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public ShadowTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
    }

    public ShadowTextView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        readAttributes(attributeSet);
    }

    public void readAttributes(AttributeSet attributeSet) {
        // The shadow defaults to zero offsets and a fully transparent color, so no shadow shows
        // unless the attributes set one.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.bX);
        shadowDx = typedArray.getDimension(R.styleable.bX_x_shadowDx, 0);
        shadowDy = typedArray.getDimension(R.styleable.bX_x_shadowDy, 0);
        shadowRadius = typedArray.getDimension(R.styleable.bX_x_shadowRadius, 0);
        shadowColor = typedArray.getColor(R.styleable.bX_x_shadowColor, Color.parseColor("#00000000"));
        gradientStart = typedArray.getFloat(R.styleable.bX_x_gradientStart,0f);
        gradientEnd = typedArray.getFloat(R.styleable.bX_x_gradientEnd,0f);
        // The gradient colors fall back to the text color at construction time. Changing the text
        // color later does not update them.
        gradientStartColor = typedArray.getColor(R.styleable.bX_x_gradientStartColor,getCurrentTextColor());
        gradientEndColor = typedArray.getColor(R.styleable.bX_x_gradientEndColor,getCurrentTextColor());
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // first pass draws the shadow, second pass draws the gradient text on top
        getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // The paint still holds the gradient from the previous frame, so it is cleared here so
        // that the shadow pass draws with the plain text color.
        getPaint().setShader(null);
        super.onDraw(canvas);
        // The shadow is removed before the gradient pass, so the second drawing does not add
        // another shadow on top of the first.
        getPaint().clearShadowLayer();
        applyGradient(this,gradientStartColor,gradientEndColor,gradientStart,gradientEnd);
        super.onDraw(canvas);
    }

    public void setStartAndEndColor(int gradientStartColor, int gradientEndColor) {
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        // The invalidate call triggers onDraw, which builds a new gradient from the updated
        // colors.
        invalidate();
    }

    /**
     * Builds a new vertical LinearGradient on every call, running from y = 0 to y = the text size.
     * The colors are placed at the gradientStart and gradientEnd fractions, and CLAMP holds the
     * end colors outside that range. For example, with a text size of 40px, a start of 0 and an
     * end of 1, the start color sits at y = 0 and the end color at y = 40. Anything below y = 40
     * keeps the end color.
     */
    public void applyGradient(TextView tv,  int gradientStartColor, int gradientEndColor, float gradientStart, float gradientEnd) {
        LinearGradient linearGradient = new LinearGradient(0,0, 0,
                tv.getPaint().getTextSize(),
                new int[]{
                        gradientStartColor,gradientEndColor
                }, new float[]{ gradientStart, gradientEnd},
                Shader.TileMode.CLAMP);
        tv.getPaint().setShader(linearGradient);
    }

}
