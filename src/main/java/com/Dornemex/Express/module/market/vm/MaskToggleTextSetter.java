/*
 * Appends a clickable eye icon to a TextView, and tapping it switches the text between a masked
 * and a plain version. onTextBound picks the closed or open icon by whether the shown text
 * contains '*'. The icon's click calls onTextBound again with the other version, so each tap
 * rebuilds the whole text and flips the state.
 */
package com.Dornemex.Express.module.market.vm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.TextViewCallback;
import com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan;
import com.eltara.util.screen.DensityUtils;

/**
 * @Description: 在文本末尾添加眼睛图标，点击后在掩码文本与明文之间切换
 */
public class MaskToggleTextSetter implements TextViewCallback {
    /**
     * Scales each axis by its own factor, so the aspect ratio can change; for example a 48×48
     * source scaled to 36×36 uses 0.75 on both axes.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    @Override
    public void onTextBound(TextView textView, final String visibleText, final String maskedText, String currentNumber) {
        // The masked state is inferred from a '*' in the shown text, so the toggle flips only if
        // maskedText contains one and visibleText does not.
        final boolean masked = currentNumber.contains("*");

        String text = currentNumber + "  " + "占位符";
        // start points at the three placeholder characters after the two spaces, and both spans
        // cover exactly those characters.
        int start = text.length() - 3;
        int end = text.length();
        SpannableStringBuilder stringBulider = new SpannableStringBuilder(
                text);
        Bitmap icon = BitmapFactory.decodeResource(textView.getResources(),
                masked ? R.drawable.eye_close : R.drawable.eye_open);
        // Scaling to a 12dp square keeps the icon's on-screen size independent of the resource's
        // pixel size.
        icon = scaleBitmap(icon, DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F));
        CenteredImageSpan span = new CenteredImageSpan(textView.getContext(), icon);
        stringBulider.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Rebinds with the opposite text: plain if the text is now masked, masked
                // otherwise.
                onTextBound(textView, visibleText, maskedText, masked ? visibleText : maskedText);
            }
        };
        //参数按顺序设置即可
        stringBulider.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(stringBulider);
        // The ClickableSpan receives taps only while LinkMovementMethod is set on the view.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
