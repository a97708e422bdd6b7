/*
 * Draws a pull-to-refresh header shaped as a box whose two side flaps open with the pull distance,
 * then plays a refresh sequence on top of it. onMeasure caches the view size. onDraw rebuilds
 * every shape from that size and from fields written by setDistance and the animators: angle and
 * mirrorAngle for the flaps, sloganOffset and shakeOffset for the slogan frames, and
 * bounceFraction for the handle. setViewStatus with REFRESHING opens the flaps fully and starts
 * the slogan, swing and bounce animators. When the slogan animator ends, it moves the state to
 * START_SHAKE and starts the shake, and resetToStart cancels the running animators and returns to
 * START.
 */
package com.eltara.widgets.refreshheader;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.eltara.widgets.R;

/**
 * 刷新头部
 */
public class QueryRefreshHeaderView extends View {
    private static final String TAG = "QueryRefreshHeaderView";
    /**
     * Decides what onDraw shows: the slogan appears only in START_SLOGAN or START_SHAKE, the
     * curved handle only in START_SHAKE, and setDistance acts only in START.
     */
    private RefreshState2 state;
    Paint paint;

    // measured dimensions
    private int measuredWidth;
    private int measuredHeight;
    // shaking state

    private int shakeOffset;
    // slogan
    private int sloganOffset;
    /**
     * Seven slogan frames decoded once at construction; sloganPoints holds each frame's last drawn
     * position, written while the slogan spreads and read back while it shakes.
     */
    private Bitmap[] sloganBitmaps;
    private HeaderPoint[] sloganPoints;
    //四个顶点
    HeaderPoint leftPivot;
    /**
     * Each swing end lies one radius from its pivot in the direction of angle (left) or
     * mirrorAngle (right); pivots and ends are all overwritten at the start of every onDraw.
     */
    HeaderPoint leftSwingEnd;
    HeaderPoint rightPivot;
    HeaderPoint rightSwingEnd;

    /**
     * Inner pivots sit 10px closer to the centre and 20px higher than the outer ones, forming the
     * narrower far edge of the top face.
     */
    HeaderPoint leftInnerPivot ;
    HeaderPoint leftInnerSwingEnd ;
    HeaderPoint rightInnerPivot ;
    HeaderPoint rightInnerSwingEnd ;

    // finger
    private Bitmap handBitmap;
    // logo
    private Bitmap logoBitmap;
    private RectF shadowRect;
    // animator
    private ValueAnimator swingAnimator;
    private ValueAnimator shakeAnimator;
    private ValueAnimator sloganAnimator;
    private ValueAnimator bounceAnimator;
    // paths
    Path leftFacePath = new Path();
    /**
     * Paths are reused across frames and reset right after each is drawn; without the reset the
     * next frame would append to the old outline.
     */
    Path rightFacePath = new Path();
    Path topFacePath = new Path();
    Path sidePath = new Path();
    Path auxPath = new Path();
    Path handlePath = new Path();
    // animator values

    int distance = 0;

    /**
     * Left flap direction in degrees: 0 points the flap at the view centre (folded shut), and
     * negative values turn it outward, down to -210 when fully open.
     */
    int angle = 0;

    /**
     * Right flap angle, kept as |angle| - 180 so the cosine flips sign while the sine stays the
     * same, mirroring the left flap across the vertical centre line; -180 here matches angle 0.
     */
    int mirrorAngle = -angle - 180;
    /**
     * Runs from 0 toward -1 during the bounce; its absolute value times 20 is the handle's dip in
     * px.
     */
    private float bounceFraction;
    /**
     * Half-width in px of the box's lower edge; innerRadius is the half-width of its raised upper
     * edge.
     */
    private int outerRadius = 54;
    private int innerRadius = 44;
    private int handleWidth = 40;
    private int logoHeight = 70;
    private Rect logoRect = new Rect();

    public QueryRefreshHeaderView(Context context) {
        this(context, null);
    }

