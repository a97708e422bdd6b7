/*
 * Circular image view that always carries a 1 dp border in a shared color and can overlay a small
 * label bitmap at a fixed spot. Each constructor applies the border style after the superclass
 * setup. setLabelIcon decodes the drawable and invalidates the view. onDraw then paints the label
 * on top of the circular image.
 */
package com.eltara.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 带角标的圆形图片，角标位置固定
 */
public class KdCircleImageView extends CircleImageView {

    private Bitmap labelIcon;

    //角标icon
    public void setLabelIcon(int drawable) {
        // Decodes the resource into a new bitmap on every call and replaces the earlier reference.
        labelIcon = BitmapFactory.decodeResource(getContext().getResources(), drawable);
        invalidate();
    }


    public KdCircleImageView(Context context) {
        super(context);
        applyBorderStyle();
    }

    public KdCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBorderStyle();
    }

    public KdCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBorderStyle();
    }

    /**
     * 定义统一的 border 样式
     */
    public void applyBorderStyle() {
        setBorderColor(AppContext.getColor(R.color.image_border));
        setBorderWidth(DensityUtils.dpToPx(1.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing extra is drawn until setLabelIcon has been called.
        if (labelIcon != null) {
            Paint paint = new Paint();
            // The icon's top-left corner sits 36 dp from the left and top edges whatever the
            // view's size, so on a 48 dp view it covers the lower-right corner.
            canvas.drawBitmap(labelIcon, DensityUtils.dpToPx(36.0F), DensityUtils.dpToPx(36.0F), paint);
        }
    }
}
