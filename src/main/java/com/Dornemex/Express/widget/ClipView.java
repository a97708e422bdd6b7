/*
 * Draws a crop-frame overlay: a centered square three quarters of the view's width wide, a
 * translucent black mask over everything outside it, and a 4-pixel white border just inside its
 * edge.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View
{
       
    public ClipView(Context context)
    {
        super(context);
    }
    
    public ClipView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ClipView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        // 计算居中的正方形裁剪框，框外半透明遮罩，框边白色描边
        int en_width = this.getWidth();
        int en_height = this.getHeight();
        Paint paint = new Paint();
        paint.setColor(0xaa000000);
        // The square's side comes from the width alone: an 800 × 1200 view gives side 600, left
        // 100, right 700, top 300 and bottom 900.
        int clipWidth = en_width * 3 / 4;
        int left = (en_width - clipWidth) / 2;
        int right = clipWidth + left;
        int top = (en_height - clipWidth) / 2;
        int bottom = clipWidth + top;
        
        // Four non-overlapping bands cover the area outside the square, so the translucent mask is
        // never drawn twice over one spot.
        canvas.drawRect(0, 0, en_width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, en_width, bottom, paint);
        canvas.drawRect(0, bottom, en_width, en_height, paint);
        
        paint.setColor(Color.WHITE);
        // The side bars start and end 4 pixels in, so they do not overlap the top and bottom bars.
        canvas.drawRect(left, top, right, top + 4, paint);
        canvas.drawRect(left, top + 4, left + 4, bottom - 4, paint);
        canvas.drawRect(right - 4, top + 4, right, bottom - 4, paint);
        canvas.drawRect(left, bottom - 4, right, bottom, paint);
        
    }
    
}
