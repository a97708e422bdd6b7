/*
 * Keeps horizontal drags inside this ViewPager when it sits in a scrolling parent.
 * dispatchTouchEvent stops the parent from intercepting on down and on mainly horizontal moves,
 * and lets it intercept again on vertical moves, up or cancel. onInterceptTouchEvent takes the
 * gesture once its summed horizontal travel exceeds its summed vertical travel.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private float curX;
	private float curY;
	private float totalDx;
	private float totalDy;
	
	private float slopX;
	private float slopY;
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			this.getParent().requestDisallowInterceptTouchEvent(true); // 禁止父控件拦截事件
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured from the down point, so a drag 30 px right and 10 px down gives 20 and
			// keeps the parent blocked.
			float downDV = Math.abs(ev.getX() - downX)
					- Math.abs(ev.getY() - downY);
			if (downDV > 0) { // 水平滑动
				this.getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				this.getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			this.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_UP:
			this.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			// 每次按下重新累计本次手势的滑动距离
			totalDx = 0;
			totalDy = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			
			curX = ev.getX();
			curY = ev.getY();
			
			// Adds absolute step sizes, so back-and-forth motion still counts; steps of (4,1) then
			// (-3,5) give totals 7 and 6, which intercepts.
			totalDx+=Math.abs(curX - lastX);
			totalDy+=Math.abs(curY - lastY);
			
			lastX = curX;
			lastY = curY;
			if(totalDx > totalDy) {
				//水平滑动
				return true;
			}
						
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
