/*
 * Works out how many lines a TextView's current text takes at a given width. It builds a
 * StaticLayout from the view's paint, spacing, padding, break settings and ellipsize setting. The
 * width used is the measured width minus the left and right compound padding. On M and newer the
 * layout comes from StaticLayout.Builder, and on older versions from the legacy constructor.
 * getDisplayedLines caps the result at the view's maxLines, while getLineCount2 returns the
 * uncapped count.
 */
package com.Dornemex.Express.channel;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

// detect textview maxlines
public class TextLayoutUtils {
    public static int getDisplayedLines(TextView textView, int measureWidth) {
        // Compound padding includes any drawables beside the text, so for a width of 300 with 20
        // on each side the text is laid out in 260.
        int width = measureWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout staticLayout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = buildLayout(textView, width);
        } else {
            staticLayout = buildLayoutLegacy(textView, width);
        }
        int lineCount = staticLayout.getLineCount();
        int maxLines = textView.getMaxLines();
        // For example, text that wraps to 5 lines with maxLines 3 gives 3, and with maxLines
        // Integer.MAX_VALUE it gives 5.
        return (maxLines > lineCount) ? lineCount : maxLines;
    }
    public static int getLineCount2(TextView textView, int measureWidth) {
        int width = measureWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout staticLayout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = buildLayout(textView, width);
        } else {
            staticLayout = buildLayoutLegacy(textView, width);
        }
        return staticLayout.getLineCount();
    }

    private static StaticLayout buildLayout(TextView view, int width) {
        // Copies the view's own wrapping settings so the line breaks match what the view draws; a
        // getMaxLines value of -1 is passed to the builder as Integer.MAX_VALUE.
        StaticLayout.Builder layoutBuilder = StaticLayout.Builder
                .obtain(view.getText(), 0, view.getText().length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setBreakStrategy(view.getBreakStrategy())
                .setHyphenationFrequency(view.getHyphenationFrequency())
                .setMaxLines(view.getMaxLines() == -1 ? Integer.MAX_VALUE : view.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutBuilder.setJustificationMode(view.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has no key listener, that is, when the text is
        // not editable.
        if (view.getEllipsize() != null && view.getKeyListener() == null) {
            layoutBuilder.setEllipsize(view.getEllipsize()).setEllipsizedWidth(width);
        }
        return layoutBuilder.build();
    }

    private static StaticLayout buildLayoutLegacy(TextView view, int width) {
        // This constructor takes no maxLines, break strategy or hyphenation, so below M the count
        // covers every wrapped line.
        return new StaticLayout(view.getText(), 0, view.getText().length(), view.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(),
                view.getIncludeFontPadding(), view.getEllipsize(), width);
    }
}
