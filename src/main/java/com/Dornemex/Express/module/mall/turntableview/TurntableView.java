package com.Dornemex.Express.module.mall.turntableview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖大转盘：mPanNum 个扇区，每个扇区有背景色、奖品名与奖品图。startRotate 转 rotateNum 整圈后让指定扇区停在
 * 顶部指针下，转完通过 ITurntableListener 回报扇区序号与奖品名。setStopRotate(true) 后不再开始新的旋转，也不再回报。
 */
public class TurntableView extends View {

    private int mPanNum = 0;
    private final List<Integer> backColors = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();

    private long mDuration = 3000;
    private int rotateNum = 4;
    private boolean stopRotate = false;
    /** 当前转角（度，顺时针） */
    private float angle = 0;
    private ValueAnimator animator;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF imageRect = new RectF();

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 转盘是正方形，边长取可用宽度
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    public int getmPanNum() {
        return mPanNum;
    }

    public void setmDuration(long duration) {
        this.mDuration = duration;
    }

    public void setRotateNum(int rotateNum) {
        this.rotateNum = rotateNum;
    }

    public void setStopRotate(boolean stopRotate) {
        this.stopRotate = stopRotate;
    }

    public void setBackColor(List<Integer> colors) {
        backColors.clear();
        if (colors != null) {
            backColors.addAll(colors);
        }
        invalidate();
    }

    /**
     * @param panNum  扇区数
     * @param names   每个扇区的奖品名
     * @param bitmaps 每个扇区的奖品图
     */
    public void setDatas(int panNum, List<String> names, List<Bitmap> bitmaps) {
        this.mPanNum = panNum;
        this.names.clear();
        this.bitmaps.clear();
        if (names != null) {
            this.names.addAll(names);
        }
        if (bitmaps != null) {
            this.bitmaps.addAll(bitmaps);
        }
        invalidate();
    }

    /** 转盘回到初始位置（第 0 个扇区在指针下） */
    public void initRotate() {
        cancelAnimator();
        angle = 0;
        invalidate();
    }

    public void cancelAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 旋转 rotateNum 圈后停在 position 扇区
     */
    public void startRotate(final int position, final ITurntableListener listener) {
        if (stopRotate || mPanNum <= 0) {
            return;
        }
        cancelAnimator();
        float sweep = 360f / mPanNum;
        float start = angle % 360;
        float stop = (360 - (position % mPanNum) * sweep) % 360;
        float target = rotateNum * 360 + stop;
        animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(mDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null && !stopRotate) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (listener != null && !stopRotate) {
                    int index = position % mPanNum;
                    listener.onEnd(index, index < names.size() ? names.get(index) : "");
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPanNum <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = size / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / mPanNum;

        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < mPanNum; i++) {
            // 第 i 个扇区以 -90 + i * sweep 度为中心（-90 度是顶部指针）
            float center = -90 + i * sweep;
            sectorPaint.setColor(i < backColors.size() ? backColors.get(i) : Color.WHITE);
            canvas.drawArc(oval, center - sweep / 2, sweep, true, sectorPaint);

            canvas.save();
            canvas.rotate(center + 90, cx, cy);
            if (i < names.size() && names.get(i) != null) {
                canvas.drawText(names.get(i), cx, cy - radius * 0.75f, textPaint);
            }
            Bitmap bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
            if (bitmap != null) {
                float half = radius * 0.15f;
                float top = cy - radius * 0.65f;
                imageRect.set(cx - half, top, cx + half, top + half * 2);
                canvas.drawBitmap(bitmap, null, imageRect, null);
            }
            canvas.restore();
        }
        canvas.restore();
    }
}
