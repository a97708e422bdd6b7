/*
 * Builds one long share bitmap by stacking three strips vertically. The top is a 200-pixel header
 * in bgColor with the state icon and two lines of white text. The middle is the supplied list
 * screenshot. The bottom is a white footer with a QR code resource scaled to 200 by 200 pixels,
 * gray captions, a divider image and the share text wrapped beside the QR code. The result is as
 * wide as the screenshot, while the header width and the text wrap width come from screen_width.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;

/**
 * 分享图片生成工具。
 * 无状态、不持有任何引用、不操作 View。
 */
public class ShareImageBuilder {

    /**
     * 根据物流数据和视图生成分享图片（动态长图）
     *
     * @param context      上下文
     * @param bgColor      背景颜色
     * @param centerTitle  中心文字
     * @param mTitle       标题
     * @param textForShare 分享的文字
     * @return 生成的图片
     */
    public static Bitmap createShareImage(Context context,
                                          int bgColor,
                                          String centerTitle,
                                          String mTitle,
                                          Bitmap v_start_stateIcon,
                                          Bitmap recyclerView_screenshot,
                                          String textForShare,
                                          int screen_width) {
        // A null screenshot returns null before any bitmap is allocated.
        if (recyclerView_screenshot == null) return null;
        //先绘制顶部标题部分
        Bitmap titleBitmap = Bitmap.createBitmap(screen_width, 200, Bitmap.Config.ARGB_8888);
        Canvas titleCanvas = new Canvas(titleBitmap);
        Paint mPaint = new Paint();
        titleCanvas.drawColor(bgColor);
        // The icon sits at 10dp from the top and left; both lines of text start 20dp to the right
        // of it.
        titleCanvas.drawBitmap(v_start_stateIcon, DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(1);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(50);
        if (centerTitle == null) centerTitle = "";
        // Titles longer than 10 characters are cut to their first 10. The baseline is (icon height
        // + 10) / 2, so a 100 px icon gives y = 55.
        if (centerTitle.length() > 10) {
            titleCanvas.drawText(centerTitle, 0, 10, v_start_stateIcon.getWidth() + DensityUtils.dpToPx(20),
                    (float) (v_start_stateIcon.getHeight() + 10) / 2, mPaint);
        } else {
            titleCanvas.drawText(centerTitle, v_start_stateIcon.getWidth() + DensityUtils.dpToPx(20),
                    (float) (v_start_stateIcon.getHeight() + 10) / 2, mPaint);
        }
        // The second line's baseline is (icon height + 20dp) / 2 + 60; with a 100 px icon and 20dp
        // at 60 px, that gives 80 + 60 = 140.
        titleCanvas.drawText(mTitle, v_start_stateIcon.getWidth() + DensityUtils.dpToPx(20),
                (float) (v_start_stateIcon.getHeight() + DensityUtils.dpToPx(20)) / 2 + 50 + 10, mPaint);

        //把底部的白色部分绘制好
        Bitmap qrcodeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_download_qrcode);
        Matrix matrix = new Matrix();
        // Separate x and y factors force the QR code to exactly 200 by 200 pixels, whatever its
        // aspect ratio.
        matrix.postScale((float) 200 / qrcodeBitmap.getWidth(), (float) 200 / qrcodeBitmap.getHeight());
        qrcodeBitmap = Bitmap.createBitmap(qrcodeBitmap, 0, 0, qrcodeBitmap.getWidth(), qrcodeBitmap.getHeight(), matrix, true);
        Bitmap smallLineBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zoom_linec);
        // The footer height is the 200 px QR code plus the divider height, 5dp, and 178 px of
        // fixed spacing; for example, a 10 px divider with 5dp at 15 px gives 403.
        int qr_foot_height = qrcodeBitmap.getHeight() + smallLineBitmap.getHeight() + DensityUtils.dpToPx(5) + 28 + 30 + 60 + 30;
        Bitmap footBitmap = Bitmap.createBitmap(recyclerView_screenshot.getWidth(), qr_foot_height, Bitmap.Config.ARGB_8888);
        Canvas footCanvas = new Canvas(footBitmap);
        footCanvas.drawColor(Color.WHITE);
        Paint qrPaint = new Paint();
        // A 5dp band in the app_back color runs across the top of the footer, sized by the screen
        // width rather than the footer width.
        Rect colorRect = new Rect(0, 0, DensityUtils.getScreenWidth(context), DensityUtils.dpToPx(5));
        qrPaint.setColor(ContextCompat.getColor(context, R.color.app_back));
        footCanvas.drawRect(colorRect, qrPaint);
        footCanvas.drawBitmap(qrcodeBitmap, 42, DensityUtils.dpToPx(5) + 28, qrPaint);
        qrPaint.setColor(Color.GRAY);
        qrPaint.setTextSize(30);
        footCanvas.drawText("微信扫一扫", 62, qrcodeBitmap.getHeight() + 28 + 30 + DensityUtils.dpToPx(5), qrPaint);
        footCanvas.drawText("2018©parcel.example", (float) footBitmap.getWidth() / 2 - 60, qrcodeBitmap.getHeight() + 28 + 40 + 50 + DensityUtils.dpToPx(5), qrPaint);
        footCanvas.drawBitmap(smallLineBitmap, 0, qrcodeBitmap.getHeight() + 28 + 40 + 50 + DensityUtils.dpToPx(5) + 30, new Paint());

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(44);
        // The wrap width is screen_width minus the QR width minus 103, which matches the
        // translated x origin; for example, 1080 - 200 - 103 = 777 px.
        StaticLayout staticLayout = new StaticLayout(textForShare, textPaint, screen_width - qrcodeBitmap.getWidth() - 103, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        // Saving and restoring the canvas keeps the translation from affecting anything drawn on
        // it later.
        footCanvas.save();
        footCanvas.translate(qrcodeBitmap.getWidth() + 103, DensityUtils.dpToPx(5) + 28);
        staticLayout.draw(footCanvas);
        footCanvas.restore();

        //__________________________________把以上绘制好的部分集合到一个位图上
        Bitmap resultBitmap = Bitmap.createBitmap(recyclerView_screenshot.getWidth(), recyclerView_screenshot.getHeight() + 200 + qr_foot_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(titleBitmap, 0, 0, paint);
        // The screenshot starts at y = 200, directly below the header, and the footer starts right
        // below the screenshot.
        canvas.drawBitmap(recyclerView_screenshot, 0, 200, paint);
        canvas.drawBitmap(footBitmap, 0, recyclerView_screenshot.getHeight() + 200, paint);
        return resultBitmap;
    }
}
