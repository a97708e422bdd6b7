/*
 * Clickable text span that draws its text in one color with no underline. The color is a built-in
 * default unless the second constructor supplies a color resource.
 */
package com.eltara.d.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * ClickableSpan with custom color and no underline
 */
public class ColoredClickableSpan extends ClickableSpan {
    private int textColor = Color.parseColor("#FF317ee7");
    Context context;

    public ColoredClickableSpan(Context context) {
        this.context = context;
    }

    public ColoredClickableSpan(Context context, int color) {
        this.context = context;
        // color is a color resource id, resolved once here against the given context and then
        // stored as a plain color value.
        textColor = ContextCompat.getColor(context, color);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }

    /**
     * Empty, so a click on this span has no effect unless a subclass overrides onClick.
     */
    @Override
    public void onClick(View view) {
    }
}
