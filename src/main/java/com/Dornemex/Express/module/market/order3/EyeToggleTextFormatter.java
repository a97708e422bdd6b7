/*
 * Appends an eye icon after the given text and makes the icon a tap target that rebinds the same
 * TextView with the other of the two texts. Whether the text counts as masked is decided only by
 * the asterisk check, which picks both the closed or open icon and the text the next tap shows.
 * scaleBitmap resizes the decoded drawable to a fixed 12 dp square before it is wrapped in the
 * image span.
 */
package com.Dornemex.Express.module.market.order3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.TextViewBinder;
import com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan;
import com.eltara.util.screen.DensityUtils;

/**
 * TextViewBinder 实现类，用于文本中眼睛开关样式的设置
 */
public class EyeToggleTextFormatter implements TextViewBinder {

    @Override
    public void bind(TextView textView, String unmaskedText, String maskedText, String currentText) {
        final boolean isMasked = currentText.contains("*");

        String spanTxt = currentText + "  ";
        // The icon covers the three placeholder characters after two spaces; for "138****" start
        // is 7+2=9 and end is 9+3=12.
        int start = spanTxt.length();
        int end = start + "占位符".length();

        spanTxt += "占位符";
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanTxt);
        Bitmap bitmapSrc = BitmapFactory.decodeResource(textView.getResources(),
                isMasked ? R.drawable.eye_close :
                        R.drawable.eye_open);
        // Both sides go to 12 dp whatever the drawable's aspect ratio, so a non-square icon is
        // distorted.
        bitmapSrc = scaleBitmap(bitmapSrc,
                DensityUtils.dp2px(12.0F),
                DensityUtils.dp2px(12.0F));
        CenteredImageSpan imgSpan = new CenteredImageSpan(textView.getContext(), bitmapSrc);
        // The image span draws over the placeholder characters, so the placeholder text itself is
        // never seen.
        ssb.setSpan(imgSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //点击事件
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //切换显示明文还是掩码文本
                bind(textView, unmaskedText, maskedText,
                        isMasked ? unmaskedText : maskedText);
            }
        }, start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(ssb);
        // ClickableSpan only receives taps when a movement method such as LinkMovementMethod is
        // set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The x and y factors are computed independently so the result is exactly reqWidth by
     * reqHeight; a 48x24 source scaled to 36x36 uses factors 0.75 and 1.5, and the final true
     * argument enables bilinear filtering.
     */
    private Bitmap scaleBitmap(Bitmap origin, int reqWidth, int reqHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) reqWidth / width);
        float scaleHeight = ((float) reqHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }


}
