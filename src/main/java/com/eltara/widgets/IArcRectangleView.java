/*
 * Custom view that paints one green shape: a filled rectangle with a filled arc segment bulging
 * below it. The paint and both bounds objects are created once in the constructors. onDraw only
 * resets their values, so drawing allocates nothing.
 */
package com.eltara.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绘制弧形与矩形组合图形的 View
 */
public class IArcRectangleView extends View {
    private static String label = "自定义绘图";

    private Paint paint ;
    private RectF arcBounds;
    private RectF rectBounds;

    public IArcRectangleView(Context context) {
        super(context);
        initPaint();
        initRects();
    }

    public IArcRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initRects();
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // super.onMeasure then sets the measured size again, so its result is the one that stands.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * initial paint
     */
    private void initPaint(){
        paint=new Paint();
        paint.setStrokeWidth(1.0F);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * initial rect
     */
    private void initRects(){
        arcBounds=new RectF();
        rectBounds=new RectF();
    }

    /**
     * draw self view
     * @param canvas target canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        getWidth();
        getHeight();
        super.onDraw(canvas);

        paint.setColor(0xff00ff00);

        // Sizes are fixed pixels, not the view's size. The rectangle spans 1080×360; the oval
        // spans 1080×400.
        float w=1080f;
        float h1=400f;
        float h2=360f;
        arcBounds.set(0,0,w,h1);

        float startAngle=45f;
        float sweepAngle=90f;
        rectBounds.set(0,0,w,h2);

        // With a FILL paint and useCenter false, the area between the 45°–135° arc and its chord
        // is filled. That is the bottom of the oval, so it reaches y=400, 40 px below the
        // rectangle.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        canvas.drawRect(rectBounds, paint);
    }
    private int parseColor(String colorStr) {
        // Skips a two-character prefix and forces full alpha: "0x336699" parses "336699" into
        // 0xff336699.
        return 0xff000000 | Integer.parseInt(colorStr.substring(2), 16);
    }
}
