/*
 * Lets the user pan and pinch-zoom a picture behind a fixed square overlay, then saves the framed
 * region as a JPEG and returns its path. onCreate reads the path from the launching Intent and
 * loadImage decodes and centres the picture. onTouch rewrites the ImageView matrix from
 * savedMatrix and the start or mid point captured when each gesture begins. On confirm, cropBitmap
 * snapshots the window and cuts out the square, and onClick writes it to disk and finishes with
 * the path.
 */
package com.Dornemex.Express.bardecode.client.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.eltara.image.BitmapUtils;
import com.Dornemex.Express.widget.ClipView;

import java.io.File;
import java.io.FileOutputStream;

public class ClipPictureActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	private static final String LOG_TAG = "11";
	
	ImageView pictureView;
	TextView confirmButton;
	TextView cancelButton;
	
	ClipView clipView;
	private String imagePath;
	private ProgressDialog progressDialog ;
	
	/**
	 * Rebuilt from the view's matrix on each touch event; savedMatrix keeps the matrix from the
	 * start of the current gesture, so every move is applied to that base instead of piling up.
	 */
	Matrix currentMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	static final int MODE_NONE = 0;
	static final int MODE_DRAG = 1;
	static final int MODE_ZOOM = 2;
	int touchMode = MODE_NONE;

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the second pointer went down; each zoom move divides by it, and the
	 * 10-pixel threshold keeps it well above zero.
	 */
	float oldDistance = 1f;

	private Bitmap sourceBitmap = null;
	private Bitmap croppedBitmap;
	
	private static final int REQUEST_CROP = 400;
	private static final int RESULT_ERROR = 403;
	private String saveDirectory = Environment.getExternalStorageDirectory()+File.separator+"kuaidi100";
	
	/**
	 * Set by measureBarHeights just before cropping and added to the overlay's top, because the
	 * window snapshot includes these bars.
	 */
	int statusBarHeight = 0;
	int titleBarHeight = 0;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle retainedState) {
		super.onCreate(retainedState);
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.clip_picture_layout);
						
		pictureView = (ImageView) findViewById(R.id.src_pic);

		Intent pictureIntent = getIntent();
		if (pictureIntent != null) {
			imagePath =pictureIntent.getStringExtra("image_path");
		}
//		加载图片并居中显示
		loadImage();
//		图片的触屏控制
		pictureView.setOnTouchListener(this);
		
		confirmButton = (TextView) findViewById(R.id.sure);
		cancelButton = (TextView) findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	
		
		
	}
	
	/**
	 * Decodes the file through BitmapUtils with the screen size as target, then centres it by
	 * shifting half the leftover space. A 1080x1920 screen and an 800x600 bitmap give a shift of
	 * (140, 660). A null bitmap or an exception ends the activity with RESULT_ERROR; an empty path
	 * leaves the view blank.
	 */
	@SuppressWarnings("deprecation")
	public void loadImage(){
		if(!TextUtils.isEmpty(imagePath)){
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			try {
				sourceBitmap = BitmapUtils.decodeSampledFile(imagePath, BitmapUtils.readDegree(imagePath), dm.widthPixels, dm.heightPixels);
				if(sourceBitmap != null){
					pictureView.setImageBitmap(sourceBitmap);
					//居中显示
					int screenWidth = dm.widthPixels;
					int screenHeight = dm.heightPixels;
			
					Matrix matrix = new Matrix(pictureView.getImageMatrix());
					
					matrix.postTranslate((screenWidth - sourceBitmap.getWidth()) / 2,
							(screenHeight - sourceBitmap.getHeight()) / 2);
					pictureView.setImageMatrix(matrix);
				} else {
					Toast.makeText(this, R.string.error_fail_crop, Toast.LENGTH_LONG).show();
					setResult(RESULT_ERROR, new Intent());
					finish();
				}
			} catch (Exception e) {
				Log.e(LOG_TAG, "load image failed", e);
				Toast.makeText(this, R.string.error_fail_crop, Toast.LENGTH_LONG).show();
				setResult(RESULT_ERROR, new Intent());
				finish();
			}
		
		}
	}

