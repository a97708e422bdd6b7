package com.eltara.widgets.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * The got-time picker of the order screens: an item may carry a note after a split text (e.g.
 * "09:00-10:00\t\t\t\t约满"); that note is drawn in the special color.
 */
public class DispatchDatePickView extends DatePickerView {

    private String splitText;
    private int specialColor;
    private boolean hasSpecialColor;

    public DispatchDatePickView(Context context) {
        super(context);
    }

    public DispatchDatePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchDatePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSplitText(String splitText) {
        this.splitText = splitText;
        invalidate();
    }

    public void setSpecialTextColor(int colorRes) {
        specialColor = ContextCompat.getColor(getContext(), colorRes);
        hasSpecialColor = true;
        invalidate();
    }

    @Override
    protected void drawItem(Canvas canvas, String text, float x, float baseline, boolean selected) {
        int split = splitText == null || splitText.isEmpty() ? -1 : text.indexOf(splitText);
        if (split < 0 || !hasSpecialColor) {
            super.drawItem(canvas, text, x, baseline, selected);
            return;
        }
        String main = text.substring(0, split + splitText.length());
        String note = text.substring(split + splitText.length());
        float mainWidth = paint.measureText(main);
        float noteWidth = paint.measureText(note);
        float left = x - (mainWidth + noteWidth) / 2f;
        android.graphics.Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(android.graphics.Paint.Align.LEFT);
        canvas.drawText(main, left, baseline, paint);
        int alpha = paint.getAlpha();
        int color = paint.getColor();
        paint.setColor(specialColor);
        paint.setAlpha(alpha);
        canvas.drawText(note, left + mainWidth, baseline, paint);
        paint.setColor(color);
        paint.setTextAlign(align);
    }
}
