/*
 * Renders order-share pictures as Android bitmaps in two ways. drawShareBitmap and
 * drawExpressShareBitmap inflate a layout, fill its views, measure it at a fixed dp size and copy
 * its drawing cache into a new ARGB_8888 bitmap. The other drawing methods paint a header, a
 * content panel or a footer straight onto their own 420-pixel-wide canvas at fixed pixel
 * coordinates, so those coordinates only hold for that width. drawStyle1Pic stacks one header,
 * content and footer top to bottom, and test shows the order: build the parts, then combine them.
 * No state is kept between calls; each method creates its own paints and bitmap.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.KdCircleImageView;

import java.io.File;
import java.io.IOException;

/**
 * @ClassName ShareOrderBitmap
 * @Description 生成下单成功分享所需要的图片
 * 分为三部分
 *         头部头可以公用
 *         中间内容部分分风格
 *         尾部可以公用
 */
public class ShareOrderBitmap {

    /**
     * 生成下单成功分享所需要的图片
     */
    public Bitmap drawShareBitmap(Bitmap icon
            , String comName
            , String senderName
            , String receiverName
            , String time
            , String logisticsName) {

        // Inflating with a null parent gives a detached view that is never shown; it exists only
        // to be measured, laid out and captured below.
        View view = LayoutInflater.from(AppContext.getContext()).inflate(com.Dornemex.Express.R.layout.official_order_share_card_layout, null);
        KdCircleImageView ivCom = view.findViewById(R.id.iv_official_order_com);
        TextView tvCom = view.findViewById(R.id.tv_official_order_com);
        TextView tvSender = view.findViewById(R.id.tv_official_order_send);
        TextView tvRec = view.findViewById(R.id.tv_official_order_rec);
        TextView tvTime = view.findViewById(R.id.tv_official_order_time);
        TextView tvLogistics = view.findViewById(R.id.tv_official_order_logistics);
        // The company icon and name are set only when a company name is given, and the icon only
        // when it is also non-null, so otherwise the layout's own defaults stay.
        if (StringUtils.isNotEmpty(comName)) {
            if (icon != null)
                ivCom.setImageBitmap(icon);
            tvCom.setText(comName);
        }
        tvSender.setText(senderName);
        tvRec.setText(receiverName);
        tvTime.setText(time);
        tvLogistics.setText(logisticsName);
        /**启用DrawingCache并创建位图 */
        view.setDrawingCacheEnabled(true);
        /**按固定尺寸测量并布局 */
        int measureSpecW = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(210), View.MeasureSpec.EXACTLY);
        int measureSpecH = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(168), View.MeasureSpec.EXACTLY);

        // Measuring with EXACTLY specs and then calling layout gives the detached view a real 210
        // x 168 dp size; without both steps it would have zero size and the drawing cache would
        // hold nothing to copy.
        view.measure(measureSpecW, measureSpecH);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //把一个View转换成图片
        view.buildDrawingCache();
        // The cache bitmap belongs to the view, so its pixels are drawn into a separately created
        // bitmap of the same dp size and that copy is returned.
        Bitmap bmp = view.getDrawingCache();

        Paint paint = new Paint();
        Canvas canvas;
        Bitmap afterBmp = Bitmap.createBitmap(DensityUtils.dp2px(210), DensityUtils.dp2px(168), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(afterBmp);
        canvas.drawBitmap(bmp, 0, 0, paint);
        return afterBmp;
    }

    public Bitmap drawExpressShareBitmap(Bitmap icon, String expressName, String sendCity, String time, String orderstate) {
        View view = LayoutInflater.from(AppContext.getContext()).inflate(com.Dornemex.Express.R.layout.layout_express_share, null);

        KdCircleImageView ivIcon = view.findViewById(R.id.iv_logo);
        TextView tvExpressName = view.findViewById(R.id.tv_express_number);
        TextView tvState = view.findViewById(R.id.tv_state);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvSendCity = view.findViewById(R.id.tv_send_city);
        // An empty or missing city hides the line with GONE instead of showing the prefix alone.
        if (StringUtils.isNotEmpty(sendCity)) {
            tvSendCity.setVisibility(View.VISIBLE);
            tvSendCity.setText(String.format("来自%s", sendCity));
        } else {
            tvSendCity.setVisibility(View.GONE);
        }
        // Unlike drawShareBitmap, the logo is set unconditionally with whatever icon is passed.
        ivIcon.setImageBitmap(icon);
        tvExpressName.setText(expressName);
        tvState.setText(orderstate);
        tvTime.setText(time);
        /**启用DrawingCache并创建位图 */
        view.setDrawingCacheEnabled(true);
        /**按固定尺寸测量并布局 */
        int measureSpecW = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(210), View.MeasureSpec.EXACTLY);
        // Same capture steps as drawShareBitmap, but the card is 169 dp tall instead of 168; the
        // copy bitmap below must use the same height.
        int measureSpecH = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(169), View.MeasureSpec.EXACTLY);

        view.measure(measureSpecW, measureSpecH);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //把一个View转换成图片
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();

        Paint paint = new Paint();
        Canvas canvas;
        Bitmap afterBmp = Bitmap.createBitmap(DensityUtils.dp2px(210), DensityUtils.dp2px(169), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(afterBmp);
        canvas.drawBitmap(bmp, 0, 0, paint);
        return afterBmp;
    }


    /**
     * Header band of 420 x 68 px: a blue fill, a 2 px ring with the icon inside it on the left,
     * the company name and phone in the middle, and up to three characters of status on the right,
     * all in bold white 24 px text.
     */
    public Bitmap drawExpHeader(Bitmap ico, String companyName, String phone, String status) {
        Paint paint = new Paint();
        Rect mBound = new Rect();    //关联文本的矩形，用于计算文字的宽度
        Bitmap afterBmp = Bitmap.createBitmap(420, 68, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBmp);
        canvas.drawColor(Color.parseColor("#317ee7"));
        //画白色圆圈圈
        paint.setAntiAlias(true);
        paint.setColor(AppContext.getColor(R.color.white_3FFF));
        paint.setStyle(Paint.Style.STROKE);//画笔属性是空心的,只绘制图形轮廓(即描边)
        paint.setStrokeWidth(2);
        // The ring centre (28, 34) with radius 19 surrounds the icon rectangle below, which spans
        // 10..46 by 16..52, a 36 px square centred on the same point, so its half-width of 18 fits
        // just inside the ring.
        canvas.drawCircle(28, 34, 19, paint);
        canvas.save();
        // reset clears the stroke style, width and colour so the icon is drawn with a plain paint;
        // only anti-aliasing is turned back on.
        paint.reset();
        canvas.restore();
        //画头像
        ico = BitmapUtils.toRoundBitmap(ico);
        RectF rectF = new RectF(10, 16, 46, 52);
        paint.setAntiAlias(true);
        canvas.drawBitmap(ico, null, rectF, paint);
        canvas.save();


        //画状态文字
        TextPaint textPaint = new TextPaint();
        textPaint.setFakeBoldText(true);//字体加粗
        textPaint.setTextSize(24); //字体大小
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); //文字的位置
        // The status box spans x 337..420 and y 19..52, and the text starts at its left edge.
        mBound.set(337, 19, 420, 52);          //文字的边界

        /**获取文字的fontMetrics对象*/
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        /**获取fontMetrics的一些属性*/
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Centring rule used throughout: the baseline sits at the box centre minus half of the
        // font's top plus bottom metrics. Example: box 19..52 gives centerY 35; if top were -25
        // and bottom 6, the baseline is 35 + 12.5 - 3 = 44.5, truncated to 44.
        int baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键


        canvas.restore();
        // A status longer than three characters is cut to its first three, so a four-character
        // status loses its last one.
        canvas.drawText((status.length() > 3 ? status.substring(0, 3) : status), mBound.left, baseLineY, textPaint);

        //画物流商和物流单号 圆通 1234567890
        mBound.set(55, 19, 327, 52);

        String companyPhone = companyName + "  " + phone;

        float measureWidth = textPaint.measureText(companyPhone);   //文本宽度
        int end = 1;
        // When name plus phone is wider than the 272 px box (327 - 55), per-character widths are
        // summed and the text is cut before the character at which the running total first reaches
        // 272 px; if the ninth character pushes the sum to 272 or more, i is 8 and eight
        // characters remain.
        if (measureWidth > mBound.right - mBound.left) {
            float validWidth = 0;
            float[] w = new float[companyPhone.length()];
            int cn = companyPhone.length();
            textPaint.getTextWidths(companyPhone, w);
            for (int i = 0; i < cn; i++) {
                validWidth += w[i];
                if (validWidth >= mBound.right - mBound.left) {
                    end = i;
                    break;
                }
            }
            companyPhone = companyPhone.substring(0, end);
        }
        // The name box has the same top and bottom as the status box, so this baseline equals the
        // earlier one.
        baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键

        canvas.drawText(companyPhone, mBound.left, baseLineY, textPaint);
        canvas.save();


        return afterBmp;
    }

    /**
     * 没有头像和物流商logo 
     */
    public Bitmap drawNoExpHeader(String companyName, String status) {
        // Same 420 x 68 band as drawExpHeader without icon or ring: the status is drawn in full
        // with no three-character cut, and the company name starts at x 16 with no width cut.
        Rect mBound = new Rect();    //关联文本的矩形，用于计算文字的宽度
        Bitmap afterBmp = Bitmap.createBitmap(420, 68, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBmp);
        canvas.drawColor(Color.parseColor("#317ee7"));

        //画状态文字
        TextPaint textPaint = new TextPaint();
        textPaint.setFakeBoldText(true);//字体加粗
        textPaint.setTextSize(24); //字体大小
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); //文字的位置
        mBound.set(337, 19, 420, 52);          //文字的边界

        /**获取文字的fontMetrics对象*/
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        /**获取fontMetrics的一些属性*/
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键


        canvas.drawText(status, mBound.left, baseLineY, textPaint);

        //画物流商
        mBound.set(16, 19, 327, 52);

        String companyPhone = companyName;


        baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键
        // The company name uses white with alpha 0x33, so it shows as a faint tint over the blue,
        // while the status above was drawn in opaque white.
        textPaint.setColor(Color.parseColor("#33ffffff"));

        canvas.drawText(companyPhone, mBound.left, baseLineY, textPaint);


        return afterBmp;
    }

    /**
     * 生成风格1的主要内容
     * @param sendName   发件人
     * @param senderAdd  发件地址
     * @param recName   收件人
     * @param recAdd    收件人地址
     */
    public Bitmap drawStyle1Content( String sendName
            , String senderAdd
            , String recName
            , String recAdd) {

        // Panel of 420 x 224 px on a light grey fill: three icons down the left column, a divider
        // at y 107, bold sender and recipient lines, and each address wrapped beneath its name
        // line.
        Paint paint = new Paint();
        Rect mBound = new Rect();    //关联文本的矩形，用于计算文字的宽度
        Bitmap afterBmp = Bitmap.createBitmap(420, 224, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBmp);
        canvas.drawColor(Color.parseColor("#f5f6f8"));
        paint.setAntiAlias(true);
        //画图标
        Bitmap sbitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_shixiao_ji);
        RectF rectF = new RectF(16, 22, 44, 50);
        canvas.drawBitmap(sbitmap, null, rectF, paint);

        Bitmap abitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_dispatch_arrow);
        // The arrow icon spans y 66..103, between the sender icon ending at 50 and the recipient
        // icon starting at 113.
        rectF.set(21, 66, 39, 103);
        canvas.drawBitmap(abitmap, null, rectF, paint);

        Bitmap ebitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_shixiao_shou);
        rectF.set(16, 113, 44, 147);
        canvas.drawBitmap(ebitmap, null, rectF, paint);

        //画分割分割线
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#e2e2e2"));
        paint.setStyle(Paint.Style.STROKE);//画笔属性是空心的,只绘制图形轮廓(即描边)
        paint.setStrokeWidth(1);
        // The divider runs from the text column's left edge at x 75 to the right edge of the
        // bitmap, separating the sender block from the recipient block.
        canvas.drawLine(75, 107, 420, 107, paint);

        //画发件人姓名+手机号
        TextPaint textPaint = new TextPaint();
        textPaint.setFakeBoldText(true);//字体加粗
        textPaint.setTextSize(24); //字体大小
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); //文字的位置
        mBound.set(75, 17, 391, 50);          //文字的边界

        /**获取文字的fontMetrics对象*/
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        /**获取fontMetrics的一些属性*/
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键


        canvas.drawText(sendName, mBound.left, baseLineY, textPaint);
        //画收件人姓名+手机号
        mBound.set(75, 114, 391, 147);
        baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键
        canvas.drawText(recName, mBound.left, baseLineY, textPaint);


        // This save pairs with the restore after the sender address, undoing the translate so the
        // second translate starts again from the origin.
        canvas.save();


        //画发件人地址
        textPaint.setFakeBoldText(false);//字体不加粗
        textPaint.setTextSize(20); //字体大小
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); //文字的位置
        // mBound still holds the recipient name box, whose width of 316 px (391 - 75) matches the
        // sender box and sets the address width.
        float measureWidth = textPaint.measureText(senderAdd);   //文本宽度
        String content = senderAdd;
        int end;
        // An address wider than two lines (632 px) is cut by a fixed count that treats each
        // character as 20 px, the text size: floor(632 / 20) - 1 = 30 characters are kept.
        // Narrower text is left whole for StaticLayout to wrap.
        if (measureWidth > (mBound.right - mBound.left) * 2) {
            end = (int) Math.floor((mBound.right - mBound.left) * 2f / 20) - 1;
            content = senderAdd.substring(0, end);
        }
        // StaticLayout wraps the text at the 316 px width with normal spacing and draws from the
        // canvas origin, hence the translate to the box's left edge and y 47, just under the
        // sender name line.
        StaticLayout nameLayout = new StaticLayout(content,
                textPaint, mBound.right - mBound.left,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.translate(mBound.left, 47);
        nameLayout.draw(canvas);
        canvas.restore();

        //画收件人地址
        measureWidth = textPaint.measureText(recAdd);   //文本宽度
        content = recAdd;
        if (measureWidth > (mBound.right - mBound.left) * 2) {
            end = (int) Math.floor((mBound.right - mBound.left) * 2f / 20) - 1;
            content = recAdd.substring(0, end);
        }
        nameLayout = new StaticLayout(content,
                textPaint, mBound.right - mBound.left,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.save();
        // The recipient address starts at y 147, the bottom of the recipient name box, and is
        // bracketed by its own save and restore.
        canvas.translate(mBound.left, 147);
        nameLayout.draw(canvas);
        canvas.restore();

        return afterBmp;
    }


    /**
     * 生成风格2的主要内容
     * @param orderstate 订单状态
     */
    public Bitmap drawStyle2Content(String sendAdd
            , String sendName
            , String recAdd
            , String recName
            , String orderstate) {
    
        // Panel of 420 x 212 px: sender city and name centred in the left column 16..163,
        // recipient city and name in the right column 257..404, and a plane icon with the order
        // status in the middle.
        Paint paint = new Paint();
        Rect mBound = new Rect();    //关联文本的矩形，用于计算文字的宽度
        Bitmap afterBmp = Bitmap.createBitmap(420, 212, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBmp);
        canvas.drawColor(Color.parseColor("#f5f6f8"));
        paint.setAntiAlias(true);
        //画飞机图标

        Bitmap abitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ico_market_plane);
        // The icon spans x 198..222, centred on 210, half of the 420 px width; the two 20 px lines
        // at y 88 flank it at the centre line of the address boxes, (65 + 111) / 2.
        RectF rectF = new RectF(198, 77, 222, 99);
        canvas.drawBitmap(abitmap, null, rectF, paint);
        //画飞机两端的分割线
        paint.setColor(Color.parseColor("#e2e2e2"));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(173, 88, 193, 88, paint);
        canvas.drawLine(228, 88, 248, 88, paint);


        TextPaint textPaint = new TextPaint();
        textPaint.setFakeBoldText(true);// 字体加粗
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextSize(30); //字体大小
        textPaint.setColor(Color.parseColor("#333333"));
        // CENTER alignment makes drawText's x the middle of the text, so each call below passes
        // mBound.centerX rather than the left edge.
        textPaint.setTextAlign(Paint.Align.CENTER); //文字的位置
        mBound.set(16, 65, 163, 111);          //文字的边界

        /**获取文字的fontMetrics对象*/
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        /**获取fontMetrics的一些属性*/
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键

        canvas.drawText(sendAdd, mBound.centerX(), baseLineY, textPaint);

        //画收件地址
        mBound.set(257, 65, 404, 111);
        baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键
        canvas.drawText(recAdd, mBound.centerX(), baseLineY, textPaint);
        //画发件人名
        textPaint.setFakeBoldText(false);// 字体不加粗
        textPaint.setTextSize(24); //字体大小
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER); //文字的位置
        mBound.set(16, 111, 163, 157);          //文字的边界

        // top and bottom were read while the size was 30 and are not read again after switching to
        // 24, so these baselines use the larger size's metrics.
        baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键

        canvas.drawText(sendName, mBound.centerX(), baseLineY, textPaint);
        //画收件人
        mBound.set(257, 111, 404, 157);
        baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键
        canvas.drawText(recName, mBound.centerX(), baseLineY, textPaint);

        //画订单状态
        textPaint.setColor(Color.parseColor("#317ee7"));
        // The status box x 174..246 centres on 210, under the plane icon, and is drawn in the
        // accent blue.
        mBound.set(174, 113, 246, 146);          //文字的边界
        baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键
        canvas.drawText(orderstate, mBound.centerX(), baseLineY, textPaint);


        return afterBmp;
    }


    /**
     * Footer strip of 420 x 42 px on white with one left-aligned 20 px line starting at x 20; the
     * text is neither measured nor cut, and its vertical centre is 22, the middle of 8..36.
     */
    public Bitmap drawFooter(String text) {
        Rect mBound = new Rect();    //关联文本的矩形，用于计算文字的宽度
        Bitmap afterBmp = Bitmap.createBitmap(420, 42, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBmp);
        canvas.drawColor(Color.WHITE);


        //画尾部文字
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(20); //字体大小
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); //文字的位置
        mBound.set(20, 8, 400, 36);

        /**获取文字的fontMetrics对象*/
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        /**获取fontMetrics的一些属性*/
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键
        canvas.drawText(text, mBound.left, baseLineY, textPaint);


        return afterBmp;
    }


    /**
     * A taller 66 px footer that centres its line on x 210, the middle of 420, and vertically on
     * 28, the centre of the box 14..42.
     */
    public Bitmap drawStyle2Footer(String text) {
        Rect mBound = new Rect();    //关联文本的矩形，用于计算文字的宽度
        Bitmap afterBmp = Bitmap.createBitmap(420, 66, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBmp);
        canvas.drawColor(Color.WHITE);


        //画尾部文字
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(20); //字体大小
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER); //文字的位置
        mBound.set(20, 14, 400, 42);

        /**获取文字的fontMetrics对象*/
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        /**获取fontMetrics的一些属性*/
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int baseLineY = (int) (mBound.centerY() - top / 2 - bottom / 2); //基线中间点的y轴计算公式至关重要，是文字居中的关键
        canvas.drawText(text, mBound.centerX(), baseLineY, textPaint);


        return afterBmp;
    }


    /**
     * 合并生成的风格1图片
     * @param head
     * @param content
     * @param footer
     * @return
     */
    public Bitmap drawStyle1Pic(Bitmap head, Bitmap content, Bitmap footer) {
        // Output width comes from the header alone and height is the sum of all three, so the
        // parts are expected to share the header's 420 px width; each is drawn at x 0 just below
        // the previous one. Example: 68 + 224 + 42 gives a 420 x 334 picture.
        Bitmap afterBmp = Bitmap.createBitmap(head.getWidth(), head.getHeight() + content.getHeight() + footer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBmp);
        Paint paint = new Paint();
        canvas.drawBitmap(head, 0, 0, paint);
        canvas.drawBitmap(content, 0, head.getHeight(), paint);
        canvas.drawBitmap(footer, 0, head.getHeight() + content.getHeight(), paint);
        return afterBmp;
    }

    /**
     * 生成预览测试
     */
    public Bitmap test(Activity activity) {


        // Works through a fresh instance rather than this one; no fields are involved, so either
        // gives the same output.
        ShareOrderBitmap shareUtil = new ShareOrderBitmap();
        //合并生成头部
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.kd100_loading_fail);
        Bitmap header = shareUtil.drawExpHeader(logo, "圆通", "1234567890", "待取件");
        File fileStyle1Header = new File(FileUtils.getCacheDirectory(activity, FileDirectory.LOGO_DIR), "drawBitmapHeader");
        
        
        // A missing file is created empty and an existing one is deleted before
        // BitmapUtils.saveBitmap writes the new image at quality 100; an IOException from creation
        // is only printed. Each later part repeats this pattern under its own name in the same
        // cache folder.
        if (!fileStyle1Header.exists()) {   //不存在则创建，存在则删除
            try {
                fileStyle1Header.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            fileStyle1Header.delete();
        }
        BitmapUtils.saveBitmap(header, fileStyle1Header, 100);
        //合并生成尾部
        Bitmap footer = shareUtil.drawFooter("寄出日期：2020/09/12 16:01");
        File fileStyle1Footer= new File(FileUtils.getCacheDirectory(activity, FileDirectory.LOGO_DIR), "drawBitmapFooter");
        if (!fileStyle1Footer.exists()) {
            try {
                fileStyle1Footer.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            fileStyle1Footer.delete();
        }
        BitmapUtils.saveBitmap(footer, fileStyle1Footer, 100);
        //2尾部
        Bitmap footer2 = shareUtil.drawStyle2Footer("寄出日期：2020/09/12 16:01");
        File fileStyle2Footer = new File(FileUtils.getCacheDirectory(activity, FileDirectory.LOGO_DIR), "fileFooterBitmap2");//风格二尾部
        if (!fileStyle2Footer.exists()) {
            try {
                fileStyle2Footer.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            fileStyle2Footer.delete();
        }
        BitmapUtils.saveBitmap(footer2, fileStyle2Footer, 100);
        //合并生成style1的content
        Bitmap content = shareUtil.drawStyle1Content("张测试 13000000000", "某某省某某市某某区某某街道某某路一百号某某大厦某某省某某市某某区某某街道某某路一百号某某大厦", "张测试 13000000000", "某某省某某市某某区某某街道某某路一百号某某大厦某某省某某市某某区某某街道某某路一百号某某大厦");
        File fileStyle1Content = new File(FileUtils.getCacheDirectory(activity, FileDirectory.LOGO_DIR), "drawBitmapContent");//风格一内容
        if (!fileStyle1Content.exists()) {
            try {
                fileStyle1Content.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            fileStyle1Content.delete();
        }
        BitmapUtils.saveBitmap(content, fileStyle1Content, 100);

        //合并生成style2的content
        Bitmap content2 = shareUtil.drawStyle2Content("乌鲁木齐市", "李测试", "天津市", "李测试", "待揽收啊");
        File fileStyle2Content = new File(FileUtils.getCacheDirectory(activity, FileDirectory.LOGO_DIR), "drawBitmapContent2");//风格二内容
        if (!fileStyle2Content.exists()) {
            try {
                fileStyle2Content.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            fileStyle2Content.delete();
        }
        BitmapUtils.saveBitmap(content2, fileStyle2Content, 100);
        // Style 1 whole picture: header 68 + content 224 + footer 42 = 334 px tall.
        Bitmap wholeBitmap = shareUtil.drawStyle1Pic(header, content, footer);
        File fileWholeBitmap = new File(FileUtils.getCacheDirectory(activity, FileDirectory.LOGO_DIR), "wholeBitmap");//风格一整图

        if (!fileWholeBitmap.exists()) {
            try {
                fileWholeBitmap.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            fileWholeBitmap.delete();
        }
        BitmapUtils.saveBitmap(wholeBitmap, fileWholeBitmap, 100);

        //合并生成风格2
        Bitmap wholeBitmap2 = shareUtil.drawStyle1Pic(header, content2, footer2);
        // Style 2 reuses drawStyle1Pic with the same header and the style 2 content and footer,
        // giving 68 + 212 + 66 = 346 px.
        File fileWholeBitmap2 = new File(FileUtils.getCacheDirectory(activity, FileDirectory.LOGO_DIR), "wholeBitmap2");//风格二整图

        if (!fileWholeBitmap2.exists()) {
            try {
                fileWholeBitmap2.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            fileWholeBitmap2.delete();
        }
        BitmapUtils.saveBitmap(wholeBitmap2, fileWholeBitmap2, 100);

        // Only the style 2 whole picture is returned; the other parts exist only as the saved
        // files.
        return wholeBitmap2;

    }

}
