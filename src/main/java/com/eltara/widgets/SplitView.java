package com.eltara.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The tear line between two parts of a ticket-like card: a half-circle notch at each side and a
 * dashed line between them.
 */
public class SplitView extends View {

    private final Paint notchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float notchRadius;

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        notchRadius = 8 * density;
        notchPaint.setColor(Color.parseColor("#F2F2F2"));
        dashPaint.setColor(Color.parseColor("#E5E5E5"));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(density);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    /**
     * Color of the notches, normally the page background.
     */
    public void setNotchColor(int color) {
        notchPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (notchRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawCircle(0, centerY, notchRadius, notchPaint);
        canvas.drawCircle(getWidth(), centerY, notchRadius, notchPaint);
        canvas.drawLine(notchRadius * 1.5f, centerY, getWidth() - notchRadius * 1.5f, centerY, dashPaint);
    }
}
