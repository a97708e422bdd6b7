/*
 * Shows one image, taken from the "imageUrl" Intent extra, and closes on touch. A loading dialog
 * covers the load and is dismissed by either ImageLoader callback. A failed load, or a string that
 * StringUtils.isUrl rejects, shows the face_default drawable instead; with no extra at all,
 * nothing is loaded.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.module.dialog.LoadingDialog;
import com.eltara.text.StringUtils;

/**
 * 用Activity来显示给定的图片，点击即关闭
 */
public class ImageShowerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_shower);
        imagePreview = (ImageView) findViewById(R.id.iv_image_preview);
        loadingDialog = new LoadingDialog(this);
        loadImage();
    }
    /**
     * These fields are declared after onCreate but assigned there before loadImage uses them.
     */
    private ImageView imagePreview;
    private LoadingDialog loadingDialog;

    private void loadImage() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("imageUrl")) {
            String imageUrl = intent.getStringExtra("imageUrl");
            if (StringUtils.isUrl(imageUrl)) {
                loadingDialog.show();
                ImageLoader.load(this, imageUrl, imagePreview, new LoadCallback(){
                    @Override
                    public void onResourceReady(Bitmap bitmap, Object target) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        loadingDialog.dismiss();
                        imagePreview.setImageResource(R.drawable.face_default);
                    }
                });
            } else {
                imagePreview.setImageResource(R.drawable.face_default);
            }
        }
    }

    /**
     * Any touch event, including the first ACTION_DOWN, finishes the activity; the event is still
     * passed to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