    public QueryRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QueryRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    /**
     * 加载图片
     * 初始化对象
     */
    private void initResources() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftSwingEnd = new HeaderPoint(0, 0);
        rightSwingEnd = new HeaderPoint(0, 0);
        leftInnerSwingEnd = new HeaderPoint(0, 0);
        rightInnerSwingEnd = new HeaderPoint(0, 0);
        leftPivot = new HeaderPoint(0, 0);
        leftInnerPivot = new HeaderPoint(0, 0);
        rightPivot = new HeaderPoint(0, 0);
        rightInnerPivot = new HeaderPoint(0, 0);
        int[] sloganFrameIds = new int[]{
                R.drawable.header_slogan_1,
                R.drawable.header_slogan_2,
                R.drawable.header_slogan_3,
                R.drawable.header_slogan_4,
                R.drawable.header_slogan_5,
                R.drawable.header_slogan_6,
                R.drawable.header_slogan_7
        };

        sloganBitmaps = new Bitmap[sloganFrameIds.length];
        sloganPoints = new HeaderPoint[sloganFrameIds.length];
        for (int i = 0; i < sloganFrameIds.length; i++) {
            sloganBitmaps[i] = BitmapFactory.decodeResource(getResources(), sloganFrameIds[i]);
            sloganPoints[i] = new HeaderPoint();
        }

        handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.header_hand);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.header_logo);
        shadowRect = new RectF();

        // Starting in START lets setDistance react to pulls straight away.
        state = RefreshState2.START;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw and setDistance; both stay 0 until the first measure.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        //定义四个顶点位置
        leftPivot.x = measuredWidth / 2 - outerRadius;
        // Outer pivots sit on the horizontal centre line, outerRadius either side of centre; in a
        // 300x200 view the left pivot is (96, 100) and the inner left pivot is (106, 80).
        leftPivot.y = measuredHeight / 2;
        leftInnerPivot.x = measuredWidth / 2 - innerRadius;
        leftInnerPivot.y = measuredHeight / 2 - 20;

        rightPivot.x = measuredWidth / 2 + outerRadius;
        rightPivot.y = measuredHeight / 2;
        rightInnerPivot.x = measuredWidth / 2 + innerRadius;
        rightInnerPivot.y = measuredHeight / 2 - 20;
        //根据旋转角度得到 当前宝箱的具体四个顶点位置
        leftSwingEnd.setX((float) (leftPivot.x + outerRadius * Math.cos(angle * 3.14 / 180)));
        // Degrees are converted using 3.14 for pi. At angle 0 the left end is (leftPivot.x + 54,
        // leftPivot.y), the view centre; at -210 it is about 47px further out and 27px lower,
        // since cos(-210°) ≈ -0.87 and sin(-210°) = 0.5.
        leftSwingEnd.setY((float) (leftPivot.y + outerRadius * Math.sin(angle * 3.14 / 180)));

        leftInnerSwingEnd.setX((float) (leftInnerPivot.x + innerRadius * Math.cos(angle * 3.14 / 180)));
        leftInnerSwingEnd.setY((float) (leftInnerPivot.y + innerRadius * Math.sin(angle * 3.14 / 180)));

        // With mirrorAngle -180 the right end also lands on the centre, so at rest both flaps meet
        // in the middle.
        rightSwingEnd.setX((float) (rightPivot.x + outerRadius * Math.cos(mirrorAngle * 3.14 / 180)));
        rightSwingEnd.setY((float) (rightPivot.y + outerRadius * Math.sin(mirrorAngle * 3.14 / 180)));

        rightInnerSwingEnd.setX((float) (rightInnerPivot.x + innerRadius * Math.cos(mirrorAngle * 3.14 / 180)));
        rightInnerSwingEnd.setY((float) (rightInnerPivot.y + innerRadius * Math.sin(mirrorAngle * 3.14 / 180)));


       //绘制宝箱

        paint.setAntiAlias(true);
        // Anti-aliasing is re-enabled just above because paint.reset() at the end of the previous
        // frame cleared it; that reset also restores FILL style, which these filled shapes need
        // after the handle's STROKE drawing.
        paint.setColor(Color.parseColor("#caa36d"));
        //顶面
        topFacePath.moveTo(leftInnerPivot.x, leftInnerPivot.y);
        topFacePath.lineTo(rightInnerPivot.x, rightInnerPivot.y);
        topFacePath.lineTo(rightPivot.x, rightPivot.y);
        topFacePath.lineTo(leftPivot.x, leftPivot.y);
        topFacePath.close();
        canvas.drawPath(topFacePath, paint);
        topFacePath.reset();
        //侧面
        paint.setColor(Color.parseColor("#e1be7f"));

        // Side strip: a rectangle innerRadius either side of centre, spanning the 20px between the
        // inner and outer pivot heights.
        sidePath.moveTo(leftInnerPivot.x, leftInnerPivot.y);
        sidePath.lineTo(rightInnerPivot.x, rightInnerPivot.y);
        sidePath.lineTo(rightInnerPivot.x, rightPivot.y);
        sidePath.lineTo(leftInnerPivot.x, leftPivot.y);
        sidePath.close();
        canvas.drawPath(sidePath, paint);
        sidePath.reset();
        //左右两面
            drawFaces(canvas);
        // draw slogan if refreshing
            drawSlogan(canvas);
        // 绘制阴影
        paint.setColor(Color.parseColor("#eee7df"));
        // The shadow reaches 10px past each outer pivot and runs from 50 to 80px below the pivots;
        // the logo drawn next covers it down to 70px, so only its lower 10px shows.
        shadowRect.left = leftPivot.x - 10;
        shadowRect.right = rightPivot.x + 10;
        shadowRect.top = leftPivot.y + logoHeight - 20;
        shadowRect.bottom = leftPivot.y +logoHeight + 10;
        canvas.drawOval(shadowRect, paint);
        // 绘制logo
        logoRect.set((int)leftPivot.x,(int) leftPivot.y, (int)rightPivot.x, (int)rightPivot.y + logoHeight);
        // The logo is scaled into the box front, between the outer pivots and logoHeight tall
        // below them, and is painted over the shadow because it is drawn later.
        canvas.drawBitmap(logoBitmap, null, logoRect, paint);
        // 绘制宝箱把手
        if (state != RefreshState2.START_SHAKE) {
            // Outside START_SHAKE the handle is a straight 40px line centred horizontally,
            // logoHeight/3 + 6 = 29px below the pivots (integer division gives 23).
            paint.setColor(Color.parseColor("#c2a175"));
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.STROKE);
            handlePath.moveTo(leftPivot.x + outerRadius - handleWidth / 2,leftPivot.y + logoHeight/3 + 6);
            handlePath.lineTo(leftPivot.x + outerRadius + handleWidth / 2,rightPivot.y + logoHeight/3 + 6);
            canvas.drawPath(handlePath, paint);
            handlePath.reset();
        } else {
            // In START_SHAKE the quad control point drops by |bounceFraction| * 20, bending the
            // handle; after the bounce animator finishes at -1 the bend stays at 20px.
            paint.setColor(Color.parseColor("#c2a175"));
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.STROKE);
            handlePath.moveTo(leftPivot.x + outerRadius - handleWidth / 2,leftPivot.y + logoHeight/3 + 6);
            handlePath.quadTo(leftPivot.x + outerRadius,
                    leftPivot.y + logoHeight/3 + 6 + Math.abs(bounceFraction) * 20, leftPivot.x + outerRadius + handleWidth / 2,rightPivot.y + logoHeight/3 + 6);
            canvas.drawPath(handlePath, paint);
            handlePath.reset();
        }
        // 绘制手指
        paint.reset();
        // The paint.reset() just above drops the handle's stroke settings before the hand is
        // drawn, centred on the view centre horizontally and 56px below the pivots.
        canvas.drawBitmap(handBitmap, leftPivot.x + outerRadius - handBitmap.getWidth() / 2,
                leftPivot.y + logoHeight - 14 - handBitmap.getHeight() / 2, paint);

        super.onDraw(canvas);
    }

    /**
     * A one-shot 1.2s animation of bounceFraction from 0 to -1 on a bounce curve; it only shows
     * once the state is START_SHAKE, which begins after the 0.7s slogan spread.
     */
    void startBounce() {
        bounceFraction = 0;
        bounceAnimator = ValueAnimator.ofFloat(0, -1);
        bounceAnimator.setDuration(1200);
        bounceAnimator.setInterpolator(new BounceInterpolator());
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                bounceFraction = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        bounceAnimator.start();
    }

    /**
     * 绘制侧面
     */
    private void drawFaces(Canvas canvas) {
        // Each flap is a quadrilateral joining its inner and outer pivots to their swing ends;
        // both ends turn by the same angle, so the flap keeps its shape as it rotates.
        leftFacePath.moveTo(leftInnerPivot.x, leftInnerPivot.y);
        leftFacePath.lineTo(leftPivot.x, leftPivot.y);
        leftFacePath.lineTo(leftSwingEnd.x, leftSwingEnd.y);
        leftFacePath.lineTo(leftInnerSwingEnd.x, leftInnerSwingEnd.y);
        leftFacePath.close();
        rightFacePath.moveTo(rightInnerPivot.x, rightInnerPivot.y);
        rightFacePath.lineTo(rightPivot.x, rightPivot.y);
        rightFacePath.lineTo(rightSwingEnd.x, rightSwingEnd.y);
        rightFacePath.lineTo(rightInnerSwingEnd.x, rightInnerSwingEnd.y);
        rightFacePath.close();
        paint.setColor(Color.parseColor("#dbbb85"));
        canvas.drawPath(leftFacePath, paint);
        canvas.drawPath(rightFacePath, paint);
        leftFacePath.reset();
        rightFacePath.reset();
    }

    /**
     * 绘制标语
     */
    private void drawSlogan(Canvas canvas) {
        // Nothing is drawn in START or REFRESHING; START_SLOGAN computes and stores the positions,
        // and START_SHAKE redraws the stored ones with a vertical jitter.
        if (state == RefreshState2.START_SLOGAN || state == RefreshState2.START_SHAKE) {
            for (int i = 0; i < sloganBitmaps.length; i++) {
                float x, y;
                if (state == RefreshState2.START_SLOGAN) {
                    if (i <= 3) {
                        // The spread is sloganOffset * (2 - i) / 6 in integer math: at the full
                        // offset 180, frames 0 to 6 shift by -60, -30, 0, 30, 60, 90 and 120px
                        // from their base, fanning out around frame 2.
                        x = leftPivot.x + 24 - sloganBitmaps[i].getWidth() - sloganOffset * (2 - i) /6;
                    } else if (i == sloganBitmaps.length - 1) {
                        // The last frame's base is 24px further right than the others.
                        x = leftPivot.x + 48 - sloganBitmaps[i].getWidth() - sloganOffset * (2 - i)/6;
                    } else {
                        x = leftPivot.x + 24 - sloganBitmaps[i].getWidth() - sloganOffset * (2 - i)/6;
                    }
                    // Rises by half the offset, ending 70px above the pivots at 180.
                    y = leftPivot.y - sloganOffset / 2 + 20;
                    sloganPoints[i].setX(x);
                    sloganPoints[i].setY(y);
                    canvas.drawBitmap(sloganBitmaps[i], sloganPoints[i].x, sloganPoints[i].y, paint);
                } else {
                    // Reuses the positions saved on the last START_SLOGAN frame, so the shake
                    // depends on the spread having been drawn at least once.
                    x = sloganPoints[i].x;
                    y = sloganPoints[i].y;
                    // shake
                    if (i % 2 == 0) {
                        // Even and odd frames move in opposite directions, so neighbours can end
                        // up to 4px apart vertically.
                        y += shakeOffset;
                    } else {
                        y -= shakeOffset;
                    }
                    canvas.drawBitmap(sloganBitmaps[i], x, y, paint);
                }
            }
        }
    }

    public void startSlogan() {
        state = RefreshState2.START_SLOGAN;
        // Animates sloganOffset from 0 to 180 over 700ms while decelerating; the end listener then
        // hands off to the shake.
        sloganAnimator = ValueAnimator.ofInt(0, 180);
        sloganAnimator.setDuration(700);
        sloganAnimator.setInterpolator(new DecelerateInterpolator(2));
        sloganAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sloganOffset = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        sloganAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // START_SHAKE keeps the stored slogan positions and switches both drawSlogan and
                // the handle to their shake forms.
                state = RefreshState2.START_SHAKE;
                startShake();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        sloganAnimator.start();
    }
    /**
     * 标语展开后开始上下抖动
     */
    public void startShake() {
        // shakeOffset runs from -2 to 2 and back every 200ms without end, until resetToStart
        // cancels it.
        shakeAnimator = ValueAnimator.ofInt(-2, 2);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setDuration(200);
        shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                shakeOffset = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        shakeAnimator.start();
    }
    /**
     * 刷新时两侧面来回摆动
     */
    public void startSwing() {
        // Angle oscillates between -209 and -206 degrees (mirrorAngle 29 to 26), a 3-degree wobble
        // just short of the fully open -210 pose.
        swingAnimator = ValueAnimator.ofInt(209, 206);
        swingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swingAnimator.setDuration(200);
        swingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        swingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = -(int) valueAnimator.getAnimatedValue();
                mirrorAngle = Math.abs(angle) - 180;
                invalidate();
            }
        });
        swingAnimator.start();
    }
    /**
     * 根据下拉距离设置两侧面的张开角度，最大210
     */
    public void setDistance(int distance) {
        this.distance = distance;
        // A pull beyond half the height plus 30px opens the flaps one degree per px, capped at
        // 210; for example, height 200 and distance 250 give 120, so angle is -120 and mirrorAngle
        // -60.
        int translateDistance = distance - measuredHeight / 2 - 30;

        // Only the START state reacts, so pulls during a refresh do not move the flaps.
        if (state == RefreshState2.START && translateDistance > 0) {
            translateDistance = translateDistance >= 210 ? 210 : translateDistance;
            if (angle >= -210) {
                angle = -translateDistance;
                mirrorAngle = Math.abs(angle) - 180;
                invalidate();
            }
        } else if (state == RefreshState2.START && translateDistance <= 0) {
            // Dropping back to the threshold or below calls resetToStart each time, which also
            // cancels running animators and redraws.
            resetToStart();
        }
    }
    //设置视图状态
    public void setViewStatus(RefreshState2 state) {
        // Any state other than REFRESHING is only stored; passing START here does not cancel
        // animators the way resetToStart does.
        this.state = state;
        if (this.state == RefreshState2.REFRESHING) {
            // Jumps the flaps to fully open (mirrorAngle 30 = 210 - 180) before the three
            // animators start; startSlogan at once replaces REFRESHING with START_SLOGAN.
            angle = -210;
            mirrorAngle = 30;
            invalidate();
            startSlogan();
            startSwing();
            startBounce();
        }
    }
    /**
     * 状态重置
     */
    public void resetToStart() {
        state = RefreshState2.START;
        angle = 0;
        mirrorAngle = -180;
        distance = 0;
        bounceFraction = 0;
        // Only running animators are cancelled; finished ones keep their reference until the next
        // start call replaces them.
        if (swingAnimator != null && swingAnimator.isRunning()) {
            swingAnimator.removeAllUpdateListeners();
            swingAnimator.cancel();
            swingAnimator = null;
        }
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.removeAllUpdateListeners();
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        if (sloganAnimator != null && sloganAnimator.isRunning()) {
            // The listener must be removed before cancel, because cancel also fires
            // onAnimationEnd, which would otherwise set START_SHAKE and start a new shake after
            // the reset.
            sloganAnimator.removeAllUpdateListeners();
            sloganAnimator.removeAllListeners();
            sloganAnimator.cancel();
            sloganAnimator = null;
        }
        if (bounceAnimator != null && bounceAnimator.isRunning()) {
            bounceAnimator.removeAllUpdateListeners();
            bounceAnimator.cancel();
            bounceAnimator = null;
        }
        clearAnimation();
        invalidate();
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // Scales by densityDpi / 160 and adds 0.5 to round to nearest; 10dp at 480dpi gives 30.5,
        // which truncates to 30.
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        float px = dp * (densityDpi / 160f);
        return (int) (px + 0.5f);
    }
}
