/*
 * Paints a span's text in a default color, or in a color resource resolved once in the
 * constructor, and turns off the underline; onClick is empty, so clicks do nothing unless a
 * subclass overrides it.
 */
package com.eltara.utils.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ColorClickableSpan extends ClickableSpan {

    private int textColor = Color.parseColor("#FF317ee7");
    Context context;
    public ColorClickableSpan(Context context){
        this.context = context;
    }
    public ColorClickableSpan(Context context, @ColorRes int textcolor){
        this.context = context;
        // The color resource is resolved here, so later changes to the context's theme are not
        // picked up.
        this.textColor =ContextCompat.getColor(context,textcolor);
    }


    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {

        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
