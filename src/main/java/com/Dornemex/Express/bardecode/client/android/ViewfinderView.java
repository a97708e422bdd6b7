/*
 * Draws the scanning overlay above the camera preview, or a captured preview bitmap in its place.
 * The overlay holds a mask around the framing rectangle from CameraManager, a framed background
 * image, a tip line, a pulsing laser line and recent candidate points. While scanning, onDraw
 * schedules its own redraw of the frame area every 100 ms. Each pass drains the points collected
 * by addPossibleResult and keeps them for one more pass as faint dots. A FrameSizeListener is told
 * once where the drawn frame sits.
 */
package com.Dornemex.Express.bardecode.client.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.bardecode.ScanResultPoint;
import com.Dornemex.Express.bardecode.client.android.camera.CameraManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class ViewfinderView extends View {
	/**
	 * 刷新界面的时间
	 */
	private static final long REFRESH_DELAY_MS = 100L;
	/**
	 * 最大透明度
	 */
	private static final int MAX_ALPHA = 255;
	
	/**
	 * The laser alpha steps through these eight values, one per redraw, so at 100 ms a frame the
	 * line fades in and out every 0.8 seconds.
	 */
	private static final int[] LASER_ALPHAS = { 0, 64, 128, 192, 255, 192, 128, 64 };
	
	
	private Collection<ScanResultPoint> lastPoints;
	
	
	private final Paint paint;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int pointColor;
	private final int tipColor ;
	private List<String> tips;
	private String currentTip = "";
	private int laserAlphaIndex;
	private Bitmap frameBitmap;
	
	private Bitmap previewBitmap;
	private Collection<ScanResultPoint> possibleResults;
	
	//记录framingrect是否已初始化
	private boolean frameSizeNotified ;
	/**
	 * Called at most once, on the first scanning draw after it is set, with the shifted frame
	 * bounds rather than the raw framing rect.
	 */
	private FrameSizeListener frameSizeListener;
	
	//是否显示识别提示
	public boolean tipVisible = true;
	//识别提示文字的大小
	private int tipTextSize = 36;  
	
	private Context context = null;


	/**
	 * CameraManager is set up here because onDraw calls CameraManager.get() on every draw, and
	 * loadTips must fill the list before showRandomTip picks from it.
	 */
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		tipColor = resources.getColor(R.color.tip_color);
		pointColor = resources.getColor(R.color.possible_result_points);
		laserAlphaIndex = 0;
		possibleResults = new HashSet<ScanResultPoint>(5);
		
		InputStream bgStream = context.getResources().openRawResource(R.drawable.viewfinder_bg);
		try {
			frameBitmap = BitmapFactory.decodeStream(bgStream);
		} finally {
			try {
				bgStream.close();
			} catch (IOException e) {
				// 关闭失败不影响已解码的图片
			}
		}
				
		tipTextSize = spToPx(context, 13);
		
		loadTips();
		showRandomTip();
		
		//初始化相机管理类
		CameraManager.init(context);
		
	}
