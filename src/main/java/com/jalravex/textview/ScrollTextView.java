/*
 * Single-line TextView that scrolls its text horizontally with a linear Scroller, in an endless
 * loop. startScroll sets the distance and a proportional duration from the text width. Once the
 * scroller ends, computeScroll calls resetScroll, which starts again from one view width to the
 * left. stopScroll saves the current x position, so the next startScroll resumes from there. The
 * scrollFinished flag gates each of these steps, and the view stays invisible until the first
 * startScroll.
 */
package com.jalravex.textview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class ScrollTextView extends TextView {


	/**
	 * Milliseconds for a full pass of text width plus view width; shorter passes get a
	 * proportional share.
	 */
	private int rndDuration  = 3000;// 一次完整滚动所需要的时间

	/**
	 * Scroll x where the next pass begins: 0 at first, minus the view width after a reset (text
	 * just beyond the right edge), or the saved position after a stop.
	 */
	private int scrollStartX = 0;// 从左侧开始滚动
	private boolean scrollFinished = true;

	private Scroller scroller;


	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSingleLine();
		this.setEllipsize(null);
		this.setVisibility(View.INVISIBLE);
	}


	public ScrollTextView(Context context) {
		this(context, null);
		this.setSingleLine();
		this.setEllipsize(null);
		this.setVisibility(View.INVISIBLE);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        this.setSingleLine();
		this.setEllipsize(null);
		this.setVisibility(View.INVISIBLE);
    }



	public void resetScroll()
	{
		scrollStartX = -1*getWidth();// 从左侧开始滚动
		this.scrollFinished = true;
		this.startScroll();
	}

	public void startScroll()
	{
		if(this.scrollFinished)
		{
			this.setHorizontallyScrolling(true);
			scroller = new Scroller(getContext(), new LinearInterpolator());
			// TextView's computeScroll moves the content to this scroller's current x, which is
			// what makes the text move.
			setScroller(scroller);
			// 滚动总距离=文本宽度-滚动开始位置
			// 滚动时间按滚动总距离占总宽度(文本宽度+本身的宽度)的比例计算
			int totalWidth = this.measureTextWidth();
			// The end point is always text width. Example: width 300, text 500 (measured 800):
			// after a reset the start is -300, the distance is 800 and the duration is 3000; after
			// a stop at 200 the distance is 300 and the duration is 1125.
			int totalDistance =  totalWidth-(getWidth()+this.scrollStartX);
			int rndDurationTemp=new Double(this.rndDuration*totalDistance*1.0/totalWidth).intValue();
			this.setVisibility(View.VISIBLE);
			scroller.startScroll(scrollStartX, 0, totalDistance, 0, rndDurationTemp);
			// 下面设置标志位的地方很关键，可以查找invalidate()，computeScroll()
			this.scrollFinished = false;
		}
	}

	private int measureTextWidth(){
        TextPaint paint = this.getPaint();
        String text=this.getText().toString();
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Text bounds width plus view width: the whole trip from entering at the right edge to
        // leaving at the left.
        return bounds.width()+getWidth();
    }


	public void stopScroll()
	{
		if(this.scroller!=null&&!this.scrollFinished)
		{
			scrollFinished = true;
			// The x position is read before abortAnimation.
			this.scrollStartX = this.scroller.getCurrX();
			this.scroller.abortAnimation();
		}
	}

	// 在View重绘时判断是否重新開始
	@Override
	public void computeScroll()
	{
		super.computeScroll();
		// Restarts only when the scroller ran out on its own; stopScroll sets the flag first, so a
		// stopped view does not loop.
		if( this.scroller!=null&&this.scroller.isFinished()&&!this.scrollFinished)
		{
			this.resetScroll();
		}
	}

	public int getRndDuration() {
		return rndDuration;
	}

	/**
	 * Takes effect from the next startScroll; a running pass keeps its duration.
	 */
	public void setRndDuration(int duration) {
		this.rndDuration = duration;
	}

	public boolean isScrollFinished() {
		return scrollFinished;
	}

}
