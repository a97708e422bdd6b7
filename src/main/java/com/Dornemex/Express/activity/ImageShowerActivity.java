/*
 * Shows one image full screen from the URL in the imageUrl extra and closes on any touch.
 * ImageLoader fetches the image. Its listener shows a LoadingDialog while loading and dismisses it
 * on every outcome. A loaded bitmap is scaled to the screen size through BitmapUtils. A failure, a
 * cancel, a null bitmap or an empty URL shows the default face drawable instead.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageShowerActivity extends Activity {
	private ImageView imageView;
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_shower);
		
		imageView = (ImageView)findViewById(R.id.iv_image_preview);
		loadingDialog = new LoadingDialog(this);
		loadImage();
	}
	
	private void loadImage() {
		Intent intent = getIntent();
		if(intent != null) {
			// Without an imageUrl extra nothing is loaded, and the view keeps the image from its
			// layout.
			if(intent.hasExtra("imageUrl")) {
				String imageUrl = intent.getStringExtra("imageUrl");
				
				if(StringUtils.isNotEmpty(imageUrl)) {
					ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							loadingDialog.show();
						}
						
						@Override
						public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
							loadingDialog.dismiss();
							imageView.setImageResource(R.drawable.face_default);
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
							loadingDialog.dismiss();
							// The screen size in pixels, for example 1080 by 1920, bounds the
							// scaling of the loaded bitmap.
							DisplayMetrics dm = new DisplayMetrics(); 
							getWindowManager().getDefaultDisplay().getMetrics(dm); 
							int screenWidth = dm.widthPixels;
							int screenHeight = dm.heightPixels;
							if(loadedImage != null){
								BitmapUtils.showScaledBitmap(screenWidth, screenHeight, imageView, loadedImage);
							}else{
								imageView.setImageResource(R.drawable.face_default);
							}
						}
						
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							loadingDialog.dismiss();
							imageView.setImageResource(R.drawable.face_default);
						}
					});
				} else {
					imageView.setImageResource(R.drawable.face_default);
				}
			}
		}
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event, including the first ACTION_DOWN, closes the viewer before the default
		// handling runs.
		finish();
		return super.onTouchEvent(event);
	}
	
}
