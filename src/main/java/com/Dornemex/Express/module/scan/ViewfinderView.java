package com.Dornemex.Express.module.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.scan.camera.CameraManager;

/**
 * 扫码取景框：取景框外是半透明蒙版，框内有上下移动的扫描线，框下方是手电筒开关。
 * 模式 1 是方形的扫码框（条形码/二维码），模式 2 是扁长的批量扫描框。识别成功后在框内画出识别到的图像。
 */
public final class ViewfinderView extends View {

    public interface FlashLightCallBack {
        void onFlashLightClick();
    }

    private static final int MODE_SCAN_CODE = 1;
    private static final int MODE_BATCH = 2;
    private static final long LASER_DURATION_MS = 2000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
    private final int tipColor;
    private final Rect flashLightRect = new Rect();

    private int viewFindViewMode = MODE_SCAN_CODE;
    private Bitmap resultBitmap;
    private FlashLightCallBack flashLightCallBack;
    private ValueAnimator laserAnimator;
    private float laserFraction;
    private boolean miniMode;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = ContextCompat.getColor(context, R.color.viewfinder_mask);
        resultColor = ContextCompat.getColor(context, R.color.result_view);
        frameColor = ContextCompat.getColor(context, R.color.viewfinder_frame);
        laserColor = ContextCompat.getColor(context, R.color.viewfinder_laser);
        tipColor = ContextCompat.getColor(context, R.color.tip_color);
    }

    /**
     * 1：扫码（方形框）；2：批量扫描（条形码框）。切换后取景框重新计算。
     */
    public void setViewFindViewMode(int mode) {
        viewFindViewMode = mode;
        if (mode == MODE_BATCH) {
            CameraManager.get().setBarCodeFramingRect();
        } else {
            CameraManager.get().setQrcodeFramingRect();
        }
        CameraManager.get().resetFramingRectInPreview();
        invalidate();
    }

    public int getViewFindViewMode() {
        return viewFindViewMode;
    }

    /**
     * 小窗扫码页：只画取景框和扫描线，不显示手电筒。
     */
    public void initMiniAnimation() {
        miniMode = true;
        startLaserAnimation();
    }

    public void setFlashLightCallBack(FlashLightCallBack callBack) {
        this.flashLightCallBack = callBack;
    }

    /**
     * 清掉上一次的识别图像，回到扫描状态。
     */
    public void drawViewfinder() {
        resultBitmap = null;
        startLaserAnimation();
        invalidate();
    }

    /**
     * 在取景框内画出识别到条码的图像。
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    private void startLaserAnimation() {
        if (laserAnimator != null && laserAnimator.isRunning()) {
            return;
        }
        laserAnimator = ValueAnimator.ofFloat(0f, 1f);
        laserAnimator.setDuration(LASER_DURATION_MS);
        laserAnimator.setRepeatCount(ValueAnimator.INFINITE);
        laserAnimator.setInterpolator(new LinearInterpolator());
        laserAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                laserFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        laserAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLaserAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (laserAnimator != null) {
            laserAnimator.cancel();
            laserAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (resultBitmap != null) {
            paint.setAlpha(0xFF);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }

        // 四角边框
        paint.setColor(frameColor);
        int corner = Math.min(frame.width(), frame.height()) / 8;
        int thick = 6;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // 扫描线
        paint.setColor(laserColor);
        int laserY = frame.top + (int) (frame.height() * laserFraction);
        canvas.drawRect(frame.left + thick, laserY - 1, frame.right - thick, laserY + 2, paint);

        if (!miniMode) {
            // 取景框下方的手电筒开关
            paint.setColor(tipColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            String text = "轻触照亮";
            float textY = frame.bottom - paint.getTextSize();
            canvas.drawText(text, frame.centerX(), textY, paint);
            int half = (int) (paint.measureText(text) / 2);
            flashLightRect.set(frame.centerX() - half, (int) (textY - paint.getTextSize()),
                    frame.centerX() + half, (int) (textY + paint.getTextSize() / 2));
        } else {
            flashLightRect.setEmpty();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (flashLightCallBack != null && !flashLightRect.isEmpty()
                && flashLightRect.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                flashLightCallBack.onFlashLightClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
