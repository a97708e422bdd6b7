/*
 * Shows a picture of a shipping label, sends it for recognition and returns the parsed JSON to the
 * caller. The picture path comes from the "filePath" intent extra or from PhotoGencDialog. Each
 * source decodes a bitmap sized to the screen, corrects its rotation, shows it and sets
 * pendingRecognition. onResume then runs recognizePicture, which starts a looping scan-line
 * animation while PictureUploader parses the bitmap. On success the result is delivered once the
 * first animation pass has finished. On any failure the animation stops and a toast appears.
 */
package com.Dornemex.Express.module.query;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.interfaces.ImportCallback;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.PictureUploader;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;

import com.eltara.util.screen.DensityUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

import org.json.JSONObject;

/**
 * 图片识别快递单号
 */
public class PictureRecognitionExpressNumberActivity extends TitleBaseFragmentActivity {
    private ImageView picView;
    private File picFile;
    /**
     * The decoded, rotation-corrected picture that is shown and uploaded. It is replaced whenever
     * a new picture is picked and recycled in onDestroy.
     */
    private Bitmap bitmap;
    private ImageView scanView;
    private ObjectAnimator scanAnimator;
    /**
     * Carries the delayed result delivery. onDestroy clears all of its callbacks so a pending
     * delivery cannot run after the activity is gone.
     */
    private final Handler handler = new Handler();
    private AddressBook recognizedAddress;
    private AddressBook selectedAddress;
    private String picPath;
    /**
     * Set once a new bitmap is ready. It is consumed in onResume, so recognition starts only when
     * the activity is in the foreground, and only once per picture.
     */
    private boolean pendingRecognition;
    /**
     * Screen metrics used as the target width and height when decoding pictures, so a large photo
     * is decoded at a reduced sample size.
     */
    private DisplayMetrics displayMetrics;

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_picture_recognition;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        displayMetrics = DensityUtils.getDisplayMetrics(PictureRecognitionExpressNumberActivity.this);

