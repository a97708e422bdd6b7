/*
 * Measures normally, then forces the width to equal the measured height, so the view becomes a
 * square whose side follows its height.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareToHeightImageView extends ImageView {

	public SquareToHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int diameter = getMeasuredHeight();
		setMeasuredDimension(diameter, diameter);
	}
}
