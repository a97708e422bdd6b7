/*
 * Lets the user drag and pinch a photo under a clip frame, then saves the framed square as a JPEG
 * and returns its path. onCreate reads the path from the "image_path" extra, and loadImage decodes
 * it against the screen size, applies the file's EXIF rotation and centers it. onTouch rewrites
 * the ImageView matrix for one-finger drags and two-finger zooms. On confirm, cropBitmap measures
 * the bars, screenshots the window and cuts a square derived from the clip view's size, and
 * onClick writes it out and returns the file under "face_path".
 */
package com.Dornemex.Express.module.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.Dornemex.Express.widget.ClipView;

import java.io.File;
import java.io.FileOutputStream;

public class ClipPictureActivity extends Activity implements
        OnClickListener, OnTouchListener {
    private static final String TAG = "11";
    /**
     * Gesture state set by onTouch: DRAG after the first finger goes down, ZOOM after a second
     * finger lands far enough away, and NONE once any finger lifts.
     */
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    ImageView srcImage;
    TextView sureButton, cancelButton;
    ClipView clipView;
    // These matrices will be used to move and zoom image
    Matrix imageMatrix = new Matrix();
    /**
     * Snapshot of the matrix at the start of a gesture; each move rebuilds the matrix from it, so
     * offsets and scales are measured from the gesture start rather than compounded per event.
     */
    Matrix savedMatrix = new Matrix();
    // We can be in one of these 3 states
    int mode = MODE_NONE;

    // Remember some things for zooming
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;

    private static final int MAX_SIZE = 400;

    private Bitmap sourceBitmap = null;
    private Bitmap croppedBitmap;

    private static final int CROP_REQUEST_CODE = 403;

    private String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.clip_picture_layout);
        srcImage = (ImageView) findViewById(R.id.src_pic);

        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("image_path");
        }

        loadImage();

        srcImage.setOnTouchListener(this);
        sureButton = findViewById(R.id.sure);
        cancelButton = findViewById(R.id.cancel);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void loadImage() {
        // An empty path skips loading, leaving the screen open with no image.
        if(!TextUtils.isEmpty(imagePath)){
            DisplayMetrics metrics=new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            try {
                sourceBitmap= BitmapUtils.decodeSampledFile(imagePath,BitmapUtils.decodeBounds(imagePath),metrics.widthPixels,metrics.heightPixels);
                sourceBitmap=BitmapUtils.rotateBitmap(BitmapUtils.readExifRotation(imagePath),sourceBitmap);
                if(sourceBitmap!=null){
                    srcImage.setImageBitmap(sourceBitmap);
                    //调整图片位置到中间
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    Matrix matrix=new Matrix(srcImage.getImageMatrix());
                    // Centers the bitmap by shifting it half the spare space, e.g. a 1080x1920
                    // screen and an 800x600 bitmap shift by (140, 660); integer division drops
                    // half pixels, and a bitmap larger than the screen gets a negative shift.
                    matrix.postTranslate((screenWidth-sourceBitmap.getWidth())/2,(screenHeight-sourceBitmap.getHeight())/2);
                    srcImage.setImageMatrix(matrix);
                } else {
                    ToastUtil.show(R.string.error_fail_crop);
                    finish();
                }
            } catch (Exception e) {
                Log.e(TAG, "load image failed", e);
                ToastUtil.show(R.string.error_fail_crop);
                finish();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Copies the view's current matrix on every event, so both the saved snapshot and the
        // final set start from what is on screen.
        imageMatrix = new Matrix(view.getImageMatrix());

        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                Log.d(TAG, "mode=DRAG");
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacings of 10 px or less are ignored, which avoids an extreme scale from
                // fingers landing almost together.
                oldDist = spacing(event);
                Log.d(TAG, "oldDist=" + oldDist);
                if (oldDist > 10f) {
                    savedMatrix.set(imageMatrix);
                    midPoint(midPoint, event);
                    mode = MODE_ZOOM;
                    Log.d(TAG, "mode=ZOOM");
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = MODE_NONE;
                Log.d(TAG, "mode=NONE");
                break;
            // Lifting either finger ends the gesture; the remaining finger moves nothing until a
            // fresh ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_NONE;
                Log.d(TAG, "mode=NONE");
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY()
                            - startPoint.y);
                } else if (mode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    Log.d(TAG, "newDist=" + newDist);
                    if (newDist > 10f) {
                        imageMatrix.set(savedMatrix);
                        // Scale is relative to the starting spacing, e.g. 100 px widening to 150
                        // px gives 1.5, applied around the midpoint fixed when zoom began.
                        float scale = newDist / oldDist;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        view.setImageMatrix(imageMatrix);
        // Returning true keeps the ImageView receiving the rest of the gesture's MOVE and UP
        // events.
        return true; // indicate event was handled
    }

    /**
     * 求两个手指之间的距离
     */
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it is only called when at least two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * 求两个手指的中点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.sure:
                croppedBitmap = cropBitmap();
                if (croppedBitmap != null) {
                    String pictureName = "clip＿" + System.currentTimeMillis()
                            + ".jpg";
                    String picturePath = FileUtils.getDirectory(this,
                            FileDirectory.IMAGE) + File.separator + pictureName;
                    // A write failure shows a message and keeps the screen open; no path is returned.
                    try {
                        FileOutputStream out = new FileOutputStream(picturePath);
                        // JPEG at quality 85; a false return is turned into an exception so it
                        // takes the same path as a write error.
                        boolean saved = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                        out.flush();
                        out.close();
                        if (!saved) {
                            throw new java.io.IOException("compress failed");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "save cropped image failed", e);
                        ToastUtil.show(R.string.error_fail_crop);
                        break;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("face_path", picturePath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(R.string.error_fail_crop);
                }
                break;
        }
    }

    private Bitmap cropBitmap() {
        // Bar heights must be measured before top is computed below, because the screenshot
        // includes the status and title bars.
        measureBars();
        Bitmap screenShotBitmap = getScreenshot();
        clipView = (ClipView) findViewById(R.id.clipview);

        // 截取剪裁部分，得到图像
        int outerWidth = clipView.getWidth();
        int outerHeight = clipView.getHeight();
        // The square's side is three quarters of the clip view width, centered horizontally and
        // vertically, with 4 px trimmed from each edge; e.g. a 1080x1600 view with a 60 px status
        // bar and no title bar gives width 810, left 139, top 395 + 60 + 4 = 459 and side 802.
        int width = outerWidth * 3 / 4;

        int left = outerWidth / 8 + 4;
        int top = (outerHeight - width) / 2 + titleBarHeight + statusBarHeight + 4;
        int widthHeight = width - 8;

        // createBitmap throws if the square extends past the screenshot's edges.
        Bitmap bitmap = Bitmap.createBitmap(screenShotBitmap, left, top, widthHeight, widthHeight);

        return bitmap;
    }

    int statusBarHeight = 0;
    int titleBarHeight = 0;
    /**
     * measure status bar and title bar height
     */
    private void measureBars() {
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top is the status bar height in window coordinates; the title bar is
        // whatever lies between it and the content view's top.
        statusBarHeight = frame.top;
        titleBarHeight = this.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() - statusBarHeight;
        Log.v(TAG, "statusBarHeight = " + statusBarHeight + ", titleBarHeight = " + titleBarHeight);
    }

    private Bitmap getScreenshot() {
        // Captures the whole window through its drawing cache, so the crop sees the image as
        // currently moved and zoomed.
        View view = this.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled checks allow either bitmap to be absent or already freed.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
        }
    }
}
