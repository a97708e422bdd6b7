/*
 * Builds styled copies of a plain string in which given substrings are recolored and, in the link
 * variants, made clickable. Each method follows the same path: it returns null when validate
 * reports true for the whole text, and an unstyled copy when a target substring is rejected or
 * absent. Otherwise it places spans over the first occurrence found by indexOf. The array variants
 * walk links by index, read colors and listeners at the same index, and skip entries that fail the
 * checks. Clickable spans react only when the TextView has a movement method such as
 * LinkClickMovement.
 */
package com.eltara.utils.span;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import app.validate.EmptyValidator;
import app.validate.Validator;

/**
 *         $Desc 富文本转换功能
 */
public class SpanUtils
{

    /**
     * 文字中有导航选项的文字配色，并且带有点击事件
     */
    public static SpannableString createLinkText(String text, String link,
                                                 int color,
                                                 final View.OnClickListener listener)
    {
        Validator mValidator = new EmptyValidator();
        // A true result here ends the method with null rather than an empty string, so callers
        // must null-check the return.
        if (mValidator.validate(text))
            return null;
        // A rejected or absent link still yields the full text, just without spans.
        if (mValidator.validate(link) || !text.contains(link))
            return new SpannableString(text);

        SpannableString result = new SpannableString(text);
        // Only the first occurrence gets spans: for text "Read the Terms now" and link "Terms",
        // start is 9 and end is 14, covering exactly the five link characters.
        int start = text.indexOf(link);
        int end = start + link.length();
        // With a null listener the link is only colored, not clickable.
        if (listener != null) {
            result.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View widget) {
                                   listener.onClick(widget);
                               }

                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   // super applies the paint's link color and underline; only the
                                   // underline is undone here.
                                   super.updateDrawState(ds);
                                   //去掉下划线
                                   ds.setUnderlineText(false);
                               }
                           }
                    , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The color is applied whether or not a listener was given.
        result.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * 文字中有导航选项的文字配色，并且带有点击事件
     */
    public static SpannableString createLinkTexts(String text, String[] links,
                                                  int[] colors,
                                                  final View.OnClickListener[] listeners)
    {
        Validator mValidator = new EmptyValidator();
        if (mValidator.validate(text))
            return null;
        if (links == null)
            return new SpannableString(text);

        SpannableString result = new SpannableString(text);

        for (int i = 0; i < links.length; i++)
        {
            String link = links[i];
            // Each bad or missing entry is skipped on its own, so the other links are still
            // styled; duplicate links both resolve to the first occurrence and stack their spans
            // there.
            if (mValidator.validate(link) || !text.contains(link))
                continue;
            int start = text.indexOf(link);
            int end = start + link.length();
            // listeners may be null as a whole or per entry; when it is present it is indexed by
            // i, so it must be at least as long as links.
            if (listeners != null && listeners[i] != null)
            {
                // Copied into a final local because the anonymous span cannot capture the changing
                // loop index i.
                final View.OnClickListener listener = listeners[i];
                result.setSpan(new ClickableSpan()
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                listener.onClick(widget);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                //去掉下划线
                                ds.setUnderlineText(false);
                            }
                        }
                        , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // colors is read at the same index as links, so a shorter colors array throws
            // ArrayIndexOutOfBoundsException once i passes its end; entries without a listener are
            // still colored.
            result.setSpan(new ForegroundColorSpan(colors[i]), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * 文字中有导航选项的文字配色
     */
    public static SpannableStringBuilder createColoredText(String text, String link,
                                                           int color)
    {
        Validator mValidator = new EmptyValidator();
        if (mValidator.validate(text))
            return null;
        if (mValidator.validate(link) || !text.contains(link))
            return new SpannableStringBuilder(text);

        // A SpannableStringBuilder leaves the returned text editable, which is what the span flag
        // below affects.
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        int start = text.indexOf(link);
        int end = start + link.length();
        // INCLUSIVE_EXCLUSIVE makes text later inserted at start join the colored range, while
        // text inserted at end stays plain; in the example above, an "X" inserted at index 9 would
        // also be colored.
        result.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Uses the same lookup as createColoredText, with an optional bold StyleSpan over the same
     * range; the color is always applied, bold only when isBold is true.
     */
    public static SpannableStringBuilder createStyledText(String text, String link, int color,
                                                          boolean isBold)
    {
        Validator mValidator = new EmptyValidator();
        if (mValidator.validate(text))
            return null;
        if (mValidator.validate(link) || !text.contains(link))
            return new SpannableStringBuilder(text);

        SpannableStringBuilder result = new SpannableStringBuilder(text);
        int start = text.indexOf(link);
        int end = start + link.length();
        result.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (isBold)
            result.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * 文字中有导航选项的文字配色
     */
    public static SpannableStringBuilder createColoredTexts(String text, String[] links,
                                                            int[] colors)
    {
        Validator mValidator = new EmptyValidator();
        if (mValidator.validate(text))
            return null;
        if (links == null)
            return new SpannableStringBuilder(text);

        SpannableStringBuilder result = new SpannableStringBuilder(text);

        for (int i = 0; i < links.length; i++)
        {
            String link = links[i];
            if (mValidator.validate(link) || !text.contains(link))
                continue;
            int start = text.indexOf(link);
            int end = start + link.length();
            // Unlike the single-link builder variants, these spans use EXCLUSIVE_EXCLUSIVE, so
            // later insertions at either edge stay uncolored.
            result.setSpan(new ForegroundColorSpan(colors[i]), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * 文字中有导航选项的文字配色，并且带有点击事件
     */
    public static SpannableString createNoCopyLinkText(String text, String link,
                                                       int color,
                                                       final View.OnClickListener listener)
    {
        Validator mValidator = new EmptyValidator();
        if (mValidator.validate(text))
            return null;
        if (mValidator.validate(link) || !text.contains(link))
            return new SpannableString(text);

        SpannableString result = new SpannableString(text);
        int start = text.indexOf(link);
        int end = start + link.length();
        if (listener != null) {
            // NoCopyClickableSpan implements NoCopySpan, so Android drops this click span when the
            // Spanned is copied into a new spannable, while the ForegroundColorSpan below is still
            // copied.
            result.setSpan(new NoCopyClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            listener.onClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //去掉下划线
                            ds.setUnderlineText(false);
                        }
                    }
                    , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        result.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * 文字中有导航选项的文字配色，并且带有点击事件
     */
    public static SpannableString createNoCopyLinkTexts(String text, String[] links,
                                                        @ColorInt int[] colors,
                                                        final View.OnClickListener[] listeners)
    {
        Validator mValidator = new EmptyValidator();
        if (mValidator.validate(text))
           return null;
        if (links == null)
           return new SpannableString(text);

        SpannableString result = new SpannableString(text);

        for (int i = 0; i < links.length; i++)
        {
            String link = links[i];
            if (mValidator.validate(link) || !text.contains(link))
               continue;
            int start = text.indexOf(link);
            int end = start + link.length();
            // Follows the same per-index rules as createLinkTexts: colors and any non-null
            // listeners array must cover links.length, and only the click span is left out of
            // copies.
            if (listeners != null && listeners[i] != null)
            {
                final View.OnClickListener listener = listeners[i];
                result.setSpan(new NoCopyClickableSpan()
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                listener.onClick(widget);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                //去掉下划线
                                ds.setUnderlineText(false);
                            }
                        }
                        , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            result.setSpan(new ForegroundColorSpan(colors[i]), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
