/*
 * Measures how many lines a TextView's current text would take at a given width by building a
 * StaticLayout with the view's paint, spacing, padding and ellipsize settings. On API 23 and up
 * the layout comes from StaticLayout.Builder, which also copies break strategy, hyphenation and
 * max lines, plus justification from API 26. Older devices use the StaticLayout constructor
 * instead. getLineCount2 returns the raw line count, and getMaxLineCount caps that count at the
 * view's max lines.
 */
package com.Dornemex.Express.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextLayoutUtil2 {
    private static StaticLayout createStaticLayout(TextView textView, int drawableWidth) {
        int hintWidth = drawableWidth;
        // The constructor path sets the ellipsize width to the text width but applies no max-lines
        // limit.
        StaticLayout staticlayout = new StaticLayout(textView.getText(), 0, textView.getText().length(), textView.getPaint(), hintWidth, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding(), textView.getEllipsize(), drawableWidth);
        return staticlayout;
    }

    @RequiresApi(23)
    private static StaticLayout createBuilderLayout(TextView textView, int drawableWidth) {
        StaticLayout.Builder mBuilder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), drawableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is applied only to non-editable text, that is, when the view has no key
        // listener.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            mBuilder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(drawableWidth);
        }
        StaticLayout staticLayout = mBuilder.build();
        return staticLayout;
    }

    public static int getMaxLineCount(TextView textView, int drawWidth) {
        // Width left for the text: a drawWidth of 300 with compound paddings of 20 and 30 gives
        // layouts a width of 250.
        int drawableWidth = drawWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();

        StaticLayout staticLayout = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = createBuilderLayout(textView, drawableWidth);

        } else {
            staticLayout = createStaticLayout(textView, drawableWidth);
        }
        int lineCount = staticLayout.getLineCount();
        if (textView.getMaxLines() > lineCount) {
            return lineCount;
        } else {
            return textView.getMaxLines();
        }

    }

    public static int getLineCount2(TextView textView, int drawWidth) {
        int drawableWidth = drawWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();

        StaticLayout staticLayout = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = createBuilderLayout(textView, drawableWidth);

        } else {
            staticLayout = createStaticLayout(textView, drawableWidth);
        }
        return staticLayout.getLineCount();
    }
}
