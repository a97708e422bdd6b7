/*
 * Composes a share image by stacking three bands: a header 200 px tall, painted at the given
 * width, with the face bitmap, name and title; the supplied content bitmap; and a footer. The
 * footer holds a resized QR drawable, gray captions, a divider image and the wrapped kuaidicode
 * text. Each band is painted on its own canvas, then all three are copied onto one ARGB_8888
 * bitmap as wide as the content bitmap.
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

public class ShareContent {

    public static Bitmap generateSharePicture(final Context context, int headBackColor, String name, String title, Bitmap faceBitmap, Bitmap shareContent,final  String kuaidicode,final int width) {

        // Without content there is nothing to frame, so null is returned before any bitmap is
        // allocated.
        if (null == shareContent) {
            return null;
        }

        Bitmap topBitmap = Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888);
        Canvas topCanvas = new Canvas(topBitmap);

        Paint topPaint = new Paint();
        topCanvas.drawColor(headBackColor);
        //绘制头像
        topCanvas.drawBitmap(faceBitmap, DensityUtils.dp2px(10), DensityUtils.dp2px(10), topPaint);

        topPaint.setColor(Color.WHITE);
        topPaint.setStrokeWidth(1f);
        topPaint.setTypeface(Typeface.DEFAULT_BOLD);
        topPaint.setTextSize(50);
        if (null == name) {
            name = "";
        }

        // Names longer than ten characters are cut to their first ten so the bold 50 px text stays
        // beside the face; a 12-character name draws only characters 0 to 9.
        if (name.length() > 10) {
            topCanvas.drawText(name, 0, 10, faceBitmap.getWidth() + DensityUtils.dp2px(20), (faceBitmap.getHeight() + 10) / 2f, topPaint);
        } else {
            topCanvas.drawText(name, faceBitmap.getWidth() + DensityUtils.dp2px(20), (faceBitmap.getHeight() + 10) / 2f, topPaint);
        }

        topCanvas.drawText(title, faceBitmap.getWidth() + DensityUtils.dp2px(20), (faceBitmap.getHeight() + DensityUtils.dp2px(20)) / 2f + 50 + 10, topPaint);

        Bitmap codeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_download_qrcode);
        Matrix matrixqr = new Matrix();
        // Width and height are scaled separately, so any drawable becomes exactly 200 by 200: a
        // 400 by 300 source gets factors 0.5 and about 0.667.
        float scale1 = 200f / codeBitmap.getWidth();
        float scale2 = 200f / codeBitmap.getHeight();
        matrixqr.postScale(scale1, scale2);
        codeBitmap = Bitmap.createBitmap(codeBitmap, 0, 0, codeBitmap.getWidth(), 
                codeBitmap.getHeight(), matrixqr, true);

        Bitmap divider = BitmapFactory.decodeResource(context.getResources(), R.drawable.zoom_linec);


        // Footer height sums the QR and divider heights, the 5 dp strip and the fixed gaps
        // 28+30+60+30 = 148 px; with a 200 px QR, a 2 px divider and 5 dp = 15 px at 3x density,
        // it is 365 px.
        int footHeight = codeBitmap.getHeight() + divider.getHeight() + DensityUtils.dp2px(5) + 28 + 30 + 60 + 30;
        Bitmap footBitmap = Bitmap.createBitmap(shareContent.getWidth(), footHeight, Bitmap.Config.ARGB_8888);
        Canvas footCanvas = new Canvas(footBitmap);
        footCanvas.drawColor(Color.WHITE);

        Paint footPaint = new Paint();
        //顶部分隔条
        Rect faceArea = new Rect(0, 0, DensityUtils.getScreenWidth(context), DensityUtils.dp2px(5));
        footPaint.setColor(ContextCompat.getColor(context, R.color.app_back));
        footCanvas.drawRect(faceArea, footPaint);

        //二维码区域
        footCanvas.drawBitmap(codeBitmap, 42, 28 + DensityUtils.dp2px(5), footPaint);

        footPaint.setColor(Color.GRAY);
        footPaint.setTextSize(30);
        footCanvas.drawText("微信扫一扫", 42 + 20, 28 + codeBitmap.getHeight() + 30 + DensityUtils.dp2px(5), footPaint);

        footCanvas.drawText("2018©kuaidi100.com", footBitmap.getWidth() / 2f - 60, 28 + codeBitmap.getHeight() + 40 + 50 + DensityUtils.dp2px(5), footPaint);

        Paint dPaint = new Paint();
        //分割线
        footCanvas.drawBitmap(divider, 0, 28 + codeBitmap.getHeight() + 40 + 50 + DensityUtils.dp2px(5) + 30, dPaint);


        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(44);
        // The code text wraps in the space right of the QR plus a 103 px margin: a width of 1080
        // with the 200 px QR leaves 777 px per line, starting at x = 303.
        int warpWidth = width - codeBitmap.getWidth() - 103;
        StaticLayout staticLayout = new StaticLayout(kuaidicode, textPaint, warpWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        footCanvas.save();
        footCanvas.translate(codeBitmap.getWidth() + 103, 28 + DensityUtils.dp2px(5));
        staticLayout.draw(footCanvas);
        footCanvas.restore();

        // Header, content and footer are placed at y = 0, 200 and content height + 200, so the
        // total height is content height + 200 + footHeight.
        Bitmap shareBitmap = Bitmap.createBitmap(shareContent.getWidth(), shareContent.getHeight() + 200 + footHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        Paint paint = new Paint();
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(topBitmap, 0, 0, paint);
        canvas.drawBitmap(shareContent, 0, 200f, paint);
        canvas.drawBitmap(footBitmap, 0, shareContent.getHeight() + 200, paint);

        return shareBitmap;
    }
}
