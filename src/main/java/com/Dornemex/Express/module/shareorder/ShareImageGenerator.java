/*
 * Renders order-sharing images as Android bitmaps. Most pieces are drawn straight onto canvases at
 * fixed pixel sizes, 420 wide: headers, a detail block, a route block and two footers.
 * concatBitmapsVertically stacks any three of them into one image. Two card methods instead
 * inflate an XML layout, fill its views, measure and lay it out off-screen at a dp size, and copy
 * its drawing cache. createShareBitmap strings the canvas pieces together, writes each piece and
 * two stacked results to the cache directory, and returns the header, route and footer image.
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

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.util.screen.DensityUtils;
import app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

/**
 * Holds no fields; each method builds and returns a new bitmap, so a fresh instance works as well
 * as any other, as createShareBitmap shows.
 */
public class ShareImageGenerator {
    /**
     * Produces a 420x68 header with three parts: a ring with the circular avatar inside it on the
     * left, the company and order number in the middle, and at most three characters of state on
     * the right. All coordinates are fixed pixels, so the result does not scale with screen
     * density.
     */
    public Bitmap drawHeaderBitmap(@NonNull Bitmap src, @NonNull String companyStr, @NonNull String orderId, @NonNull String state) {
        Paint circlePaint = new Paint();
        Rect headerRect = new Rect();
        int headerWith = 420;
        int headerHeight = 68;

        int avatarX = 9;
        int circleRadius = 19;
        // Ring centre works out to (9 + 19, 68 / 2) = (28, 34).
        int avatarCenterX = avatarX + circleRadius;
        int avatarCenterY = headerHeight / 2;

        Bitmap headerBitmap = Bitmap.createBitmap(headerWith, headerHeight, Bitmap.Config.ARGB_8888);
        Canvas headerCanvas = new Canvas(headerBitmap);
        headerCanvas.drawColor(Color.parseColor("#317ee7"));

        //1.灰白色头像白色描边
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ContextUtils.getColor(R.color.white_3FFF));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2);
        headerCanvas.drawCircle(avatarCenterX, avatarCenterY, circleRadius, circlePaint);
        headerCanvas.save();
        // Stroke style and colour are cleared so the avatar below is drawn with a plain
        // anti-aliased paint.
        circlePaint.reset();
        headerCanvas.restore();

        //2.头像
        src = BitmapUtils.toCircularBitmap(src);
        // The avatar is cropped to a circle above and scaled into this rectangle because the
        // source rectangle is null. (10,16)-(46,52) shares the ring's centre (28, 34) and is 36
        // pixels wide, so it fits just inside the radius-19 ring.
        RectF dst = new RectF(10, 16, 46, 52);
        circlePaint.setAntiAlias(true);
        headerCanvas.drawBitmap(src, null, dst, circlePaint);
        headerCanvas.save();


        //3.状态
        TextPaint paint = new TextPaint();
        paint.setFakeBoldText(true);
        float stateSize = 24;
        paint.setTextSize(stateSize);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        int topLeftX = 337;
        int topLeftY = 19;
        int botRightX = 420;
        int botRightY = 52;
        headerRect.set(topLeftX, topLeftY, botRightX, botRightY);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float topDistance = fontMetrics.top;
        float bottomDistance = fontMetrics.bottom;
        // Centres the text vertically in the rectangle. Top is negative and bottom positive, so
        // subtracting their average moves the baseline down from centerY. For example, with top
        // -26 and bottom 7, centerY 35 gives 35 + 13 - 3.5 = 44.5, cast to 44.
        int baseline = (int) (headerRect.centerY() - topDistance / 2 - bottomDistance / 2);
        headerCanvas.restore();
        // Keeps only the first three characters so the state fits the 83-pixel strip from x 337 to
        // the right edge; shorter text is drawn as is.
        if (state.length() > 3) {
            state = state.substring(0, 3);
        }
        headerCanvas.drawText(state, headerRect.left, baseline, paint);

        //4.单号
        topLeftX = 55;
        topLeftY = 19;
        botRightX = 327;
        botRightY = 52;
        headerRect.set(topLeftX, topLeftY, botRightX, botRightY);
        // Company and order number share one line, separated by two spaces, and use the same bold
        // 24-pixel white paint as the state.
        String str1ParamTem = companyStr + "  " + orderId;
        float textWidth = paint.measureText(str1ParamTem);
        // When the joined text is wider than 272 pixels (327 - 55), per-character widths are
        // summed. The text is cut before the first character at which the running sum reaches 272.
        // For example, if the sum first reaches it at index 20, characters 0 to 19 are kept.
        if (textWidth > headerRect.right - headerRect.left) {
            float allTextWidth = 0;
            float[] widthArray = new float[str1ParamTem.length()];
            paint.getTextWidths(str1ParamTem, widthArray);
            int endIndex = 1;
            for (int i = 0; i < str1ParamTem.length(); i++) {
                allTextWidth += widthArray[i];
                if (allTextWidth >= headerRect.right - headerRect.left) {
                    endIndex = i;
                    break;
                }
            }
            str1ParamTem = str1ParamTem.substring(0, endIndex);
        }
        // Same vertical band, 19 to 52, as the state, so this baseline equals the one used for the
        // state text.
        baseline = (int) (headerRect.centerY() - topDistance / 2 - bottomDistance / 2);
        headerCanvas.drawText(str1ParamTem, headerRect.left, baseline, paint);
        headerCanvas.save();


        return headerBitmap;
    }


    /**
     * Builds a card from the express-share layout without attaching it to a window. It fills the
     * logo, number, state text and time, renders the view at exactly 210x169 dp, and returns a
     * copy of the rendered pixels.
     */
    public Bitmap createExpressShareCard(Bitmap logoBitmap,  String expressNumber,String recess, String times, String expressInfo){
        View cardView = LayoutInflater.from(ContextUtils.getContext()).inflate(R.layout.layout_express_share, null);
        CircleImageView logo = (KdCircleImageView) cardView.findViewById(R.id.iv_logo);
        TextView tv_expressNumber = cardView.findViewById(R.id.tv_express_number);
        TextView tv_expressInfo = cardView.findViewById(R.id.tv_state);
        TextView tv_times = cardView.findViewById(R.id.tv_time);
        TextView tv_recess = cardView.findViewById(R.id.tv_send_city);


        // The sender city row shows "来自" followed by recess only when recess is not blank.
        // Otherwise it is set to GONE, so it takes no space in the layout.
        if(StringUtils.notBlank(recess)){
            tv_recess.setVisibility(View.VISIBLE);
            tv_recess.setText(String.format("来自%s", recess));
        }else{
            tv_recess.setVisibility(View.GONE);
        }
        logo.setImageBitmap(logoBitmap);
        tv_expressNumber.setText(expressNumber);
        tv_expressInfo.setText(expressInfo);
        tv_times.setText(times);

        // Enabled so that getDrawingCache below returns the rendered view rather than null.
        cardView.setDrawingCacheEnabled(true);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(210f), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(169f), View.MeasureSpec.EXACTLY);

        // A detached view has no size until it is measured and laid out. With EXACTLY specs it
        // takes the full 210x169 dp; without these two calls it would have zero size.
        cardView.measure(widthSpec, heightSpec);
        cardView.layout(0, 0,
                cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        cardView.buildDrawingCache();
        // The cache bitmap belongs to the view, so its pixels are drawn into a new bitmap of the
        // same size that the caller owns.
        Bitmap bitmap = cardView.getDrawingCache();

        Paint paint = new Paint();
        Bitmap returnBitmap = Bitmap.createBitmap(DensityUtils.dp2px(210f), DensityUtils.dp2px(169f),
                Bitmap.Config.ARGB_8888);

        // 把原来的bitmap画到现在的里面
        Canvas canvas = new Canvas(returnBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);


        return returnBitmap;
    }


    /**
     * Draws dateTime in 20-pixel dark text, left-aligned at x 20, on a 420x42 white strip. This
     * strip matches the header width for stacking.
     */
    public Bitmap createSimpleFooter(@NonNull String dateTime) {
        Bitmap footerBitmap = Bitmap.createBitmap(420, 42, Bitmap.Config.ARGB_8888);

        Canvas footerCanvas = new Canvas(footerBitmap);
        footerCanvas.drawColor(Color.WHITE);


        TextPaint paint = new TextPaint();
        float stateSize = 20;
        paint.setTextSize(stateSize);
        paint.setColor(Color.parseColor("#333333"));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        int topLeftX = 20;
        int topLeftY = 8;
        int botRightX = 400;
        int botRightY = 36;
        Rect footerRect = new Rect(topLeftX, topLeftY, botRightX, botRightY);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float topDistance = fontMetrics.top;
        float bottomDistance = fontMetrics.bottom;
        // The band 8 to 36 has centerY 22; the baseline is derived from the font metrics the same
        // way as in the headers.
        int baseline = (int) (footerRect.centerY() - topDistance / 2 - bottomDistance / 2);
        footerCanvas.drawText(dateTime, footerRect.left, baseline, paint);

        return footerBitmap;
    }


    /**
     * Works like drawHeaderBitmap without the avatar and order number. It draws the full state at
     * x 337 and the company name at x 16 on the same 420x68 background and in the same vertical
     * band.
     */
    public Bitmap createBlueHeader(@NonNull String companyStr, @NonNull String state) {
        Rect headerRect = new Rect();
        int headerWith = 420;
        int headerHeight = 68;


        Bitmap headerBitmap = Bitmap.createBitmap(headerWith, headerHeight, Bitmap.Config.ARGB_8888);
        Canvas headerCanvas = new Canvas(headerBitmap);
        headerCanvas.drawColor(Color.parseColor("#317ee7"));


        //3.状态
        TextPaint paint = new TextPaint();
        paint.setFakeBoldText(true);
        float stateSize = 24;
        paint.setTextSize(stateSize);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        int topLeftX = 337;
        int topLeftY = 19;
        int botRightX = 420;
        int botRightY = 52;
        headerRect.set(topLeftX, topLeftY, botRightX, botRightY);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float topDistance = fontMetrics.top;
        float bottomDistance = fontMetrics.bottom;
        int baseline = (int) (headerRect.centerY() - topDistance / 2 - bottomDistance / 2);
        // State is drawn here without the three-character cut used in drawHeaderBitmap.
        headerCanvas.drawText(state, headerRect.left, baseline, paint);


        //4.公司
        topLeftX = 16;
        topLeftY = 19;
        botRightX = 327;
        botRightY = 52;
        headerRect.set(topLeftX, topLeftY, botRightX, botRightY);


        baseline = (int) (headerRect.centerY() - topDistance / 2 - bottomDistance / 2);
        // The colour changes only after the state is drawn, so the state stays white and only the
        // company name uses this colour. Size and bold stay as they were set for the state.
        paint.setColor(Color.parseColor("#33ffffff"));
        headerCanvas.drawText(companyStr, headerRect.left, baseline, paint);


        return headerBitmap;
    }

    /**
     * Uses the same off-screen render-and-copy steps as createExpressShareCard, but with the
     * official order layout and a height of 168 dp.
     */
    public Bitmap createOfficialOrderCard(Bitmap logoBitmap,  String company,String senderInfo, String receiverInfo, String times, String expressInfo){
        View cardView = LayoutInflater.from(ContextUtils.getContext()).inflate(R.layout.official_order_share_card_layout, null);
        CircleImageView logo = (KdCircleImageView) cardView.findViewById(R.id.iv_official_order_com);
        TextView tv_expressCompany = cardView.findViewById(R.id.tv_official_order_com);
        TextView tv_sender = cardView.findViewById(R.id.tv_official_order_send);
        TextView tv_receiver = cardView.findViewById(R.id.tv_official_order_rec);
        TextView tv_times = cardView.findViewById(R.id.tv_official_order_time);
        TextView tv_expressInfo = cardView.findViewById(R.id.tv_official_order_logistics);


        // With a blank company, neither logo nor company text is set, so the layout's own content
        // stays. With a company but a null logo, only the text is set.
        if(StringUtils.notBlank(company)){
            if(logoBitmap!=null){
                logo.setImageBitmap(logoBitmap);
            }
            tv_expressCompany.setText(company);
        }
        tv_sender.setText(senderInfo);
        tv_receiver.setText(receiverInfo);
        tv_times.setText(times);
        tv_expressInfo.setText(expressInfo);

        cardView.setDrawingCacheEnabled(true);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(210f), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(168f), View.MeasureSpec.EXACTLY);

        cardView.measure(widthSpec, heightSpec);
        cardView.layout(0, 0,
                cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        cardView.buildDrawingCache();
        Bitmap bitmap = cardView.getDrawingCache();

        Paint paint = new Paint();
        Bitmap returnBitmap = Bitmap.createBitmap(DensityUtils.dp2px(210f), DensityUtils.dp2px(168f),
                Bitmap.Config.ARGB_8888);

        // 把原来的bitmap画到现在的里面
        Canvas canvas = new Canvas(returnBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return returnBitmap;
    }

    /**
     * Draws a 420x224 block: three icons in a left column, bold user and courier lines at x 75, a
     * separator at y 107, and the order and company texts wrapped in smaller grey type below each
     * bold line.
     */
    public Bitmap createDetailBitmap(@NonNull String userParam, @NonNull String orderParam, @NonNull String courierParam, @NonNull String companyParam) {
        Paint circlePaint = new Paint();
        Rect detailRect = new Rect();

        int detailBitmapWiths = 420;
        int detailBitmapHeight = 224;
        int textStartX = 75;

        Bitmap detailBitmap = Bitmap.createBitmap(detailBitmapWiths, detailBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas detailBitmapCanvas = new Canvas(detailBitmap);
        detailBitmapCanvas.drawColor(Color.parseColor("#f5f6f8"));

        circlePaint.setAntiAlias(true);
        // Each icon is decoded from resources on every call and scaled into a fixed rectangle; the
        // middle one, between y 66 and 103, fills the gap between the top and bottom rows.
        Bitmap iconBitmap = BitmapFactory.decodeResource(ContextUtils.getContext().getResources(), R.drawable.ico_shixiao_ji);
        RectF dstRect = new RectF(16, 22, 44, 50);
        detailBitmapCanvas.drawBitmap(iconBitmap, null, dstRect, circlePaint);
        iconBitmap = BitmapFactory.decodeResource(ContextUtils.getContext().getResources(), R.drawable.ico_dispatch_arrow);
        dstRect.set(21, 66, 39, 103);
        detailBitmapCanvas.drawBitmap(iconBitmap, null, dstRect, circlePaint);
        iconBitmap = BitmapFactory.decodeResource(ContextUtils.getContext().getResources(), R.drawable.ico_shixiao_shou);
        dstRect.set(16, 113, 44, 147);
        detailBitmapCanvas.drawBitmap(iconBitmap, null, dstRect, circlePaint);

        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#e2e2e2"));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(1);
        // Starts at the text column, x 75, and runs to the right edge, so it does not cross the
        // icon column.
        detailBitmapCanvas.drawLine(75, 107, 420, 107, circlePaint);

        TextPaint paint = new TextPaint();
        paint.setFakeBoldText(true);
        float stateSize = 24;
        paint.setTextSize(stateSize);
        paint.setColor(Color.parseColor("#333333"));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        int topLeftX = textStartX;
        int topLeftY = 17;
        int botRightX = 391;
        int botRightY = 50;
        detailRect.set(topLeftX, topLeftY, botRightX, botRightY);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float topDistance = fontMetrics.top;
        float bottomDistance = fontMetrics.bottom;
        // The band 17 to 50 gives centerY 33. The metrics read here are reused for the courier
        // line, since the paint does not change between the two lines.
        int baseline = (int) (detailRect.centerY() - topDistance / 2 - bottomDistance / 2);
        detailBitmapCanvas.drawText(userParam, detailRect.left, baseline, paint);


        topLeftX = textStartX;
        topLeftY = 114;
        botRightX = 391;
        botRightY = 147;
        detailRect.set(topLeftX, topLeftY, botRightX, botRightY);


        baseline = (int) (detailRect.centerY() - topDistance / 2 - bottomDistance / 2);
        detailBitmapCanvas.drawText(courierParam, detailRect.left, baseline, paint);
        // Pairs with the restore after the first wrapped block, which removes that block's
        // translate before the second block is placed.
        detailBitmapCanvas.save();

        // The wrapped texts use 20-pixel regular grey type; the width estimate below divides by
        // this size.
        paint.setFakeBoldText(false);
        paint.setTextSize(20);
        paint.setColor(Color.parseColor("#888888"));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        String textParams;

        // Texts wider than two lines are cut to fit
        float allTextWidth = paint.measureText(orderParam);
        // The limit is two lines of the 316-pixel column (391 - 75), so 632 pixels. Longer text
        // keeps floor(632 / 20) - 1 = 30 characters, which assumes each character is about as wide
        // as the 20-pixel text size.
        float rightX = 2 * (detailRect.right - detailRect.left);
        if (allTextWidth > rightX) {
            int maxwidth = (int) Math.floor(rightX / 20) - 1;
            textParams = orderParam.substring(0, maxwidth);

        } else {
            textParams = orderParam;

        }
        // Wraps within 316 pixels with normal spacing. StaticLayout draws from its own origin, so
        // the canvas is first moved to x 75, y 47, just under the user line.
        StaticLayout layout = new StaticLayout(textParams, paint, detailRect.right - detailRect.left, Layout.Alignment.ALIGN_NORMAL, 1F, 0.0F, true);
        detailBitmapCanvas.translate(detailRect.left, 47);
        layout.draw(detailBitmapCanvas);
        detailBitmapCanvas.restore();


        allTextWidth = paint.measureText(companyParam);

        if (allTextWidth > rightX) {
            int maxwidth = (int) Math.floor(rightX / 20) - 1;
            textParams = companyParam.substring(0, maxwidth);

        } else {
            textParams = companyParam;

        }
        layout = new StaticLayout(textParams, paint, detailRect.right - detailRect.left, Layout.Alignment.ALIGN_NORMAL, 1F, 0.0F, true);
        detailBitmapCanvas.save();
        // The company block starts at y 147, where the courier line's band ends.
        detailBitmapCanvas.translate(detailRect.left, 147);
        layout.draw(detailBitmapCanvas);
        detailBitmapCanvas.restore();


        return detailBitmap;
    }

    /**
     * Output width is the header's width, and its height is the sum of the three heights, e.g. 68
     * + 224 + 42 = 334 for header, detail and simple footer. Each part is drawn at x 0 directly
     * under the previous one, so any part wider than the header is clipped.
     */
    public Bitmap concatBitmapsVertically(@NonNull Bitmap headerBitmap, @NonNull Bitmap detailBitmap, @NonNull Bitmap footerBitmap) {
        int wholeBitmapHeight = headerBitmap.getHeight() + detailBitmap.getHeight() + footerBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(headerBitmap.getWidth(),
                wholeBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(headerBitmap, 0, 0, paint);
        canvas.drawBitmap(detailBitmap, 0, headerBitmap.getHeight(), paint);
        canvas.drawBitmap(footerBitmap, 0, headerBitmap.getHeight() + detailBitmap.getHeight(), paint);
        return bitmap;
    }

    /**
     * Draws a 420x212 route block. Start city and user are centred in the left column (x 16 to
     * 163), end city and user in the right column (x 257 to 404). A plane icon with short lines
     * and the state text sit in the middle.
     */
    public Bitmap createRouteBitmap(@NonNull String startCity, @NonNull String startUser, @NonNull String endCity, @NonNull String endUser, @NonNull String courierStateDesc) {
        Paint circlePaint = new Paint();
        Rect routeRect = new Rect();
        int positionBitmapWiths = 420;
        int positionBitmapHeight = 212;

        Bitmap bitmap = Bitmap.createBitmap(positionBitmapWiths, positionBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas screenCanvas = new Canvas(bitmap);
        screenCanvas.drawColor(Color.parseColor("#f5f6f8"));

        circlePaint.setAntiAlias(true);
        Bitmap planeBitmap = BitmapFactory.decodeResource(ContextUtils.getContext().getResources(), R.drawable.ico_market_plane);
        RectF planeRect = new RectF(198, 77, 222, 99);
        screenCanvas.drawBitmap(planeBitmap, null, planeRect, circlePaint);


        circlePaint.setColor(Color.parseColor("#e2e2e2"));
        circlePaint.setStrokeWidth(1);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Both lines sit at y 88, the vertical middle of the icon (77 to 99). One ends 5 pixels
        // before the icon and the other starts 6 pixels after it.
        screenCanvas.drawLine(173, 88, 193, 88, circlePaint);
        screenCanvas.drawLine(228, 88, 248, 88, circlePaint);


        TextPaint textPaint = new TextPaint();
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(30);
        textPaint.setColor(Color.parseColor("#333333"));
        // With CENTER alignment, drawText gets the rectangle's centerX, so each city is centred in
        // its column: x 89 on the left and 330 on the right.
        textPaint.setTextAlign(Paint.Align.CENTER);
        int topLeftX = 16;
        int topLeftY = 65;
        int botRightX = 163;
        int botRightY = 111;
        routeRect.set(topLeftX, topLeftY, botRightX, botRightY);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topDistance = fontMetrics.top;
        float bottomDistance = fontMetrics.bottom;
        // The band 65 to 111 has centerY 88, the same as the icon's middle, so the cities line up
        // with the plane.
        int baseline = (int) (routeRect.centerY() - topDistance / 2 - bottomDistance / 2);
        screenCanvas.drawText(startCity, routeRect.centerX(), baseline, textPaint);

        topLeftX = 257;
        topLeftY = 65;
        botRightX = 404;
        botRightY = 111;
        routeRect.set(topLeftX, topLeftY, botRightX, botRightY);
        baseline = (int) (routeRect.centerY() - topDistance / 2 - bottomDistance / 2);
        screenCanvas.drawText(endCity, routeRect.centerX(), baseline, textPaint);


        // Names use smaller regular grey type in the band 111 to 157, directly under the cities.
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(24);
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        topLeftX = 16;
        topLeftY = 111;
        botRightX = 163;
        botRightY = 157;
        routeRect.set(topLeftX, topLeftY, botRightX, botRightY);
        baseline = (int) (routeRect.centerY() - topDistance / 2 - bottomDistance / 2);
        screenCanvas.drawText(startUser, routeRect.centerX(), baseline, textPaint);


        topLeftX = 257;
        topLeftY = 111;
        botRightX = 404;
        botRightY = 157;
        routeRect.set(topLeftX, topLeftY, botRightX, botRightY);
        baseline = (int) (routeRect.centerY() - topDistance / 2 - bottomDistance / 2);
        screenCanvas.drawText(endUser, routeRect.centerX(), baseline, textPaint);


        //3.状态
        textPaint.setColor(Color.parseColor("#317ee7"));
        // State keeps the 24-pixel regular style and only changes colour. It is centred at x 210,
        // the middle of the 420-pixel width, below the plane.
        topLeftX = 174;
        topLeftY = 113;
        botRightX = 246;
        botRightY = 146;
        routeRect.set(topLeftX, topLeftY, botRightX, botRightY);
        baseline = (int) (routeRect.centerY() - topDistance / 2 - bottomDistance / 2);
        screenCanvas.drawText(courierStateDesc, routeRect.centerX(), baseline, textPaint);

        return bitmap;
    }

    /**
     * Works like createSimpleFooter, but is 66 pixels tall and centres dateTime at x 210 in the
     * band 14 to 42.
     */
    public Bitmap createCenteredFooter(@NonNull String dateTime) {
        Bitmap footerBitmap = Bitmap.createBitmap(420, 66, Bitmap.Config.ARGB_8888);
        Canvas footerCanvas = new Canvas(footerBitmap);
        footerCanvas.drawColor(Color.WHITE);
        TextPaint paint = new TextPaint();
        float stateSize = 20;
        paint.setTextSize(stateSize);
        paint.setColor(Color.parseColor("#333333"));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        int topLeftX = 20;
        int topLeftY = 14;
        int botRightX = 400;
        int botRightY = 42;
        Rect footerRect = new Rect(topLeftX, topLeftY, botRightX, botRightY);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float topDistance = fontMetrics.top;
        float bottomDistance = fontMetrics.bottom;
        int baseline = (int) (footerRect.centerY() - topDistance / 2 - bottomDistance / 2);
        footerCanvas.drawText(dateTime, footerRect.centerX(), baseline, paint);

        return footerBitmap;
    }

    /**
     * Builds every piece with fixed texts, writes each piece and two stacked images to the cache
     * directory under fixed names, and returns the header, route and centred-footer image (420
     * wide, 68 + 212 + 66 = 346 high).
     */
    public Bitmap createShareBitmap(Activity activity) {
        ShareImageGenerator imageGenerator = new ShareImageGenerator();
        String headerCompanyStr = "圆通";
        String headerOrderIdStr = "1234567890";
        String headerStateStr = "待取件";


        // The avatar is decoded from a drawable resource; the state text here has three
        // characters, so the header's cut leaves it whole.
        Bitmap header = imageGenerator.drawHeaderBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.kd100_loading_fail)
                , headerCompanyStr
                , headerOrderIdStr
                , headerStateStr);
        // An IOException from creating the file is only printed, so saving still goes ahead; the
        // same steps repeat for each piece below.
        File cacheFile = new File(FileUtils.getCacheDirectory(activity, FileDirectory.logoDirName),
                "drawBitmapHeader");
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            cacheFile.delete();
        }

        BitmapUtils.saveBitmapWithQuality(header, cacheFile, 100);


        //2.底部菜单
        String senderStr = "张三 13800000000";
        String senderAddrStr = "示例省示例市示例区示例街道示例路一号示例园区示例省示例市示例区示例街道示例路一号示例园区";
        String receiverStr = "张三 13800000000";
        String receiverAddrStr = "示例省示例市示例区示例街道示例路一号示例园区示例省示例市示例区示例街道示例路一号示例园区";
        String importDateTip = "寄出日期：2020/09/12 16:01";


        Bitmap footer = imageGenerator.createSimpleFooter(importDateTip);
        cacheFile = new File(FileUtils.getCacheDirectory(activity, FileDirectory.logoDirName),
                "drawBitmapFooter");
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            cacheFile.delete();
        }

        BitmapUtils.saveBitmapWithQuality(footer, cacheFile, 100);

        Bitmap footer2 = imageGenerator.createCenteredFooter(importDateTip);
        cacheFile = new File(FileUtils.getCacheDirectory(activity, FileDirectory.logoDirName),
                "fileFooterBitmap2");
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            cacheFile.delete();
        }

        BitmapUtils.saveBitmapWithQuality(footer2, cacheFile, 100);

        Bitmap detail = imageGenerator.createDetailBitmap(senderStr
                , senderAddrStr
                , receiverStr
                , receiverAddrStr);

        cacheFile = new File(FileUtils.getCacheDirectory(activity, FileDirectory.logoDirName),
                "drawBitmapContent");
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            cacheFile.delete();
        }


        BitmapUtils.saveBitmapWithQuality(detail, cacheFile, 100);
        String startCityStr = "乌鲁木齐市";
        String startUserStr = "王五";
        String endCityStr = "天津市";
        String endUserStr = "王五";
        String stateStr = "待揽收啊";

        Bitmap position = imageGenerator.createRouteBitmap(startCityStr
                , startUserStr
                , endCityStr
                , endUserStr
                , stateStr);
        cacheFile = new File(FileUtils.getCacheDirectory(activity, FileDirectory.logoDirName),
                "drawBitmapContent2");
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            cacheFile.delete();
        }
        BitmapUtils.saveBitmapWithQuality(position, cacheFile, 100);


        // The same header bitmap goes into both stacked images; concatBitmapsVertically only reads
        // its inputs.
        Bitmap whole = imageGenerator.concatBitmapsVertically(header, detail, footer);
        cacheFile = new File(FileUtils.getCacheDirectory(activity, FileDirectory.logoDirName),
                "wholeBitmap");
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            cacheFile.delete();
        }

        BitmapUtils.saveBitmapWithQuality(whole, cacheFile, 100);


        // This second stacked image is the one returned.
        Bitmap whole2 = imageGenerator.concatBitmapsVertically(header, position, footer2);
        cacheFile = new File(FileUtils.getCacheDirectory(activity, FileDirectory.logoDirName),
                "wholeBitmap2");
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            cacheFile.delete();
        }
        BitmapUtils.saveBitmapWithQuality(whole2, cacheFile, 100);

        return whole2;
    }

}
