/*
 * Draws a dashed line, horizontal or vertical, with gap, thickness, dash length and colour from
 * attributes. onMeasure records the available length along each axis (spec size minus padding) and
 * sizes the cross axis to the thickness. onDraw then steps along the recorded length, drawing a
 * dash of dashLength every dashLength + gap. Only the colour can change at runtime.
 */
package com.eltara.widgets.dash;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.widgets.R;

/**
 * 描述:可配置的虚线
 */
public class DashView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final String TAG = "DashView";
    public static final int DEFAULT_ORIENTATION = Orientation.ORIENTATION_HORIZONTAL;
    /**
     * Defaults are passed to getDimension, so they are used as raw pixels without density scaling.
     */
    public static final int DEFAULT_GAP = 100;//虚线间距
    public static final int DEFAULT_THICKNESS = 10;//粗细
    public static final int DEFAULT_LENGTH = 100;//虚线长度
    public static final int DEFAULT_COLOR = 0xff9e9e9e;//虚线颜色


    private float gap;
    private float thickness;
    private float dashLength;
    private int lineColor;

    private int measuredWidth;
    private int measuredHeight;

    private int orientation;

    public DashView(Context context) {
        this(context,null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashView);
        gap = a.getDimension(R.styleable.DashView_gap, DEFAULT_GAP);
        thickness = a.getDimension(R.styleable.DashView_thickness, DEFAULT_THICKNESS);
        dashLength = a.getDimension(R.styleable.DashView_dashLength, DEFAULT_LENGTH);
        lineColor = a.getColor(R.styleable.DashView_dashColor, DEFAULT_COLOR);
        orientation = a.getInteger(R.styleable.DashView_orientation, DEFAULT_ORIENTATION);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both axes are recorded; the draw methods use only the one along the line.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (orientation == Orientation.ORIENTATION_HORIZONTAL) {
            // The cross axis is the thickness truncated to int, e.g. 10.6 becomes 10.
            setMeasuredDimension(measuredWidth, (int) thickness);
        } else {
            setMeasuredDimension((int) thickness, measuredHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //基本线条设置
        paint.setColor(lineColor);
        // The stroke is centred on the line, which is why the draw methods shift by half the
        // thickness.
        paint.setStrokeWidth(thickness);
        switch (orientation) {
            case Orientation.ORIENTATION_HORIZONTAL:
                drawHorizontal(canvas);
                break;
            case Orientation.ORIENTATION_VERTICAL:
                drawVertical(canvas);
                break;
            // Unrecognised orientation values draw horizontally.
            default:
                drawHorizontal(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas) {
        // save and restore undo the loop's translations so later drawing starts from the original
        // origin.
        canvas.save();
        float[] points = new float[]{0f, 0f, dashLength, 0f};
        canvas.translate(0, thickness / 2);
        // A dash starts at every offset up to and including measuredWidth: width 300, length 100
        // and gap 100 give dashes at 0 and 200, stopping at 400.
        for (float i = 0; i <= measuredWidth; i += dashLength + gap) {
            canvas.drawLines(points, paint);
            canvas.translate(dashLength + gap, 0f);
        }
        canvas.restore();
    }

    public void drawVertical(Canvas canvas) {
        canvas.save();
        float[] points = new float[]{0f, 0f, 0f, dashLength};
        // Shifting by half the thickness keeps the whole stroke inside the view's thickness-wide
        // width.
        canvas.translate(thickness / 2, 0f);
        for (float i = 0; i <= measuredHeight; i += dashLength + gap) {
            canvas.drawLines(points, paint);
            canvas.translate(0f, dashLength + gap);
        }
        canvas.restore();
    }

    public void setDashLineColor(int color){
        this.lineColor = color;
        // invalidate only redraws, since the colour does not affect the measured size.
        invalidate();
    }
}
