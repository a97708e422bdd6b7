/*
 * Builds styled copies of a string in which the first occurrence of each given substring is
 * colored, and may be bolded or made clickable without an underline. Every builder returns null
 * for text that EmptyCheck reports empty, and the unstyled text when nothing can be marked. Click
 * spans only respond in a TextView whose movement method dispatches span clicks, such as
 * LinkMovementClickMethod. The spanColorBuilder2 forms use NoCopyClickSpan where the others use a
 * plain ClickableSpan.
 */
package com.eltara.utils.span;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.eltara.utils.filter.EmptyCheck;

public class SpanTextUtils {
    /**
     * Colors only the first occurrence: indexOf gives the start, e.g. text "pay 5 now" with span
     * "5" gives range 4 to 5. INCLUSIVE_EXCLUSIVE means text later inserted at the range's start
     * takes the color too, while text inserted at its end does not.
     */
    public static SpannableStringBuilder spanColorBuilder(String text, String spanText, int color) {
        EmptyCheck emp = new EmptyCheck();
        if (emp.check(text)) {
            return null;
        }
        // Empty or absent span text yields the plain text, not null, so null only ever means the
        // text itself was empty.
        if (emp.check(spanText) || !text.contains(spanText)) {
            return new SpannableStringBuilder(text);
        }

        SpannableStringBuilder cTxt = new SpannableStringBuilder(text);
        int start = text.indexOf(spanText);
        int end = start + spanText.length();
        cTxt.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return cTxt;
    }

    /**
     * Same range as the three-argument builder, with a bold StyleSpan over it when bold is true.
     */
    public static SpannableStringBuilder spanColorBuilder(String text, String spanText, int color, boolean bold) {
        EmptyCheck emp = new EmptyCheck();
        if (emp.check(text)) {
            return null;
        }
        if (emp.check(spanText) || !text.contains(spanText)) {
            return new SpannableStringBuilder(text);
        }

        SpannableStringBuilder cTxt = new SpannableStringBuilder(text);
        int start = text.indexOf(spanText);
        int end = start + spanText.length();
        cTxt.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (bold) {
            cTxt.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return cTxt;
    }

    /**
     * Returns a SpannableString, whose text is fixed but whose spans can still change. The color
     * is set whether or not a listener is given, so a null listener gives colored text that does
     * not react to clicks.
     */
    public static SpannableString spanColorBuilder(String text, String spanText, int color, View.OnClickListener onClickListener) {
        EmptyCheck emp = new EmptyCheck();
        if (emp.check(text)) {
            return null;
        }
        if (emp.check(spanText) || !text.contains(spanText)) {
            return new SpannableString(text);
        }

        SpannableString cTxt = new SpannableString(text);
        int start = text.indexOf(spanText);
        int end = start + spanText.length();
        if (onClickListener != null) {
            // Forwards the click to the listener, passing the view that was tapped.
            cTxt.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onClickListener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the paint's link color and an underline; only the underline is
                    // then turned off.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        cTxt.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return cTxt;
    }

    /**
     * Parallel arrays: spanTexts[i] pairs with colors[i] and onClickListeners[i]. colors must be
     * at least as long as spanTexts, and so must onClickListeners when it is not null; a null
     * entry there leaves that text colored only. Empty or missing entries are skipped, and each
     * entry marks only its first occurrence, so two equal entries style the same range twice.
     */
    public static SpannableString spanColorBuilder(String text, String[] spanTexts, int[] colors,View.OnClickListener[] onClickListeners) {
        EmptyCheck emp = new EmptyCheck();
        if (emp.check(text)) {
            return null;
        }
        if (spanTexts==null){
            return  new SpannableString(text);
        }
        SpannableString cTxt = new SpannableString(text);
        // Both are reassigned for every entry that is found, so their starting zeros never reach a
        // span.
        int start = 0;
        int end = 0;
        for (int i = 0; i < spanTexts.length; i++) {
            String spanText=spanTexts[i];
            if (emp.check(spanText) || !text.contains(spanText)) continue;
            start = text.indexOf(spanText);
            end = start + spanText.length();
            if (onClickListeners!=null&&onClickListeners[i] !=null) {
                View.OnClickListener onClickListener = onClickListeners[i];
                cTxt.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        onClickListener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            cTxt.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return cTxt;
    }



    /**
     * Like the single-listener spanColorBuilder, but the click span is a NoCopyClickSpan, so it is
     * left out when this text is copied into another spannable.
     */
    public static SpannableString spanColorBuilder2(String text, String spanText, int color, View.OnClickListener onClickListener) {
        EmptyCheck emp = new EmptyCheck();
        if (emp.check(text)) {
            return null;
        }
        if (emp.check(spanText) || !text.contains(spanText)) {
            return new SpannableString(text);
        }

        SpannableString cTxt = new SpannableString(text);
        int start = text.indexOf(spanText);
        int end = start + spanText.length();
        if (onClickListener != null) {
            cTxt.setSpan(new NoCopyClickSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onClickListener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        cTxt.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return cTxt;
    }

    /**
     * Multi-entry form of spanColorBuilder2, with the same parallel-array rules as the
     * listener-array spanColorBuilder.
     */
    public static SpannableString spanColorBuilder2(String text, String[] spanTexts, int[] colors,View.OnClickListener[] onClickListener) {
        EmptyCheck emp = new EmptyCheck();
        if (emp.check(text)) {
            return null;
        }
        if (spanTexts==null){
            return  new SpannableString(text);
        }
        SpannableString cTxt = new SpannableString(text);
        int start = 0;
        int end = 0;
        for (int i = 0; i < spanTexts.length; i++) {
            String spanText=spanTexts[i];
            if (emp.check(spanText) || !text.contains(spanText)) continue;
            start = text.indexOf(spanText);
            end = start + spanText.length();
            if (onClickListener!=null&&onClickListener[i] != null) {
                View.OnClickListener clickListener = onClickListener[i];
                cTxt.setSpan(new NoCopyClickSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        clickListener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            cTxt.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return cTxt;
    }


    /**
     * Color-only multi-entry builder returning a SpannableStringBuilder, e.g. text "a-b-a" with
     * spans {"a","b"} colors offsets 0 to 1 and 2 to 3, and the last "a" stays plain.
     */
    public static SpannableStringBuilder spanColorBuilder(String text, String[] spanTexts, int[] colors) {
        EmptyCheck emp = new EmptyCheck();
        if (emp.check(text)) {
            return null;
        }
        if (spanTexts==null){
            return  new SpannableStringBuilder(text);
        }
        SpannableStringBuilder cTxt = new SpannableStringBuilder(text);
        int start = 0;
        int end = 0;
        for (int i = 0; i < spanTexts.length; i++) {
            String spanText=spanTexts[i];
            if (emp.check(spanText) || !text.contains(spanText)) continue;
            start = text.indexOf(spanText);
            end = start + spanText.length();

           cTxt.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return cTxt;
    }
}
