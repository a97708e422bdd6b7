/*
 * Draws an image span so that its middle lines up with the middle of the text's ascent-to-descent
 * band instead of resting on the baseline.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 实现垂直居中的 ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // bounds.bottom is used as the image height. For example, ascent -30, descent 8 and height
        // 20 give (8 - 30 - 20) / 2 = -21, so the image runs from y-21 to y-1 with its centre at
        // y-11, midway between ascent and descent.
        int transformY = (fm.descent + fm.ascent - drawable.getBounds().bottom) / 2;

        y += transformY;
        canvas.save();
        canvas.translate(x, y);
        drawable.draw(canvas);
        canvas.restore();
    }
}
