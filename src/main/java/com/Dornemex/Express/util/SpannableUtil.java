/*
 * Builds styled text by appending the given pieces to a SpannableStringBuilder and covering the
 * whole result with one new span per call. Each public method picks a span type and passes it to
 * apply, which attaches the span before appending and then stretches it over the full length.
 * Appended pieces keep their own spans, so calls nest: color(red, "a", bold("b")) yields "ab" all
 * red with only "b" bold.
 */
package com.Dornemex.Express.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

public class SpannableUtil {
    /**
     * 拼接内容并设置样式
     *
     * @param charSequenceArr charSequence类型可变参数
     * @param spans           span 样式可变参数
     * @return 返回SpannableStringBuilder 用于设置给Textview
     */
    private static CharSequence apply(CharSequence[] charSequenceArr, Object... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        openTags(builder, spans);

        for (CharSequence charSequence : charSequenceArr) {
            builder.append(charSequence);
        }

        closeTags(builder, spans);

        return builder;
    }

    /**
     * 添加样式
     *
     * @param text  区间内容
     * @param spans 样式span 可变参数
     */
    private static void openTags(Spannable text, Object[] spans) {
        for (Object span : spans) {
            // The span is attached at zero length here, and closeTags fixes its final range
            // whatever this range becomes while text is appended.
            text.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 将样式应用到整段内容，内容为空时移除样式
     */
    private static void closeTags(Spannable text, Object[] spans) {
        int len = text.length();
        for (Object span : spans) {
            // Android rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so with no content the
            // span is removed instead. For example, bold() with no arguments returns an empty
            // builder with no spans.
            if (len > 0) {
                text.setSpan(span, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            text.removeSpan(span);
        }
    }


    /**
     * 输出粗体
     *
     * @param charSequences charSequences是一个CharSequence类型的可变参数
     * @return CharSequence
     */
    public static CharSequence bold(CharSequence... charSequences) {
        return apply(charSequences, new StyleSpan(Typeface.BOLD));
    }

    /**
     * 输出斜体
     */
    public static CharSequence italic(CharSequence... charSequences) {
        return apply(charSequences, new StyleSpan(Typeface.ITALIC));
    }

    /**
     * 输出字体颜色
     */
    public static CharSequence color(int color, CharSequence... charSequences) {
        return apply(charSequences, new ForegroundColorSpan(color));
    }

    /**
     * 输出字体大小
     *
     * @param proportion 输出字体为原字体的多少倍，传1.2f 将输出原字体 1.2倍
     */
    public static CharSequence relativeSize(float proportion, CharSequence... charSequences) {
        return apply(charSequences, new RelativeSizeSpan(proportion));
    }

    /**
     * 输出字体带字体下划线
     */
    public static CharSequence underLine(CharSequence... charSequences) {
        return apply(charSequences, new UnderlineSpan());
    }

    /**
     * 设置可点击字符
     */
    public static CharSequence click(final View.OnClickListener listener, CharSequence... charSequences) {
        // Taps reach a ClickableSpan only when the TextView uses a movement method such as
        // LinkMovementMethod. The drawing override keeps the default link colour but drops the
        // underline.
        return apply(charSequences, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//取消下划线
            }
        });
    }


}
