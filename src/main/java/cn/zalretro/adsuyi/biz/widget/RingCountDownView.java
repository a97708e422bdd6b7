/*
 * Draws a rounded-rectangle frame filled with the background colour and, while a countdown runs, a
 * stroked outline along it that shrinks as time passes. onSizeChanged builds ringPath from the
 * view size. startCountdown animates progress linearly from 0 to 100, and each frame stores
 * progress and requests a redraw, which onDraw turns into a segment of ringPath. The view stays
 * unclickable while the animator runs and becomes clickable again when it ends or is cancelled.
 */
package cn.zalretro.adsuyi.biz.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.zalretro.adsuyi.R;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

/**
 * description：自定义view：环形倒计时
 */
public class RingCountDownView extends View {
    private Path ringPath = new Path();
    private Path progressPath = new Path();
    private RectF rect;
    private int color;
    private int bgColor;
    private float strokeWidth;
    private float cornerRadius;
    /**
     * Countdown length in seconds; it must be set before startCountdown, which reads it once when
     * building the animator.
     */
    private int countdownTime;
    private Paint progressPaint;
    private Paint bgPaint;
    private ValueAnimator animator;

    public RingCountDownView(Context context) {
        this(context, null);
    }

    public RingCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.adsuyi_ring_countdown_view);
        color = array.getColor(R.styleable.adsuyi_ring_countdown_view_adsuyi_color, context.getResources().getColor(R.color.adsuyi_colorPrimary));
        bgColor = array.getColor(R.styleable.adsuyi_ring_countdown_view_adsuyi_bg_color, context.getResources().getColor(R.color.adsuyi_colorSecondary));
        strokeWidth = array.getDimension(R.styleable.adsuyi_ring_countdown_view_adsuyi_width, ADSuyiDisplayUtil.dp2px(3));
        cornerRadius = array.getDimension(R.styleable.adsuyi_ring_countdown_view_adsuyi_corner_radius, ADSuyiDisplayUtil.dp2px(8));
        array.recycle();
    }

    private void initPaints() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // FILL_AND_STROKE paints the whole rounded rectangle in bgColor, not just its border.
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(color);


        setWillNotDraw(false);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(ringPath, bgPaint);

        if (progress > 0) {
            PathMeasure pm = new PathMeasure(ringPath, false);
            float len = pm.getLength();
            // Progress is a percentage of the outline length: with a 400 px outline and progress
            // 25, draw is 100 and the segment from 100 to 400 (300 px) is kept, so the stroke
            // shrinks from the path start toward its end as progress climbs to 100.
            float draw = len * (progress / 100f);
            progressPath.reset();
            pm.getSegment(draw, len, progressPath, true);
            canvas.drawPath(progressPath, progressPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Insets the rectangle by half the stroke so the centred stroke stays inside the view: for
        // a 200 x 100 view with a 6 px stroke the rect runs from 3,3 to 197,97.
        float s = strokeWidth / 2;
        rect = new RectF(s, s, w - s, h - s);
        ringPath.reset();
        ringPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void startCountdown() {
        // A running countdown is left alone; otherwise a fresh animator replaces any finished or
        // cancelled one.
        if (animator == null || !animator.isRunning()) {
            setClickable(false);
            animator = ValueAnimator.ofFloat(0f, 100f);
            // A countdownTime of 5 gives 5000 ms; the long literal keeps the product in long
            // arithmetic.
            animator.setDuration(countdownTime * 1000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            animator.start();
        }
    }

    /**
     * Percentage 0..100 written by the animator and read by onDraw; it keeps its last value after
     * a cancel.
     */
    float progress;
}
