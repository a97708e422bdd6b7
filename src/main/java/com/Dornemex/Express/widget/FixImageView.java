/*
 * Keeps the measured width and sets the height to that width times the stored image's
 * height-to-width ratio, capped at the image's own height. For example, a 400 by 200 image in a
 * 600-wide view gives 300, which is capped to 200. Unless both sizes are set above zero, the
 * superclass measurement stands.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FixImageView extends ImageView {
	private int imageWidth;
	private int imageHeight;

	public FixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTheImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setTheImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (imageHeight > 0 && imageWidth > 0) {
			int viewWidth = getMeasuredWidth();
			int finalHeight = (int) (viewWidth * (imageHeight / (float) imageWidth));
			setMeasuredDimension(viewWidth, finalHeight > imageHeight ? imageHeight
					: finalHeight);
		}
	}
}
