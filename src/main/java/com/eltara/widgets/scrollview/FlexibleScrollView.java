/*
 * Lets the scroll view's single child be dragged past the top or bottom edge at half the finger's
 * distance, then springs it back on release. The child's bounds are saved at the first edge drag,
 * and the child is moved by laying it out again. On ACTION_UP those bounds are restored under a
 * short overshoot animation. The child is captured once after inflation, and with no child,
 * touches go straight to ScrollView.
 */
package com.eltara.widgets.scrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class FlexibleScrollView extends ScrollView {
	
	private View content;

	private int lastY;
	
	/**
	 * While this is false, the current move contributes no offset. It is set by the first MOVE and
	 * cleared only on an UP that ends a displacement.
	 */
	private boolean pulling = false;
	
	// 子View的初始位置
	private Rect originalBounds = new Rect();

	public FlexibleScrollView(Context context) {
		super(context);
	}

	public FlexibleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlexibleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			content = getChildAt(0);
		}
		super.onFinishInflate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content != null) {
			handleDrag(ev);
		}
		return super.onTouchEvent(ev);
	}
	
	private void handleDrag(MotionEvent ev) {
		int dy;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) ev.getY();
			// dy is positive when the finger moves up and negative when it moves down.
			dy = lastY - y;
			if (!pulling) {
				dy = 0;
			}
			
			lastY = y;
			
			if (isAtEdge()) {
				// The bounds are captured only once per displacement, and resetContent empties
				// them again.
				if (originalBounds.isEmpty()) {
					originalBounds.set(content.getLeft(), content.getTop(),
							content.getRight(), content.getBottom());
				}
				// Halving gives the drag its resistance: the finger moving down 40 px makes dy
				// -40, which shifts the child down 20 px.
				content.layout(content.getLeft(), content.getTop() - dy / 2, content.getRight(),
						content.getBottom() - dy /2);
			}
			
			pulling = true;
			
			break;
		case MotionEvent.ACTION_UP:
			if (isContentMoved()) {
				resetContent();
				// pulling is cleared only when the content had moved, so an UP without
				// displacement leaves it set for the next gesture.
				pulling = false;
			}
			break;
		default:
			break;
		}
	}

	private void resetContent() {
		// The layout is restored right after the animation starts, so the animation plays over the
		// restored position.
		TranslateAnimation animation = new TranslateAnimation(0, 0, content.getTop(), originalBounds.top);
		animation.setDuration(200);
		animation.setInterpolator(new OvershootInterpolator());
		content.startAnimation(animation);
        content.layout(originalBounds.left, originalBounds.top,
        		originalBounds.right, originalBounds.bottom);
        // Emptying the bounds makes isContentMoved false and lets the next edge drag record fresh
        // bounds.
        originalBounds.setEmpty();
	}

	public boolean isAtEdge() {
		// offset is the largest scroll position. When the child is shorter than the view, offset
		// is negative and only scrollY == 0 counts as an edge.
		int offset = content.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return scrollY == 0 || scrollY == offset;
	}

	public boolean isContentMoved() {
		return !originalBounds.isEmpty();
	}
	
}
