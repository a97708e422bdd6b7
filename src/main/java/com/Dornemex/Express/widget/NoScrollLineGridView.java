/*
 * Grid that sizes its height to fit all of its rows rather than scrolling, and keeps the width it
 * is given.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NoScrollLineGridView extends LineGridView {

	public NoScrollLineGridView(Context context) {
		super(context);
	}
	public NoScrollLineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public NoScrollLineGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest height
		// an AT_MOST bound can carry.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
