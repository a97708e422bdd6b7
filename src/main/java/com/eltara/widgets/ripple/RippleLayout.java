/*
 * Draws a filled circle that grows from a given point until it covers the view, or shrinks from
 * covering the view back into a point. Each animation drives radius, centerX and centerY together
 * through ObjectAnimator for `duration` ms. An expansion ends with the whole view painted as a
 * rectangle, and a collapse ends with the view set to GONE. Both endings set idle back to true and
 * notify the listener. The animator reaches setRadius, setCenterX and setCenterY by their property
 * names, so those setters must keep their names and stay public.
 */
package com.eltara.widgets.ripple;

import android.graphics.Point;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RippleLayout extends View {
	
	public interface StateListener {
		void onExpanded();
		void onCollapsed();
	}
	
	/**
	 * The default animation length is in milliseconds.
	 */
	private static final int DEFAULT_DURATION = 400;

	private ObjectAnimator animator;
	private Paint paint;
	private int duration = DEFAULT_DURATION;
	// 圆的半径
	private int radius;
	// 中心点的坐标
	private int centerX = -1;
	private int centerY = -1;
	
	/**
	 * This is false from the start of an expand or a collapse until its end callback runs.
	 */
	private boolean idle = true;
	// 是否是填充都屏幕，否则为半径为radius的圆
	private boolean filled = false;
	public StateListener listener;
	/**
	 * This keeps the point given to startRipple, so hideRippleAtCenter can collapse into the same
	 * spot.
	 */
	private Point center;

	public RippleLayout(Context context) {
		this(context, null);
	}

	public RippleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RippleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
	}
	
	public boolean isIdle() {
		return idle;
	}
	
	@Override
	public void setBackgroundColor(int color) {
		// Only the fill paint changes and super is not called, so the view's real background stays
		// as it is and the new color shows on the next draw.
		paint.setColor(color);
	}
	
	private double getMaxRadius() {
		// Half the diagonal reaches every corner from the view's center, e.g. 1080x1920 gives
		// sqrt(4852800) / 2 ≈ 1101.
		return Math.sqrt(getHeight() * getHeight() + getWidth() * getWidth()) / 2;
	}
	
	/**
	 * 在具体的组件开始动画
	 * @param point
	 */
	public void startRipple(Point point) {
		center = point;
		startRippleAt(center.x, center.y);
	}
	
	private void startRippleAt(int x, int y) {
		idle = false;
		filled = false;
		
		centerX = x;
		centerY = y;
		
		// The radius grows from 0 while the center slides from the start point to the view's
		// middle, so the final circle covers all four corners.
		PropertyValuesHolder radiusHolder = PropertyValuesHolder.ofInt(
				"radius", 0, (int)getMaxRadius());
		PropertyValuesHolder centerXHolder = PropertyValuesHolder.ofInt(
				"centerX", centerX, getWidth() / 2);
		PropertyValuesHolder centerYHolder = PropertyValuesHolder.ofInt(
				"centerY", centerY, getHeight() / 2);
		
		// The animator calls setRadius, setCenterX and setCenterY on each frame, and each of them
		// invalidates the view.
		animator = ObjectAnimator.ofPropertyValuesHolder(this, radiusHolder, centerXHolder, centerYHolder);
		animator.setDuration(duration);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				onExpandEnd();
			}
		});
		animator.start();
	}

	public boolean hasCenter() {
		return center != null;
	}
	
	public void hideRippleAtCenter() {
		if (hasCenter()) {
			hideRippleAt(center.x, center.y);
		}
	}
	
	/**
	 * 隐藏动画的子View
	 * @param point
	 */
	public void hideRipple(Point point) {
		hideRippleAt(point.x, point.y);
	}
	
	private void hideRippleAt(int x, int y) {
		idle = false;
		filled = false;
		
		centerX = x;
		centerY = y;
		
		// This mirrors startRippleAt: the radius shrinks from the maximum while the center moves
		// from the middle back to the given point.
		PropertyValuesHolder radiusHolder = PropertyValuesHolder.ofInt(
				"radius", (int)getMaxRadius(), 0);
		PropertyValuesHolder centerXHolder = PropertyValuesHolder.ofInt(
				"centerX", getWidth() / 2, centerX);
		PropertyValuesHolder centerYHolder = PropertyValuesHolder.ofInt(
				"centerY", getHeight() / 2, centerY);
		
		animator = ObjectAnimator.ofPropertyValuesHolder(this, radiusHolder, centerXHolder, centerYHolder);
		animator.setDuration(duration);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				onCollapseEnd();
			}
		});
		animator.start();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// After an expansion ends, filled is true and a full rectangle is drawn instead of a
		// circle, so no corner is left uncovered by rounding of the radius.
		if (filled) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		} else {
			// Before any animation, the center is (-1, -1) and the radius is 0, so nothing visible
			// is drawn.
			canvas.drawCircle(centerX, centerY, radius, paint);
		}
	}
	
	/**
	 * The duration is read only when an animator is built, so a change affects the next ripple and
	 * not one already running.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}

	public void setCenterX(int x) {
		centerX = x;
		invalidate();
	}

	public void setCenterY(int y) {
		centerY = y;
		invalidate();
	}
	
	private void onExpandEnd() {
		filled = true;
		idle = true;
		// Invalidating is needed here because the last setter frame drew a circle, and the switch
		// to the rectangle only shows on a redraw.
		invalidate();
		if (listener != null) {
			listener.onExpanded();
		}
	}
	
	private void onCollapseEnd() {
		filled = false;
		idle = true;
		// The view is hidden after a collapse. startRipple does not change visibility.
		setVisibility(View.GONE);
		if (listener != null) {
			listener.onCollapsed();
		}
	}

	public void setOnStateChangedListener(StateListener listener) {
		this.listener = listener;
	}
	
}
