/*
 * A clickable span that only restyles its text, giving it a fixed color and an optional underline,
 * while tapping it does nothing.
 */
package com.Dornemex.Express.module.mall.detail.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickableColorSpan extends ClickableSpan {

    private int color;
    private boolean isUnderLine;
    private Context context;

    public ClickableColorSpan(Context context, int color, boolean isUnderLine) {
        this.context = context;
        this.color = color;
        this.isUnderLine = isUnderLine;
    }


    @Override
    public void onClick(@NonNull View widget) {
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Without a call to super, the default link color and forced underline are not applied, so
        // only these two settings take effect.
        ds.setColor(color);
        ds.setUnderlineText(isUnderLine);
    }
}
