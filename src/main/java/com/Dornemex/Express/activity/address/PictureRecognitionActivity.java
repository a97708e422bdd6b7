/*
 * Shows a picture taken from the "filePath" extra or from the system picker, sends it to
 * PictureRecognizer while a scan bar animates down the screen, and hands the recognized JSON array
 * back to the caller along with the file path. Loading a picture (in initView or onActivityResult)
 * only decodes the bitmap and sets pendingRecognition; onResume consumes that flag and calls
 * recognize, so each newly loaded picture is recognized once the activity is in front again. Every
 * callback outcome calls stopScanning, and only a non-empty "data" array leads to returnResult,
 * which sets RESULT_OK and finishes.
 */
package com.Dornemex.Express.activity.address;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.callback.DataCallback;
import com.Dornemex.Express.db.model.Address;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureRecognitionActivity extends TitleBaseFragmentActivity {
    /**
     * Request code passed to the chooser; onActivityResult ignores results carrying any other
     * code.
     */
    public static final int REQUEST_CHOOSE_PICTURE = 113;
    /**
     * Both result fields are cleared when a new picture is picked, and the address text click
     * shows a toast only while both are null.
     */
    private Address recognitionResult;
    private Address secondRecognitionResult;
    private TextView addressTextView;
    private ImageView closeButton;
    private ImageView picturePreview;
    private ImageView scanBackground;
    private ImageView chooseFromSystemButton;
    /**
     * Kept across process death by saving its absolute path under "picPath" and rebuilding the
     * File on restore.
     */
    private File picFile;
    private Bitmap bitmap;
    private ObjectAnimator scanAnimator;
    private String filePath;
    /**
     * Set whenever a new bitmap is loaded and cleared in onResume before recognition starts.
     * Because the picker result is delivered before onResume, recognition starts only after the
     * activity is visible again.
     */
    private boolean pendingRecognition;

    @Override
    protected boolean useTitleBar() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_recognition;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addressTextView = findViewById(R.id.tv_recognition_address);
        closeButton = findViewById(R.id.iv_close_recognition);
        picturePreview = findViewById(R.id.iv_pic2_recognition);
        scanBackground = findViewById(R.id.iv_scan_bg);
        chooseFromSystemButton = findViewById(R.id.iv_choose_from_system);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        chooseFromSystemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPickImageClick();
            }
        });
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Travel distance is the screen height minus 110dp. For example, a 1920px-high screen at
        // density 3 gives 1920 - 300 - 30 = 1590px.
        int distance = dm.heightPixels - DensityUtils.dp2px(100) - DensityUtils.dp2px(10);
        // Each downward pass takes 1500 ms, the same figure recognize uses to let the first pass
        // finish.
        scanAnimator = ObjectAnimator.ofFloat(scanBackground, "translationY", 0, distance).setDuration(1500);
        scanAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                LogUtils.debug("animation", "start");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtils.debug("animation", "complete");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                LogUtils.debug("animation", "repeat");
            }
        });
        // The bar restarts from the top indefinitely until stopScanning calls end().
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        filePath = getIntent().getStringExtra("filePath");
        if (filePath != null) {
            // Decoded to fit the screen width for the preview, and kept so that onResume can pass
            // it to recognize and onDestroy can recycle it.
            bitmap = PictureUtil.decodeBitmap(filePath, DensityUtils.getScreenWidth(this));
            picturePreview.setImageBitmap(bitmap);
            pendingRecognition = true;
        }
        addressTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recognitionResult == null && secondRecognitionResult == null) {
                    ToastUtil.showToast(context, "未识别到任何信息,请更换图片试一试");
                }
            }
        });
    }

    public void onPickImageClick() {
        openSystemImagePicker();
    }

    public void openSystemImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CHOOSE_PICTURE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.debug("TakePic", "onSaveInstanceState");
        if (picFile != null) {
            outState.putString("picPath", picFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.debug("TakePic", "onRestoreInstanceState");
        if (savedInstanceState != null) {
            String picPath = savedInstanceState.getString("picPath");
            if (picPath != null) {
                picFile = new File(picPath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_PICTURE && resultCode == RESULT_OK && data != null) {

            // If the URI cannot be turned into a path, nothing changes and the previous picture
            // and results stay in place.
            filePath = PictureUtil.getPathFromUri(PictureRecognitionActivity.this, data.getData());
            if (filePath != null) {
                bitmap = PictureUtil.decodeBitmap(filePath, DensityUtils.getScreenWidth(this));
                picturePreview.setImageBitmap(bitmap);
                // Old results are dropped so that the address click check reflects the new
                // picture.
                recognitionResult = null;
                secondRecognitionResult = null;
                pendingRecognition = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before recognize runs so that a later resume without a new picture
        // does not send the request again.
        if (pendingRecognition) {
            pendingRecognition = false;
            recognize(bitmap);
        }
    }

    private void recognize(Bitmap bitmap) {
        // With no decodable bitmap, it only logs, and neither the scan animation nor the request
        // is started.
        if (bitmap == null) {
            LogUtils.error("recognitionPic", "bitmap is null");
            return;
        }

        scanAnimator.start();
        scanBackground.setVisibility(View.VISIBLE);
        PictureRecognizer.recognize(bitmap, this, new DataCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (ResponseChecker.isSuccess(response)) {
                    JSONArray data = response.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        LogUtils.debug("animation", "time: " + scanAnimator.getCurrentPlayTime());
                        // let the scan animation finish its first pass before returning
                        long delay = 1500 - scanAnimator.getCurrentPlayTime();
                        // For example, a reply that arrives at play time 600 ms waits another 900
                        // ms. A reply at 1500 ms or later returns at once.
                        if (delay > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopScanning();
                                    returnResult(data);
                                }
                            }, delay);
                        } else {
                            stopScanning();
                            returnResult(data);
                        }
                    } else {
                        stopScanning();
                        ToastUtil.show("未识别到任何信息");
                    }
                } else {
                    // The server reported failure, and its "message" field is appended to the
                    // toast text.
                    stopScanning();
                    ToastUtil.show("识别失败," + response.optString("message"));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                stopScanning();
                ToastUtil.show("识别失败," + errMsg);
            }
        });

    }

    private void returnResult(JSONArray data) {
        Intent intent = new Intent();
        // The array is passed as a JSON string, so the caller has to parse it back.
        intent.putExtra("result", data.toString());
        intent.putExtra("filePath", filePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void stopScanning() {
        scanBackground.setVisibility(View.GONE);
        // end() jumps to the final value and stops the infinite repeat. Hiding the bar first keeps
        // that jump from showing.
        scanAnimator.end();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only once. The isRecycled check skips a bitmap that has already
        // been released.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }
}
