/*
 * Draws the image as a circle. An opaque white oval mask the size of the view is drawn first, and
 * the source bitmap is multiplied onto it, so only pixels inside the oval keep any alpha. A
 * 5-pixel ring in frameColor is then stroked on top. When the showFaceEdit attribute is set, a
 * face_edit bitmap scaled to 7/24 of the view is composited into the bottom-right corner with
 * SRC_ATOP, so it stays inside the circle. All three constructors set the same defaults and then
 * read the XML attributes, and the setters replace sourceBitmap and invalidate so onDraw runs the
 * whole composition again.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.Dornemex.Express.R;

public class CircleImageView extends AppCompatImageView {

	
    /**
     * Shared drawing paint; onDraw switches its xfermode and resets it to null at the end, so each
     * draw starts with plain source-over.
     */
    private Paint paint;
    /**
     * Oval mask cached between draws and rebuilt only when the view size changes.
     */
    private Bitmap maskBitmap;
    /**
     * Bitmap that gets clipped to the circle; while it is null, onDraw falls back to the launcher
     * icon.
     */
    private Bitmap sourceBitmap;
    /**
     * Loaded only when showFaceEdit is true; onDraw replaces it with a scaled copy.
     */
    private Bitmap faceBitmap;
    private Rect drawBounds;
    private PorterDuffXfermode multiplyMode;
    private PorterDuffXfermode srcAtopMode;
    private PaintFlagsDrawFilter drawFilter;
    
    private boolean showFaceEdit;
    private Paint borderPaint;
    /**
     * Border colour, opaque white by default; getBorderPaint copies it into the paint when it
     * first builds it.
     */
    private int frameColor;


	public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawBounds = new Rect();
        paint = new Paint();
        // Set on the canvas in onDraw, this filter turns on anti-aliasing and bitmap filtering for
        // everything the view draws.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;
        faceBitmap = null;
        multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        showFaceEdit = false;
        frameColor = 0xffffffff;
        initAttributes(context, attrs);
    }
	
   public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawBounds = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;
        faceBitmap = null;
        multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        showFaceEdit = false;
        frameColor = 0xffffffff;
        initAttributes(context, attrs);
    
    }
    
    
    public CircleImageView(Context context) {
        super(context);
        drawBounds = new Rect();
        paint = new Paint();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;
        faceBitmap = null;
        multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        showFaceEdit = false;
        frameColor = 0xffffffff;
        initAttributes(context, null);
    }
    
    private void initAttributes(Context context, AttributeSet attrs)
    {
    	   try
    	   {
    	           // Puts the view on a software layer on API 11 and later; any exception is
    	           // logged and construction continues.
    	           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    	           {
    	               setLayerType(LAYER_TYPE_SOFTWARE, null);
    	           }
    	   }
    	   catch(Exception exception)
    	   {
    	           exception.printStackTrace();
    	   }
       if(attrs != null)
       {
           TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleImageView);
           showFaceEdit = a.getBoolean(R.styleable.circleImageView_iv_showFaceEdit, false);
           // Read as a plain int, so an absent attribute leaves opaque white.
           frameColor = a.getInt(R.styleable.circleImageView_iv_frameColor, 0xffffffff);
           if(showFaceEdit)
           {
               loadFaceBitmap();
           }
           a.recycle();
       }
    }
    
    void loadFaceBitmap()
    {
        faceBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.face_edit);
    }
    
    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        sourceBitmap = bitmap;
        invalidate();
    }

    @Override
    public void setImageResource(int id)
    {
        // Decodes the resource into a bitmap itself rather than passing it to the superclass, so
        // onDraw always has a Bitmap to composite.
        sourceBitmap = BitmapFactory.decodeResource(getContext().getResources(), id);
        invalidate();
    }

    private Bitmap createMaskBitmap(int width, int height)
    {
        // ARGB_8888 keeps an alpha channel, so the area outside the white oval stays fully
        // transparent and the multiply there leaves nothing.
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffffff"));
        canvas.drawOval(new RectF(0.0F, 0.0F, width, height), paint);
        return ret;
    }
    
    /**
     * Built once and cached; the colour is taken from frameColor only at creation, so later colour
     * changes go through setFrameColor, which also updates this paint.
     */
    private Paint getBorderPaint(){
		if(borderPaint == null){
			borderPaint = new Paint();
			borderPaint.setAntiAlias(true);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(frameColor);
			borderPaint.setStrokeWidth(5);
		}
		return borderPaint;
	}
    
    /**
     * 设置ImageView边框颜色
     * 
     * @param color
     *            ImageView的边框颜色
     */
    public void setFrameColor(int color) {
    	frameColor = color;
    	// When no paint exists yet, getBorderPaint builds one that already carries the new colour.
    	if(borderPaint == null){
    		 borderPaint = getBorderPaint();
    	 }else{
    		 borderPaint.setColor(frameColor);
    	 }
        invalidate();
    }
    
    
	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
        int height = getHeight();
        // With no source, the launcher icon is decoded and another draw is requested only if
        // decoding worked; this pass draws nothing, and the next one takes the else branch.
        if(sourceBitmap == null)
        {
            sourceBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_launcher);
            if(sourceBitmap != null)
                invalidate();
        }
        else
        {
            
            
            // The mask has to match the current view size exactly, because it is drawn at 0,0 with
            // no scaling.
            if(this.maskBitmap == null || maskBitmap.getWidth() != width
                    || maskBitmap.getHeight() != height)
                maskBitmap = createMaskBitmap(width, height);
            
            this.drawBounds.set(0, 0, width, height);
            canvas.save();
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
            paint.setXfermode(multiplyMode);
            // Stretches the whole source into the view bounds, so a non-square source is distorted
            // rather than cropped.
            canvas.drawBitmap(sourceBitmap, null, drawBounds, paint);
            
            if(showFaceEdit)
            {
                // For a 240 by 240 view the overlay becomes 70 by 70 (240*7/24) and is drawn at
                // 170,170, flush with the bottom-right corner.
                faceBitmap = Bitmap.createScaledBitmap(faceBitmap, width * 7 / 24, 
                		height * 7 / 24, true);
                // SRC_ATOP keeps only overlay pixels that land on pixels already drawn, so the
                // part of the corner outside the circle stays transparent.
                paint.setXfermode(srcAtopMode);
                canvas.drawBitmap(faceBitmap, width - width * 7 / 24
                		, height - height * 7 / 24, paint);
            }
            
            paint.setXfermode(null);
            
            //画出圆形边框
            int strokeWidth = 5;
            // The radius leaves room for the 5-pixel stroke, which is centred on the circle: for
            // 240 by 240, r is 117.5 and the outer edge of the ring reaches 120, the view's edge.
            float r = (float) Math.min((width - strokeWidth) / 2.0F, (height - strokeWidth) / 2.0);
            canvas.drawCircle(width / 2.0F, height / 2.0F, r, getBorderPaint());
            
            canvas.restore();
        }
	}

}
