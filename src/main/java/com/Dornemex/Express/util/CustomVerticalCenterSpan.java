package com.Dornemex.Express.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 富文本显示：文字垂直居中
 */

public class CustomVerticalCenterSpan extends ReplacementSpan {

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line height comes from the surrounding text, not from this
        // span.
        return (int) paint.measureText(text.subSequence(start, end).toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // With height = descent - ascent, baseline = top + height + (y - top - height) / 2. With ascent -40,
        // descent 10, top 0 and y 100, that gives 50 + 25 = 75. Integer division truncates.
        int transY = top + metricsInt.descent - metricsInt.ascent + (y - top - (metricsInt.descent - metricsInt.ascent)) / 2;
        canvas.drawText(text, start, end, x, transY, paint);
    }
}
