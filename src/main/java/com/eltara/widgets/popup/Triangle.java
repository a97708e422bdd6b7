/*
 * Custom view that fills a triangle spanning its whole canvas, pointing down, up or right
 * according to its type, which starts as down. setType stores the type and invalidates, so the
 * next onDraw uses it.
 */
package com.eltara.widgets.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按类型（上、下、右）绘制的三角形箭头
 */
public class Triangle extends View {

    private int type = 1;
    public static final int TYPE_UP = 0;
    public static final int TYPE_DOWN = 1;
    public static final int TYPE_RIGHT = 2;

    public Triangle(Context context) {
        super(context);
    }

    public Triangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The triangle spans the full canvas, so its proportions follow the size the parent gives
        // this view. Example for TYPE_RIGHT at 6 by 12 px: the points are (0,0), (6,6) and (0,12).
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        Path path = new Path();
        // A type other than the three constants leaves the path empty, so nothing is drawn.
        if (type == TYPE_DOWN) {
            path.moveTo(0, 0); // 此点为多边形的起点
            path.lineTo(width, 0);
            path.lineTo(width / 2, height);
            path.lineTo(0, 0);
        } else if (type == TYPE_UP) {
            path.moveTo(0, height);
            path.lineTo(width, height);
            path.lineTo(width / 2, 0);
            path.close();
        } else if (type == TYPE_RIGHT) {
            path.moveTo(0,0);
            path.lineTo(width, height / 2);
            path.lineTo(0, height);
            path.close(); // 使这些点构成封闭的多边形
        }
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#9a000000"));
        // 根据一组点的路径绘制封闭的多边形，根据Paint参数可以填充，或只绘制边框
        canvas.drawPath(path, mPaint);
    }

    public boolean isDown(){
        return type == TYPE_DOWN;
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

}