//设置framingRect监听器
	public void setFrameSizeListener(FrameSizeListener listener){
		frameSizeListener = listener;
	}

	@Override
	public void onDraw(Canvas canvas) {
		//获取扫描框尺寸
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		// The drawn frame sits 50 pixels above the camera framing rect. The hole left in the mask
		// spans left+20 to right-19 and frameTop+20 to frameBottom-19, and the border and laser
		// are placed inside it.
		int frameTop = frame.top - 50;
		int frameBottom = frame.bottom - 50;
		int tipTop = frame.top + 10;
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// 绘制蒙版
		paint.setColor(previewBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frameTop + 20, paint);
		canvas.drawRect(0, frameTop + 20, frame.left + 20, frameBottom - 19, paint);
		canvas.drawRect(frame.right - 19, frameTop + 20, width, frameBottom - 19, paint);
		canvas.drawRect(0, frameBottom - 19, width, height, paint);

		if (previewBitmap != null) {
			// 绘制识别结果图片
			paint.setAlpha(MAX_ALPHA);
			canvas.drawBitmap(previewBitmap, frame.left, frameTop, paint);
		} else {
			// 绘制扫描框背景图片
			paint.setAlpha(MAX_ALPHA);
			canvas.drawBitmap(frameBitmap, null, new Rect(frame.left, frameTop, frame.right, frameBottom), paint);
			// 绘制扫描框边框
			paint.setColor(frameColor);
			canvas.drawRect(frame.left + 20, frameTop + 20, frame.right - 19, frameTop + 22, paint);
			canvas.drawRect(frame.left + 20, frameTop + 20, frame.left + 22, frameBottom - 19, paint);
			canvas.drawRect(frame.right - 21, frameTop + 20, frame.right - 19, frameBottom - 19, paint);
			canvas.drawRect(frame.left + 20, frameBottom - 21, frame.right - 19, frameBottom - 19, paint);
			// 绘制识别提示文字
			if (tipVisible) {
				paint.setColor(tipColor);
				paint.setTextSize(tipTextSize != 0 ? tipTextSize : 36.0f);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(currentTip, width / 2, frameBottom + 50, paint);
			}
			//扫描框已初始化完毕
			if(frameSizeListener != null&&!frameSizeNotified){
				frameSizeNotified = true;
				frameSizeListener.onFrameSized(frame.left,frameTop,frame.right,frameBottom);
			}
			// 绘制扫描线
			paint.setColor(laserColor);
			paint.setAlpha(LASER_ALPHAS[laserAlphaIndex]);
			laserAlphaIndex = (laserAlphaIndex + 1) % LASER_ALPHAS.length;
			int middle = frame.height() / 2 + frameTop;
			canvas.drawRect(frame.left + 4+ 22, middle - 1, frame.right - 3 - 21, middle + 2, paint);
			// Points added during this pass go into a new set and wait for the next pass. This
			// pass's points are drawn large at full alpha and kept as lastPoints, and the last
			// pass's points are drawn small at alpha 127. An empty pass clears them.
			Collection<ScanResultPoint> currentPossible = possibleResults;
			Collection<ScanResultPoint> currentLast = lastPoints;
			if (currentPossible.isEmpty()) {
				lastPoints = null;
			} else {
				possibleResults = new HashSet<ScanResultPoint>(5);
				lastPoints = currentPossible;
				paint.setAlpha(MAX_ALPHA);
				paint.setColor(pointColor);
				for (ScanResultPoint point : currentPossible) {
					// Point coordinates are offset from the frame's left edge and from frame.top +
					// 10.
					canvas.drawCircle(frame.left + point.getX(), point.getY() + tipTop, 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(MAX_ALPHA / 2);
				paint.setColor(pointColor);
				for (ScanResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), point.getY() + tipTop, 3.0f, paint);
				}
			}
			// 刷新扫描区域
			postInvalidateDelayed(REFRESH_DELAY_MS, frame.left, frameTop, frame.right, frameBottom);
		}
	}
//清除识别预览
	public void clearPreview() {
		previewBitmap = null;
		invalidate();
	}
	//显示截获的图片内容预览
	public void setPreviewBitmap(Bitmap barcode){
		this.previewBitmap = barcode;
		invalidate();
	}
//显示随机的文字提示
	public void showRandomTip(){
		tipVisible = true;
		if(currentTip != null && tips.size() != 0){
			// Math.random() stays below 1, so the cast gives an index from 0 to size-1; with six
			// tips, 0.73 gives index 4.
			currentTip = tips.get((int)(Math.random() * tips.size()));
		}
	}
//隐藏文字提示
	public void hideTip(){
		tipVisible = false;
		currentTip = "";
	}

	public void addPossibleResult(ScanResultPoint point) {
		possibleResults.add(point);
	}
	
	//读取小提示的文字
	public void loadTips(){
		// Each call appends all six tips again, so a second call doubles every entry while each
		// tip keeps the same odds.
		if(tips == null){
			tips = new ArrayList<String>();
		}
		tips.add(getResources().getString(R.string.scan_little_tip_1));
		tips.add(getResources().getString(R.string.scan_little_tip_2));
		tips.add(getResources().getString(R.string.scan_little_tip_3));
		tips.add(getResources().getString(R.string.scan_little_tip_4));
		tips.add(getResources().getString(R.string.scan_little_tip_5));
		tips.add(getResources().getString(R.string.scan_little_tip_6));
	}
	
	/**
	 * 将sp值转换为px值，保证文字大小不变
	 * 
	 * @param context
	 *            用于读取DisplayMetrics类中属性scaledDensity
	 * @param spValue
	 *            sp值
	 * @return px值
	 */
	public int spToPx(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to the nearest pixel: 13 sp at scaledDensity 2.75
		// gives 36.25, stored as 36.
		return (int) (spValue * fontScale + 0.5f);
	}
	
	public static interface FrameSizeListener{
		 void onFrameSized(int left,int top,int right,int bottom);
	}
}
