/*
 * Styles a clickable text span with the color and underline flag given at construction;
 * updateDrawState applies both to the paint each time the span is drawn, and a tap runs no action.
 */
package com.Dornemex.Express.module.mall.detail.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {
    private int color;
    private boolean isUnderLine;
    private Context context;

    public MyClickableSpan(Context context, int color, boolean isUnderLine) {
        this.context=context;
        this.color = color;
        this.isUnderLine = isUnderLine;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(isUnderLine);
    }
}
