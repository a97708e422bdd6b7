/*
 * A clickable text span that paints its text in one fixed color and turns the underline on or off.
 * Tapping it does nothing.
 */
package com.Dornemex.Express.module.mall.detail.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorUnderlineSpan extends ClickableSpan {

    private Context context;
    private int color;
    private boolean underline;

    public ColorUnderlineSpan(Context context, int color, boolean underline) {
        this.context = context;
        this.color = color;
        this.underline = underline;
    }

    /**
     * Runs whenever the span's text is drawn. It replaces the link color and underline that
     * ClickableSpan would otherwise apply.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }

    @Override
    public void onClick(View widget) {

    }
}
