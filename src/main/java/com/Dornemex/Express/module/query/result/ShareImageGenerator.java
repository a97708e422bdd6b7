/*
 * Assembles a share image as three stacked bitmaps: a 200-pixel header, the caller's body bitmap,
 * and a tail. The header holds the logo, the carrier name and the number on a background color.
 * The tail holds a QR code scaled to 200×200, captions, a line image and the wrapped summary text.
 * Pixel constants are mixed with dp conversions, so spacing varies with screen density. The result
 * is as wide as the body, and the header is drawn at mViewWidth.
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

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;

import com.eltara.util.screen.DensityUtils;

/**
 * 生成分享图
 */
public class ShareImageGenerator {

    public static Bitmap createShareImage(
            Context mContext,
            @ColorInt int mBackGroundColor,
            String companyName,
            String num,
            Bitmap head,
            Bitmap body,
            String mExpressAbstract,
            int mViewWidth) {
        // body is the only argument that is checked; head is drawn and measured without a check.
        if (body == null) {
            return null;
        }

        //开始构建头部
        Bitmap mHead = Bitmap.createBitmap(mViewWidth, 200, Bitmap.Config.ARGB_8888);
        Canvas canvasHead = new Canvas(mHead);
        Paint headPaint = new Paint();

        canvasHead.drawColor(mBackGroundColor);   //添加背景颜色

        //画logo
        canvasHead.drawBitmap(head, DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), headPaint);

        //画文字
        headPaint.setColor(Color.WHITE);
        headPaint.setStrokeWidth(1);
        headPaint.setTypeface(Typeface.DEFAULT_BOLD);
        headPaint.setTextSize(50);

        if (companyName == null) {
            companyName = "";
        }

        // Names longer than ten characters are cut to their first ten.
        if (companyName.length() > 10) {
            canvasHead.drawText(companyName, 0, 10, head.getWidth() + DensityUtils.dp2px(20.0F), ((head.getHeight() + 10) / (float) 2), headPaint);
        } else {
            canvasHead.drawText(companyName, head.getWidth() + DensityUtils.dp2px(20.0F), ((head.getHeight() + 10) / (float) 2), headPaint);
        }
        // The number goes on a second baseline about 60 pixels lower. For example, a logo 100 px
        // tall at density 2 puts the name at y 55 and the number at (100 + 40) / 2 + 60 = 130.
        canvasHead.drawText(num, head.getWidth() + DensityUtils.dp2px(20.0F), ((head.getHeight() + DensityUtils.dp2px(20.0F)) / (float) 2) + 50 + 10, headPaint);

        //构建尾部
        //添加二维码信息
        Bitmap mScan = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_download_qrcode);
        float oldWidth = mScan.getWidth();
        float oldheight = mScan.getHeight();
        Matrix mMatrix = new Matrix();
        float scaleWidth = 200.0f / oldWidth;
        float scaleheight = 200.0f / oldheight;
        mMatrix.postScale(scaleWidth, scaleheight);
        // The matrix scales the QR code to exactly 200×200 whatever its source size, so later
        // offsets can treat its width as 200.
        mScan = Bitmap.createBitmap(mScan, 0, 0, mScan.getWidth(), mScan.getHeight(), mMatrix, true);

        Bitmap mZoom = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zoom_linec);


        // The tail height is the QR height plus the line image plus dp(5) plus 178 pixels of fixed
        // gaps. For example, a 10 px line image at density 2 gives 200 + 10 + 10 + 178 = 398.
        int mTailHeight = mScan.getHeight() + mZoom.getHeight() + DensityUtils.dp2px(5.0F) + 28 + 30 + 60 + 30;

        Bitmap mTail = Bitmap.createBitmap(body.getWidth(), mTailHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasTail = new Canvas(mTail);


        canvasTail.drawColor(Color.WHITE);    //添加背景色

        Paint paint = new Paint();

        // A dp(5) strip, as wide as the screen and in the app_back color, separates the body from
        // the tail.
        Rect mRec = new Rect(0, 0, DensityUtils.getScreenWidth(mContext), DensityUtils.dp2px(5.0F));
        paint.setColor(ContextCompat.getColor(mContext, R.color.app_back));
        canvasTail.drawRect(mRec, paint);    //添加背景

        //先画二维码
        canvasTail.drawBitmap(mScan, 42, 28 + DensityUtils.dp2px(5.0F), paint);
        paint.setColor(Color.GRAY);
        paint.setTextSize(30);
        canvasTail.drawText("微信扫一扫", 62, mScan.getHeight() + 28 + 30 + DensityUtils.dp2px(5.0F), paint);
        canvasTail.drawText("2018©express.example", mTail.getWidth() / (float) 2 - 60, mScan.getHeight() + 28 + 40 + 50 + DensityUtils.dp2px(5.0F), paint);
        canvasTail.drawBitmap(mZoom, 0, mScan.getHeight() + 28 + 40 + 50 + DensityUtils.dp2px(5.0F) + 30, new Paint());   //再画线

        //进行绘制文字
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(44);

        // The summary wraps within mViewWidth minus the QR width minus 103, and it is drawn from x
        // = QR width + 103 at the same top as the QR code.
        StaticLayout layout = new StaticLayout(mExpressAbstract, textPaint, mViewWidth - mScan.getWidth() - 103, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true);
        canvasTail.save();
        canvasTail.translate(mScan.getWidth() + 103, DensityUtils.dp2px(5.0F) + 28);
        layout.draw(canvasTail);
        canvasTail.restore();

        //至此，尾部绘制完成

        Bitmap bitmap = Bitmap.createBitmap(body.getWidth(), body.getHeight() + 200 + mTailHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paintResult = new Paint();
        canvas.drawColor(Color.WHITE);    //添加背景色
        canvas.drawBitmap(mHead, 0, 0, paintResult);
        canvas.drawBitmap(body, 0, 200, paintResult);
        //绘制Tail
        canvas.drawBitmap(mTail, 0, body.getHeight() + 200, paintResult);
        return bitmap;
    }
}
