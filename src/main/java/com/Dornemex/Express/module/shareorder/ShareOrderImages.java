/*
 * Renders the pieces of an order share picture as bitmaps, each 420 pixels wide: header, footer,
 * detail and route cards, a date line and a centered line. stackBitmaps then joins three of them
 * top to bottom into one bitmap. Each draw method makes its own Bitmap, Canvas and paints, so no
 * state is shared and the calls can run in any order. Text is centered vertically in a target Rect
 * by the same baseline formula in every method. buildShareImages runs the flow with fixed sample
 * text, saves each piece and both composites to the cache directory, and returns the route
 * composite.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.files.FileDirectory;

import java.io.File;
import java.io.IOException;

public class ShareOrderImages {

    /**
     * Draws the 420x68 header: a ring with the circular icon inside it, the status at x 337, and
     * "contact  mobile" from x 55 in 24-size bold white text, cut to fit the 272-pixel box (327 -
     * 55) so it stops before the status.
     */
    public Bitmap drawHeaderCard(Bitmap kdIcon, String contact, String mobile, String status) {
        int cardWidth = 420;
        int cardHeight = 68;
        Paint paint = new Paint();
        Rect rect = new Rect();

        Bitmap newBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        //背景色
        int color = Color.parseColor("#317ee7");
        canvas.drawColor(color);

        paint.setAntiAlias(true);//设置抗锯齿
        paint.setColor(AppContext.getColor(R.color.white_3FFF));
        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(2.0f);
        //第一个参数：圆心x坐标，第二个参数：圆心y坐标，第三个参数半径，第四个参数画笔
        canvas.drawCircle(28, 34, 19, paint);

        canvas.save();
        //圆形头像
        paint.reset();
        canvas.restore();
        //圆形Bitmap对象 左、上、右、下
        Bitmap head = BitmapUtils.toCircle(kdIcon);
        // This 36x36 box is centered on (28,34), the ring's center, so the icon sits just inside
        // the radius-19 ring drawn above.
        RectF headerRec = new RectF(10, 16, 46, 52);
        paint.setAntiAlias(true);// 设置画笔无锯齿
        canvas.drawBitmap(head, null, headerRec, paint); //画头像

        //打印状态
        canvas.save();
        TextPaint textPaint = new TextPaint();// 画笔对象
        textPaint.setFakeBoldText(true); // 设置粗体
        textPaint.setTextSize(24); // 设置画笔大小
        textPaint.setColor(Color.WHITE); // 设置画笔颜色
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); // 设置对齐方式
        rect.set(337, 19, 420, 52);//电子面单信息区域
        //计算文本基线
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;//为基线到字体上边框的距离
        float bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        // Subtracting the average of top (negative) and bottom (positive) puts the text's middle
        // on the box center. For the box 19..52, centerY is (19+52)>>1 = 35; if top were -25 and
        // bottom 7, the baseline is 35 + 12.5 - 3.5 = 44.
        int baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.restore();
        // Keeps at most three characters so the status fits the 83 pixels from x 337 to the card
        // edge; a null status throws here.
        if (status.length() > 3) status = status.substring(0, 3);
        canvas.drawText(status, rect.left, baseLineY, textPaint);
        //联系人电话
        rect.set(55, 19, 327, 52);//电子面单信息区域
        //计算文本基线
        fontMetrics = textPaint.getFontMetrics();
        topY = fontMetrics.top;//为基线到字体上边框的距离
        bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式

        String contactInfo = contact + "  " + mobile;
        float contactInfoWidth = textPaint.measureText(contactInfo);
        // Compares against the box width, 327 - 55 = 272 pixels.
        boolean willCut = contactInfoWidth > (rect.right - rect.left);
        if (willCut) {
            int index = 1;
            float totalWidthWithRight = 0;
            int length = contactInfo.length();
            float[] widths = new float[length];
            textPaint.getTextWidths(contactInfo, widths);
            // Adds per-character widths until the running total reaches 272 and keeps only the
            // characters before that one. With 24-pixel characters the total is 264 after index 10
            // and 288 at index 11, so index becomes 11 and 11 characters (264 px) are drawn. index
            // keeps its start value 1 only if the total never reaches the width.
            for (int i = 0; i < length; i++) {
                totalWidthWithRight += widths[i];
                if (totalWidthWithRight >= (rect.right - rect.left)) {
                    index = i;
                    break;
                }
            }
            contactInfo = contactInfo.substring(0, index);
        }

        canvas.drawText(contactInfo, rect.left, baseLineY, textPaint);

        canvas.save();

        return newBitmap;
    }

    /**
     * Draws a 420x68 footer in the header's background color, with printTimeStr from x 337 and
     * noteStr from x 16; neither string is cut to its box.
     */
    public Bitmap drawFooterCard(String noteStr, String printTimeStr) {
        int cardWidth = 420;
        int cardHeight = 68;
        Rect rect = new Rect();

        Bitmap newBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        //背景色
        int color = Color.parseColor("#317ee7");
        canvas.drawColor(color);

        TextPaint textPaint = new TextPaint();// 画笔对象
        textPaint.setFakeBoldText(true); // 设置粗体
        textPaint.setTextSize(24); // 设置画笔大小
        textPaint.setColor(Color.WHITE); // 设置画笔颜色
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); // 设置对齐方式
        rect.set(337, 19, 420, 52);//电子面单信息区域
        //计算文本基线
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;//为基线到字体上边框的距离
        float bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        int baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式

        canvas.drawText(printTimeStr, rect.left, baseLineY, textPaint);

        rect.set(16, 19, 327, 52);//电子面单信息区域
        //计算文本基线
        fontMetrics = textPaint.getFontMetrics();
        topY = fontMetrics.top;//为基线到字体上边框的距离
        bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式

        // Set only after printTimeStr has been drawn, so this color applies to noteStr alone.
        textPaint.setColor(Color.parseColor("#33ffffff")); // 设置画笔颜色

        canvas.drawText(noteStr, rect.left, baseLineY, textPaint);

        return newBitmap;
    }

    /**
     * Draws the 420x224 sender and receiver card. A left column holds three icons, with a divider
     * at y 107. Bold 24-size names sit in the boxes 17..50 and 114..147, and each detail is drawn
     * below its name in 20-size grey text, wrapped to the 316-pixel column (391 - 75).
     */
    public Bitmap drawDetailCard(String senderName, String senderDetail, String receiverName, String receiverDetail) {
        int cardWidth = 420;
        int cardHeight = 224;
        Paint paint = new Paint();
        int lineDividerLeft = 75;
        Rect rect = new Rect();

        Bitmap newBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        //背景色
        int color = Color.parseColor("#f5f6f8");
        canvas.drawColor(color);

        paint.setAntiAlias(true);// 设置画笔无锯齿
        //发货人图标
        Bitmap senderIcon = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_shixiao_ji);
        RectF dispId = new RectF(16, 22, 44, 50);
        canvas.drawBitmap(senderIcon, null, dispId, paint); //时效-寄
        Bitmap routeIcon = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_dispatch_arrow);
        dispId = new RectF(21, 66, 39, 103);
        canvas.drawBitmap(routeIcon, null, dispId, paint); //派送-箭头
        Bitmap receiverIcon = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_shixiao_shou);
        dispId = new RectF(16, 113, 44, 147);
        canvas.drawBitmap(receiverIcon, null, dispId, paint); //时效-收

        //分割线
        paint.setAntiAlias(true);// 设置画笔无锯齿
        paint.setColor(Color.parseColor("#e2e2e2")); // 线条颜色
        paint.setStyle(Paint.Style.STROKE); // 空心效果
        paint.setStrokeWidth(1);
        // Starts at the text column's left edge, leaving the icon column without the line.
        canvas.drawLine(lineDividerLeft, 107, cardWidth, 107, paint);

        //基本设置
        TextPaint textPaint = new TextPaint();// 画笔对象
        textPaint.setFakeBoldText(true); // 设置粗体
        textPaint.setTextSize(24); // 设置画笔大小
        textPaint.setColor(Color.parseColor("#333333")); // 设置画笔颜色
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); // 设置对齐方式
        rect.set(lineDividerLeft, 17, cardWidth - 29, 50);//电子面单信息区域
        //计算文本基线
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;//为基线到字体上边框的距离
        float bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        int baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式

        canvas.drawText(senderName, rect.left, baseLineY, textPaint);
        rect.set(lineDividerLeft, 114, cardWidth - 29, 147);//电子面单信息区域
        //计算文本基线
        fontMetrics = textPaint.getFontMetrics();
        topY = fontMetrics.top;//为基线到字体上边框的距离
        bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.drawText(receiverName, rect.left, baseLineY, textPaint);

        // Saved before the translate below, so the restore after the sender layout undoes that
        // translate and the receiver's translate to y 147 counts from the card origin rather than
        // from y 47.
        canvas.save();

        textPaint.setFakeBoldText(false); // 设置字体粗细
        textPaint.setTextSize(20); // 设置画笔大小
        textPaint.setColor(Color.parseColor("#888888")); // 设置画笔颜色
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); // 设置对齐方式
        StaticLayout layoutSender;
        String tempSender = senderDetail;
        float textWidth = textPaint.measureText(senderDetail);
        // Taken from the receiver-name box, which has the same left and right as the sender box,
        // so both details use 316 pixels.
        float realableWidth = rect.right - rect.left;
        if (textWidth > realableWidth * 2) {//两行也放不下了，直接截取两行，最后一行分行截取会出现去字符的现象
            // Assumes about 20 pixels per character at size 20: 316 * 2 / 20 = 31.6 floors to 31,
            // and substring(0, 30) keeps 30 characters, one fewer than the estimate.
            int lenth = (int) Math.floor(realableWidth * 2 / 20);//两行可以放置的字符个数
            tempSender = senderDetail.substring(0, lenth - 1);//去除最后一个字符
        }
        // Wraps at the column width with no extra line spacing; the layout draws at the canvas
        // origin, so the translate below places it.
        layoutSender = new StaticLayout(tempSender, textPaint, rect.right - rect.left,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        //位置调整，y+47，x保持不变
        canvas.translate(rect.left, 47);
        layoutSender.draw(canvas);
        canvas.restore();

        StaticLayout layoutReceiver;
        float textWidth2 = textPaint.measureText(receiverDetail);
        String tempReceiver = receiverDetail;
        // Same two-line check as the sender, using the width computed above.
        if (textWidth2 > realableWidth * 2) {//两行也放不下了，直接截取两行，最后一行分行截取会出现去字符的现象
            int lenth = (int) Math.floor(realableWidth * 2 / 20);//两行可以放置的字符个数
            tempReceiver = receiverDetail.substring(0, lenth - 1);//去除最后一个字符
        }
        canvas.save();
        layoutReceiver = new StaticLayout(tempReceiver, textPaint, rect.right - rect.left,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        //位置调整，y+147，x保持不变
        canvas.translate(rect.left, 147);
        layoutReceiver.draw(canvas);
        canvas.restore();

        return newBitmap;

    }

    /**
     * Draws the 420x212 route card: a plane icon centered at x 210 with short lines on both sides,
     * then sellerCity and sellerDetail in 30-size bold in the left and right boxes. channelName,
     * sellerMobile and deliveryStatus follow below them in 24-size text.
     */
    public Bitmap drawRouteCard(String sellerCity, String channelName, String sellerDetail, String sellerMobile, String deliveryStatus) {
        int cardWidth = 420;
        int cardHeight = 212;
        Paint paint = new Paint();
        Rect rect = new Rect();

        Bitmap newBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        //背景色
        int color = Color.parseColor("#f5f6f8");
        canvas.drawColor(color);

        paint.setAntiAlias(true);// 设置画笔无锯齿
        //飞机图标
        Bitmap routeIcon = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_market_plane);
        // The box 198..222 by 77..99 centers the icon at (210, 88), the card's middle column and
        // the height of the side lines.
        RectF dispId = new RectF(198, 77, 222, 99);
        canvas.drawBitmap(routeIcon, null, dispId, paint); //飞机图标

        //左右分割线
        paint.setColor(Color.parseColor("#e2e2e2")); // 线条颜色
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE); // 空心效果
        // These end at 193 and start at 228, leaving gaps of 5 and 6 pixels to the icon's edges at
        // 198 and 222.
        canvas.drawLine(173, 88, 193, 88, paint);
        canvas.drawLine(228, 88, 248, 88, paint);

        TextPaint textPaint = new TextPaint();// 画笔对象
        textPaint.setFakeBoldText(true); // 设置粗体
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextSize(30); // 设置画笔大小
        textPaint.setColor(Color.parseColor("#333333")); // 设置画笔颜色
        // With CENTER alignment the x passed to drawText is the text's middle, so rect.centerX()
        // is used: (16+163)>>1 = 89 on the left and (257+404)>>1 = 330 on the right.
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置对齐方式
        rect.set(16, 65, 163, 111);//寄件人所在城市区域
        //计算文本基线
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;//为基线到字体上边框的距离
        float bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        int baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.drawText(sellerCity, rect.centerX(), baseLineY, textPaint);
        rect.set(257, 65, 404, 111);//收件人所在城市区域
        //计算文本基线
        fontMetrics = textPaint.getFontMetrics();
        topY = fontMetrics.top;//为基线到字体上边框的距离
        bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.drawText(sellerDetail, rect.centerX(), baseLineY, textPaint);

        textPaint.setFakeBoldText(false); // 设置字体粗细
        textPaint.setTextSize(24); // 设置画笔大小
        textPaint.setColor(Color.parseColor("#888888")); // 设置画笔颜色
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置对齐方式
        //以下区域沿用上面30号字计算出的基线偏移
        rect.set(16, 111, 163, 157);//寄件人信息区域
        baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.drawText(channelName, rect.centerX(), baseLineY, textPaint);

        rect.set(257, 111, 404, 157);//收件人信息区域
        baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.drawText(sellerMobile, rect.centerX(), baseLineY, textPaint);

        textPaint.setColor(Color.parseColor("#317ee7")); // 设置画笔颜色
        // Centered at (174+246)>>1 = 210, directly under the plane icon.
        rect.set(174, 113, 246, 146);//派送状态区域
        baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.drawText(deliveryStatus, rect.centerX(), baseLineY, textPaint);

        return newBitmap;
    }

    /**
     * Draws a 420x42 white strip with dateStr left-aligned at x 20; the box 8..36 gives centerY 22
     * for the baseline.
     */
    public Bitmap drawDateLine(String dateStr) {
        int cardWidth = 420;
        int cardHeight = 42;
        Rect rect = new Rect();

        Bitmap newBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        //背景色
        int color = Color.WHITE;
        canvas.drawColor(color);

        //基本设置
        TextPaint textPaint = new TextPaint();// 画笔对象
        textPaint.setTextSize(20); // 设置画笔大小
        textPaint.setColor(Color.parseColor("#333333")); // 设置画笔颜色
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); // 设置对齐方式
        rect.set(20, 8, cardWidth - 20, 36);//电子面单信息区域
        //计算文本基线
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;//为基线到字体上边框的距离
        float bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        int baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式

        canvas.drawText(dateStr, rect.left, baseLineY, textPaint);
        return newBitmap;
    }

    /**
     * Draws a 420x66 white strip with noteStr centered at x (20+400)>>1 = 210; the box 14..42
     * gives centerY 28.
     */
    public Bitmap drawCenteredLine(String noteStr) {
        int cardWidth = 420;
        int cardHeight = 66;
        Rect rect = new Rect();

        Bitmap newBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        //背景色
        int color = Color.WHITE;
        canvas.drawColor(color);

        //基本设置
        TextPaint textPaint = new TextPaint();// 画笔对象
        textPaint.setTextSize(20); // 设置画笔大小
        textPaint.setColor(Color.parseColor("#333333")); // 设置画笔颜色
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置对齐方式
        rect.set(20, 14, cardWidth - 20, 42);//电子面单信息区域
        //计算文本基线
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;//为基线到字体上边框的距离
        float bottomY = fontMetrics.bottom;//为基线到字体下边框的距离
        int baseLineY = (int) (rect.centerY() - topY / 2 - bottomY / 2);//基线中间点的y轴计算公式
        canvas.drawText(noteStr, rect.centerX(), baseLineY, textPaint);
        return newBitmap;
    }

    /**
     * Draws the three bitmaps at x 0, one under the next, in a new bitmap as wide as the top one
     * and as tall as all three together; anything wider than the top bitmap is clipped. Header,
     * detail and date line give 68 + 224 + 42 = 334 rows.
     */
    public Bitmap stackBitmaps(Bitmap topBitmap, Bitmap centerBitmap, Bitmap bottomBitmap) {
        Bitmap result = Bitmap.createBitmap(topBitmap.getWidth(), topBitmap.getHeight() + centerBitmap.getHeight() + bottomBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        canvas.drawBitmap(topBitmap, 0f, 0f, paint);
        canvas.drawBitmap(centerBitmap, 0f, topBitmap.getHeight(), paint);
        canvas.drawBitmap(bottomBitmap, 0f, topBitmap.getHeight() + centerBitmap.getHeight(), paint);
        return result;
    }

    /**
     * Uses fixed sample text and a fresh ShareOrderImages, so nothing on the receiving instance is
     * read; the activity supplies only resources and the storage directory. drawFooterCard is not
     * called here. The returned bitmap is the header, route and centered-line stack, 68 + 212 + 66
     * = 346 rows tall.
     */
    public Bitmap buildShareImages(Activity activity) {
        ShareOrderImages shareOrderImages = new ShareOrderImages();
        //绘制顶部
        Bitmap kdIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.kd100_loading_fail);
        Bitmap headerBitmap = shareOrderImages.drawHeaderCard(kdIcon, "圆通", "1234567890", "待取件");

        //保存顶部
        File fileHeader = new File(FileUtils.getStorageDir(activity, FileDirectory.cacheDir), "drawBitmapHeader");
        // A missing file is created first and an existing one is deleted, and saveJpegQuality is
        // then called with that path and quality 100 either way. A failed createNewFile only
        // prints the stack trace, and the save still runs. The same pattern repeats for every file
        // below.
        if (!fileHeader.exists()) {
            try {
                fileHeader.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fileHeader.delete();
        }
        BitmapUtils.saveJpegQuality(headerBitmap, fileHeader, 100);

        //绘制底部
        Bitmap dateLineBitmap = shareOrderImages.drawDateLine("寄出日期：2020/09/12 16:01");
        //保存底部
        File fileFooter = new File(FileUtils.getStorageDir(activity, FileDirectory.cacheDir), "drawBitmapFooter");
        if (!fileFooter.exists()) {
            try {
                fileFooter.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fileFooter.delete();
        }
        BitmapUtils.saveJpegQuality(dateLineBitmap, fileFooter, 100);

        // Takes the same text as the date line but draws it centered and taller, and saves it
        // under its own file name.
        Bitmap centeredLineBitmap = shareOrderImages.drawCenteredLine("寄出日期：2020/09/12 16:01");
        File fileFooterBitmap = new File(FileUtils.getStorageDir(activity, FileDirectory.cacheDir), "fileFooterBitmap2");
        if (!fileFooterBitmap.exists()) {
            try {
                fileFooterBitmap.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fileFooterBitmap.delete();
        }
        BitmapUtils.saveJpegQuality(centeredLineBitmap, fileFooterBitmap, 100);

        //绘制收寄详情
        Bitmap detailBitmap = shareOrderImages.drawDetailCard("王小明 13000000000", "示例省示例市示例区示例街道示例路示例园区示例省示例市示例区示例街道示例路示例园区",
                "王小明 13000000000", "示例省示例市示例区示例街道示例路示例园区示例省示例市示例区示例街道示例路示例园区");
        //保存收寄详情
        File fileFooter2 = new File(FileUtils.getStorageDir(activity, FileDirectory.cacheDir), "drawBitmapDetail");
        // Uses its own name, so the date line file saved above is kept.
        if (!fileFooter2.exists()) {
            try {
                fileFooter2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fileFooter2.delete();
        }
        BitmapUtils.saveJpegQuality(detailBitmap, fileFooter2, 100);

        // The third argument fills the right-hand 30-size box, and the fourth is drawn under it.
        Bitmap routeBitmap = shareOrderImages.drawRouteCard("乌鲁木齐市", "赵小红", "天津市", "赵小红", "待揽收啊");
        //保存路线
        File fileContent = new File(FileUtils.getStorageDir(activity, FileDirectory.cacheDir), "drawBitmapContent2");
        if (!fileContent.exists()) {
            try {
                fileContent.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fileContent.delete();
        }
        BitmapUtils.saveJpegQuality(routeBitmap, fileContent, 100);

        //合并
        Bitmap newBitmap2 = shareOrderImages.stackBitmaps(headerBitmap, detailBitmap, dateLineBitmap);
        //保存完整
        File wholeBitmap2 = new File(FileUtils.getStorageDir(activity, FileDirectory.cacheDir), "wholeBitmap");
        if (!wholeBitmap2.exists()) {
            try {
                wholeBitmap2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            wholeBitmap2.delete();
        }
        BitmapUtils.saveJpegQuality(newBitmap2, wholeBitmap2, 100);

        //合并
        Bitmap newBitmap3 = shareOrderImages.stackBitmaps(headerBitmap, routeBitmap, centeredLineBitmap);
        //保存完整
        File wholeBitmap3 = new File(FileUtils.getStorageDir(activity, FileDirectory.cacheDir), "wholeBitmap2");
        if (!wholeBitmap3.exists()) {
            try {
                wholeBitmap3.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            wholeBitmap3.delete();
        }
        BitmapUtils.saveJpegQuality(newBitmap3, wholeBitmap3, 100);
        return newBitmap3;
    }
}
