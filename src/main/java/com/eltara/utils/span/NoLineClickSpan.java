/*
 * Clickable span that draws its text in one color with no underline and does nothing when clicked;
 * the color is a preset default unless a color resource id is given.
 */
package com.eltara.utils.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class NoLineClickSpan extends ClickableSpan {
    private int DEFAULT_COLOR = Color.parseColor("#FF317ee7");
    Context context;

    public NoLineClickSpan(Context context){
        this.context = context;
    }
    public NoLineClickSpan(Context context,int colorId) {
        this.context = context;
        // The id is resolved through the context here, so an unknown id fails at construction.
        DEFAULT_COLOR = ContextCompat.getColor(context,colorId);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(DEFAULT_COLOR);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {

    }
}
