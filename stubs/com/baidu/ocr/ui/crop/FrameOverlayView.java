/*
 * Stand-in for the Baidu OCR UI library (com.baidu.ocr.ui / ocr.sdk), a vendor aar that no registry serves.
 * FrameOverlayView: dims the picture outside a crop frame (inset 8% of the width, centred, 3:4 high as wide at most
 * 80% of the height) and draws the frame's border; getFrameRect gives the frame in view coordinates.
 */
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FrameOverlayView extends View {
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shade.setColor(Color.argb(160, 0, 0, 0));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inset = (int) (w * 0.08f);
        int width = w - 2 * inset;
        int height = Math.min((int) (width * 0.75f), (int) (h * 0.8f));
        int top = (h - height) / 2;
        frame.set(inset, top, inset + width, top + height);
    }

    public Rect getFrameRect() {
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, shade);
        canvas.drawRect(0, frame.bottom, w, h, shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }
}