        TextView tvRecognition = (TextView) findViewById(R.id.tv_recognition_address);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close_recognition);
        picView = (ImageView) findViewById(R.id.iv_pic2_recognition);
        scanView = (ImageView) findViewById(R.id.iv_scan_bg);
        ImageView ivChooseFromSystem = (ImageView) findViewById(R.id.iv_choose_from_system);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivChooseFromSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        });

        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The scan line's travel distance is the screen height minus 110dp. For example, on a
        // 1920-pixel-tall screen where 110dp is 330 pixels, it moves 1590 pixels.
        int height = metrics.heightPixels - DensityUtils.dp2px(100) - DensityUtils.dp2px(10);

        scanAnimator = ObjectAnimator.ofFloat(scanView, "translationY", 0, height)
                .setDuration(1500);

        scanAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Repeats without end, restarting from the top each time. Only stopScanAnimation or
        // onDestroy stops it.
        scanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanAnimator.setRepeatMode(ObjectAnimator.RESTART);

        Intent intent = getIntent();
        picPath = intent.getStringExtra("filePath");
        if (StringUtils.isNotEmpty(picPath)) {
            try {
                BitmapFactory.Options options = BitmapUtils.getBitmapOptions(picPath);
                bitmap = BitmapUtils.decodeSampledBitmap(this, picPath, options, displayMetrics.widthPixels, displayMetrics.heightPixels);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Reads the picture's stored rotation and rotates the bitmap so the label appears
            // upright before it is shown and uploaded.
            int digree = BitmapUtils.readPictureDegree(picPath);
            bitmap = BitmapUtils.rotateBitmap(digree, bitmap); // 纠正图片方向
            picView.setImageBitmap(bitmap);
            pendingRecognition = true;
        }

        tvRecognition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers recognizedAddress over selectedAddress. When both are null, it shows a
                // toast asking for another picture and stops.
                AddressBook address = null;
                if (recognizedAddress != null) {
                    address = recognizedAddress;
                } else if (selectedAddress != null) {
                    address = selectedAddress;
                }

                if (address == null) {
                    ToastUtil.showCenter("未识别到任何信息,请更换图片试一试");
                    return;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        scanAnimator.cancel();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only picFile is rebuilt from the saved path. The bitmap is not decoded again here.
        String picPath = savedInstanceState.getString("picPath");
        if (picPath != null) {
            this.picFile = new File(picPath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the call, so later resumes do not upload the same picture again.
        if (pendingRecognition) {
            pendingRecognition = false;
            recognizePicture(bitmap);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (picFile != null) {
            outState.putString("picPath", picFile.getAbsolutePath());
        }
    }

    private void stopScanAnimation() {
        scanView.setVisibility(View.GONE);
        scanAnimator.end();
    }

    private void recognizePicture(Bitmap bitmap) {
        // A null bitmap means no picture was decoded. Logging and returning here means the
        // animation never starts.
        if (bitmap == null) { // 没有图片时不进行识别
            LogUtils.log("recognitionPic", "bitmap is null");
            return;
        }
        scanAnimator.start();
        scanView.setVisibility(View.VISIBLE);

        PictureUploader.parsePic(bitmap, PictureRecognitionExpressNumberActivity.this, new StringResultCallback<JSONObject>() {
            @Override
            public void callBack(JSONObject data) {
                if (ResponseChecker.isSuccess(data)) {
                    final JSONObject result = data.optJSONObject("data");
                    if (result != null) {
                        // Holds the result until at least 1500ms of scanning have been shown. For
                        // example, if the animation has played for 600ms, delivery waits 900ms.
                        // Once a full pass has played, the value is zero or less and the result is
                        // delivered at once.
                        long duration = 1500 - scanAnimator.getCurrentPlayTime();
                        if (duration > 0) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopScanAnimation();
                                    returnResult(result);
                                }
                            }, duration);
                        } else {
                            stopScanAnimation();
                            returnResult(result);
                        }
                    } else {
                        stopScanAnimation();
                        ToastUtil.show("未识别到任何信息");
                    }
                } else {
                    // A response that is not a success shows the server's "message" text after the
                    // failure prefix.
                    stopScanAnimation();
                    ToastUtil.show("识别失败," + data.optString("message"));
                }
            }

            @Override
            public void onError(String errorMsg) {
                stopScanAnimation();
                ToastUtil.show("识别失败," + errorMsg);
            }
        });
    }

    /**
     * 回传识别数据json
     */
    private void returnResult(JSONObject data) {
        Intent intent = new Intent();
        intent.putExtra("result", data.toString());
        intent.putExtra("filePath", picPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 弹出选择图片的对话框
     */
    public void pickPicture() {
        PhotoGencDialog dialog = new PhotoGencDialog();
        dialog.setCallback(new ResultCallback2<String>() {
            @Override
            public void callBack(String result) {
                // A null result means no picture was chosen, and the current picture stays as it
                // is.
                if (result != null) {
                    picPath = result;
                    try {
                        picFile = new File(picPath);
                        try {
                            bitmap = BitmapUtils.decodeSampledBitmap(PictureRecognitionExpressNumberActivity.this, picPath, BitmapUtils.getBitmapOptions(picPath),
                                    displayMetrics.widthPixels, displayMetrics.heightPixels);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // Nulls the bitmap so a file that cannot be read does not leave the
                            // previous picture in place.
                            bitmap = null;
                        }

                        int degree = BitmapUtils.readPictureDegree(picPath);
                        bitmap = BitmapUtils.rotateBitmap(degree, bitmap); // 纠正图片方向

                        picView.setImageBitmap(bitmap);

                        // Clears both addresses so nothing from the previous picture is used for
                        // the new one.
                        recognizedAddress = null;
                        selectedAddress = null;

                        // Recognition is not started here. It waits for the next onResume.
                        pendingRecognition = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.show(getSupportFragmentManager(), PhotoGencDialog.class.getSimpleName());
    }
}
