/*
 * Measures how many lines a TextView's current text takes at a given width. It builds an
 * off-screen StaticLayout from the view's own paint, spacing and padding settings. Both public
 * methods subtract the compound padding first, then use the builder on Android 6.0 and later or
 * the older constructor below that. getTextViewLines also caps the count at the view's maxLines.
 */
package com.Dornemex.Express.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {
    /**
     * 获取TextView当前内容实际显示多少行,如果大于MaxLines, 则返回MaxLines
     *
     * @param view     view
     * @param maxWidth Max width
     * @return Number of lines
     */
    public static int getTextViewLines(TextView view, int maxWidth) {
        // maxWidth is the outer width: 500 with compound padding of 20 left and 30 right leaves
        // 450 for text.
        int width = maxWidth - view
                .getCompoundPaddingLeft()
                - view.getCompoundPaddingRight();

        final int lines;

        // Android 6.0 及以上使用 StaticLayout.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            lines = getStaticLayout23(view, width).getLineCount();
        } else {
            lines = getStaticLayout(view, width).getLineCount();
        }
        // 如果实际行数大于MaxLines, 则返回MaxLines
        int maxLines = view.getMaxLines();
        // Returns the smaller count: 5 laid-out lines with maxLines 3 gives 3, and 2 lines with
        // maxLines 3 gives 2.
        if (maxLines > lines) {
            return lines;
        }
        return maxLines;
    }

    /**
     * 获取TextView当前内容实际显示多少行,即使大于MaxLines, 实际行数
     *
     * @param view        view
     * @param physicWidth 可用宽度
     * @return lines
     */
    public static int getTextViewLinesWithoutMaxLines(TextView view, int physicWidth) {
        int width = physicWidth - view
                .getCompoundPaddingLeft()
                - view.getCompoundPaddingRight();

        final int lines;

        // Android 6.0 及以上使用 StaticLayout.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            lines = getStaticLayout23(view, width).getLineCount();
        } else {
            lines = getStaticLayout(view, width).getLineCount();
        }
        return lines;
    }

    @TargetApi(23)
    private static StaticLayout getStaticLayout23(TextView textView, int width) {
        // A -1 from getMaxLines() is mapped to Integer.MAX_VALUE, so the builder gets no line
        // limit in that case.
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        // Justification mode exists only from Android 8.0, hence the second version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }

        // Ellipsizing is applied only when the view has an ellipsize mode and no key listener,
        // with the ellipsized width equal to the layout width.
        if (textView.getEllipsize() == null
                || textView.getKeyListener() != null) {
            //do nothing
        } else {
            builder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(width);
        }
        return builder.build();
    }


    private static StaticLayout getStaticLayout(TextView textView, int width) {
        // The pre-6.0 constructor takes the spacing multiplier before the extra spacing. It passes
        // the ellipsize mode whenever one is set, without the key-listener check used on the
        // builder path.
        return new StaticLayout(textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                width,
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(),
                textView.getEllipsize(),
                width);
    }

}
