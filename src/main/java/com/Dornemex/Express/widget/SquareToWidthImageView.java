/*
 * Measures normally, then forces the height to equal the measured width, so the view becomes a
 * square whose side follows its width.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareToWidthImageView extends ImageView {

	public SquareToWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int diameter = getMeasuredWidth();
		setMeasuredDimension(diameter, diameter);
	}
}
