/*
 * Clips an image view to a rounded rectangle whose four corner radii come from XML attributes. The
 * constructors resolve the radii once in init. onLayout records the current size, and onDraw
 * builds a clockwise path from those values and clips the canvas before the image is drawn. When
 * the view is too small to fit the radii, the image is drawn unclipped.
 */
package com.eltara.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundImageView extends androidx.appcompat.widget.AppCompatImageView {
    private final int styleRes = 0;
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    float viewWidth;
    float viewHeight;

    public CustomRoundImageView(Context context) {
        this(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView);

        radius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_roundIv_radius, 0);

        leftTopRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_roundIv_left_top_radius, 0);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_roundIv_right_top_radius, 0);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_roundIv_right_bottom_radius, 0);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_roundIv_left_bottom_radius, 0);

        // A corner value of 0 counts as unset and takes radius, so one corner cannot be made
        // square while radius is non-zero.
        if (leftTopRadius == 0) {
            leftTopRadius = radius;
        }
        if (rightTopRadius == 0) {
            rightTopRadius = radius;
        }
        if (rightBottomRadius == 0) {
            rightBottomRadius = radius;
        }
        if (leftBottomRadius == 0) {
            leftBottomRadius = radius;
        }

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //保证显示空间足够放置圆角，空间不够时不裁剪四个角
        //左侧较大圆角半径与右侧较大圆角半径之和
        int width = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        //上方较大圆角半径与下方较大圆角半径之和
        int height = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);

        // Example: left-top 20, left-bottom 10, right-top 30 and right-bottom 5 need width
        // 20+30=50 and height 30+10=40, so a view 45 pixels wide skips clipping.
        if (viewWidth >= width && viewHeight >= height) {
            Path path = new Path();
            //顺时针描点
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            // Each corner is a quadratic curve whose control point is the rectangle's corner,
            // giving a rounded corner that is close to, but not exactly, a circular arc.
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);


            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here for onDraw; before the first layout both values are 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