//	响应图片的触屏事件
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;

		currentMatrix = new Matrix (view.getImageMatrix());
	
		
		// ACTION_MASK strips the pointer index bits so that secondary pointer down and up events
		// reach their cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// 主点按下
		case MotionEvent.ACTION_DOWN:		
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = MODE_DRAG;
			Log.d(LOG_TAG, "mode=DRAG");
			break;
			// 副点按下
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			Log.d(LOG_TAG, "oldDist=" + oldDistance);
			// Zoom starts only when the fingers are more than 10 pixels apart; closer fingers
			// leave the gesture in drag mode.
			if (oldDistance > 10f) {
				savedMatrix.set(currentMatrix);
				midPoint(midPoint, event);
				touchMode = MODE_ZOOM;
				Log.d(LOG_TAG, "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture, and only a fresh ACTION_DOWN starts a new drag,
			// so the finger still down does not move the picture.
			touchMode = MODE_NONE;
			Log.d(LOG_TAG, "mode=NONE");
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == MODE_DRAG) {
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - startPoint.x, event
						.getY()
						- startPoint.y);
			} else if (touchMode == MODE_ZOOM) {
				float newDistance = spacing(event);
				Log.d(LOG_TAG, "newDist=" + newDistance);
				if (newDistance > 10f) {
					currentMatrix.set(savedMatrix);
					// Scale is relative to the starting spacing and is applied to savedMatrix
					// about the fixed midpoint: 200 pixels growing to 300 gives 1.5, and shrinking
					// to 100 gives 0.5.
					float scale = newDistance / oldDistance;
					currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(currentMatrix);
		return true;
	}

	// 触碰两点间距离
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	// 取手势中心点
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			// On success the JPEG, at quality 85, goes to a timestamped file in saveDirectory, and
			// its path is returned under face_path. If saving fails, a toast is shown and the
			// activity stays open.
			croppedBitmap = cropBitmap();
			if(croppedBitmap != null){
				String fileName = "kuaidi100＿"+System.currentTimeMillis()+".jpg";
				String path = saveDirectory+File.separator+fileName;
				FileOutputStream fos ;
				try {
					fos = new FileOutputStream(path);
					boolean saved = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);

					fos.flush();
					fos.close();
					if (!saved) {
						// compress reports failure by returning false, so that case is turned into
						// an exception and shares the handler below.
						throw new java.io.IOException("compress failed");
					}
				} catch (Exception e) {
					Log.e(LOG_TAG, "save cropped image failed", e);
					Toast.makeText(this, R.string.error_fail_crop, Toast.LENGTH_LONG).show();
					break;
					
				}
					Intent intent = new Intent();
					intent.putExtra("face_path", path);
					setResult(RESULT_OK, intent);		
					finish();
			}else{
				Toast.makeText(this, R.string.error_fail_crop, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.cancel:
			setResult(RESULT_CANCELED, new Intent());
			finish();
			break;
		default:
			break;
		}
	}

	private Bitmap cropBitmap() {
		measureBarHeights();
		Bitmap normalBitmap = captureScreen();
		clipView = (ClipView) findViewById(R.id.clipview);
		int clipWidth = clipView.getWidth();
		int clipHeight= clipView.getHeight();
		
		// The crop is a square three quarters of the overlay's width, centred in it and moved down
		// by the bar heights. For a 1080x1600 overlay, a 60-pixel status bar and no title bar, the
		// side is 810, left is 135 and top is 455, so the result is 802x802 from (139, 459).
		int rectWidth = 3*clipWidth/4;
		int rectHeight = 3*clipWidth/4;
		
		int left = clipWidth/8;
		int top = (clipHeight-rectHeight)/2+titleBarHeight+statusBarHeight;
		//截取的trick，选中的区域比屏幕上方框的区域减去四个像素的边框
		return Bitmap.createBitmap(normalBitmap, left + 4, top + 4, rectWidth - 8, rectHeight - 8);
	}
	
	// 计算高度，主要是状态栏和标题栏的高度
	private void measureBarHeights() {
		Rect frame = new Rect();
		// The visible frame's top is the status bar height, and the content view's top minus that
		// is the title bar height.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;

		int contenttop = getWindow().findViewById(Window.ID_ANDROID_CONTENT)
				.getTop();
		titleBarHeight = contenttop - statusBarHeight;
		Log.v(LOG_TAG, "statusBarHeight = " + statusBarHeight
				+ ", titleBarHeight = " + titleBarHeight);
	}
	//截取整个窗口的画面
	private Bitmap captureScreen() {
		// Uses the decor view's drawing cache, so the snapshot shows the picture at its current
		// pan and zoom together with everything drawn over it.
		View cv = getWindow().getDecorView();
		cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
		Bitmap bmp = cv.getDrawingCache();
		return bmp;
	}
	
	/**
	 * Frees the decoded bitmap and the cropped bitmap once the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(sourceBitmap != null && !sourceBitmap.isRecycled()){
			sourceBitmap.recycle();
		}
		if(croppedBitmap != null && !croppedBitmap.isRecycled()){
			croppedBitmap.recycle();
		}
	}
	
	
	
}
