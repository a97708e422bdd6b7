/*
 * Shows a phone string in a TextView followed by a small eye icon, and makes the icon tappable so
 * that each tap redraws the text in the other form: the full number if it was masked, the masked
 * one otherwise. change builds the text and its spans, then calls itself again from the click
 * handler with the other string. resize scales the icon bitmap to the target pixel size before it
 * is wrapped in a span.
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
import com.Dornemex.Express.interfaces.IDesensitizationChange;
import com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan;
import com.eltara.util.screen.DensityUtils;

public class DesensitizationChangeImp implements IDesensitizationChange {

    @Override
    public void change(final TextView textView, final String phone, final String blurPhone,String showPhone) {

        // A shown value containing "*" counts as masked; this one flag picks both the closed-eye
        // icon and which string the next tap shows.
        final boolean isDesensitization =showPhone.contains("*");

        StringBuilder builder = new StringBuilder();
        builder.append(showPhone);
        builder.append("  ");
        // len is the index where the three-character placeholder starts; e.g. a shown value of 11
        // characters plus two spaces gives len 13, so the icon covers 13 to 16.
        int len = builder.length();
        //图片占位文字，之后被眼睛图标替换
        builder.append("占位符");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(builder);
        Bitmap phoneBitmap = BitmapFactory.decodeResource(textView.getResources(), isDesensitization ? R.drawable.eye_close : R.drawable.eye_open);
        int imgLength = DensityUtils.dp2px(12);
        phoneBitmap = resize(phoneBitmap, imgLength, imgLength);
        CenteredImageSpan centeredImageSpan  = new CenteredImageSpan(textView.getContext(), phoneBitmap);
        // The image span and the click span cover the same three characters, so only the icon area
        // reacts to taps.
        spannableString.setSpan(centeredImageSpan, len, len + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override public void onClick(View view) {
                change(textView, phone, blurPhone, isDesensitization ? phone : blurPhone);
            }
        }, len, len + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Scales by separate x and y factors, so the aspect ratio is not kept; e.g. a 48 by 24 bitmap
     * resized to 12 by 12 uses factors 0.25 and 0.5.
     */
    private Bitmap resize(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
}
