/*
 * Builds spanned strings that color, bolden or make clickable the first occurrence of one or more
 * keywords in a text. Each method returns null when EmptyChecker.check returns true for text. It
 * returns the text with no spans when a keyword is flagged or not found, or when the keywords
 * array is null. Positions come from indexOf, so later repeats of a keyword stay plain. Clickable
 * spans only respond when the TextView uses a link movement method, such as
 * DebouncedLinkMovementMethod.
 */
package com.eltara.d.span;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.eltara.session.Checker;
import com.eltara.session.EmptyChecker;

public class HighlightUtils {
    public static SpannableStringBuilder highlightText(String text, String keyword, int color) {
        Checker checker = new EmptyChecker();
        if (checker.check(text)) {
            return null;
        } else if (checker.check(keyword) || !text.contains(keyword)) {
            return new SpannableStringBuilder(text);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Example: text "order 123 and 123" with keyword "123" gives start 6 and end 9, so only
        // the first "123" is colored.
        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // With SPAN_INCLUSIVE_EXCLUSIVE, characters later inserted into the editable builder at
        // start take the color, while ones inserted at end do not.
        builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder highlightTextWithBold(String text, String keyword, int color, boolean bold) {
        Checker checker = new EmptyChecker();
        if (checker.check(text)) {
            return null;
        } else if (checker.check(keyword) || !text.contains(keyword)) {
            return new SpannableStringBuilder(text);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The bold StyleSpan covers exactly the same range as the color span.
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public static SpannableString clickableHighlight(String text, String keyword, int color, final View.OnClickListener listener) {
        Checker checker = new EmptyChecker();
        if (checker.check(text)) {
            return null;
        } else if (checker.check(keyword) || !text.contains(keyword)) {
            return new SpannableString(text);
        }

        // Returns an immutable SpannableString. With a null listener the keyword is only colored,
        // not clickable.
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        int end = start + keyword.length();

        if (listener != null) {
            // Forwards the click to listener and keeps the base ClickableSpan drawing, except that
            // the underline is turned off afterwards.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * keywords, colors and listeners are parallel arrays. colors and listeners are read at each
     * found keyword's index, so both must be non-null and long enough for it. Single listener
     * entries may be null, which leaves that keyword colored only.
     */
    public static SpannableString highlightTextsWithClicks(String text, String[] keywords, int[] colors, final View.OnClickListener[] listeners) {
        Checker checker = new EmptyChecker();
        if (checker.check(text)) {
            return null;
        }

        if (keywords == null) {
            return new SpannableString(text);
        }

        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            // Flagged or absent keywords are skipped. Overlapping or duplicate keywords each add
            // their own spans over the same characters.
            if (checker.check(keyword) || !text.contains(keyword)) {
                continue;
            }

            int start = text.indexOf(keyword);
            int end = start + keyword.length();
            // i changes on every pass, so the current listener is copied to a final local for the
            // anonymous span to capture.
            final View.OnClickListener listener = listeners[i];

            if (listeners[i] != null) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors[i]);
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public static SpannableStringBuilder highlightTexts(String text, String[] keywords, int[] colors) {
        Checker checker = new EmptyChecker();
        if (checker.check(text)) {
            return null;
        }

        if (keywords == null) {
            return new SpannableStringBuilder(text);
        }

        // Color-only form of highlightTextsWithClicks. colors must hold an entry for each found
        // keyword's index.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            if (checker.check(keyword) || !text.contains(keyword)) {
                continue;
            }

            int start = text.indexOf(keyword);
            int end = start + keyword.length();
            ForegroundColorSpan span = new ForegroundColorSpan(colors[i]);
            // Unlike highlightText, this uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
            // edge later stays uncolored.
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
}
