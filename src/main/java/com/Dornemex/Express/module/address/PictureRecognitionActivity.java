/*
 * Shows a photo and sends it for address recognition while a scan-line animation runs, then
 * returns the recognized data and the photo path to the caller. A picture can come from the
 * "filePath" extra, from PhotoPickDialog, or from saved state. Each path decodes it scaled to the
 * screen width, rotates it by its EXIF angle, and sets needsRecognition. onResume uses that flag
 * once to start recognition, so each loaded picture is sent at most once per load. A successful
 * result is held back until the scan has played for at least 1500 ms. Failures stop the scan and
 * keep the screen open.
 */
package com.Dornemex.Express.module.address;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureRecognitionActivity extends TitleBaseFragmentActivity {
    /**
     * Set only to null in the code here. The address-text click checks this field together with
     * pendingAddress.
     */
    private AddressBook recognizedAddress;
    private AddressBook pendingAddress;
    private String picPath;
    private File picFile;
    private Bitmap picBitmap;
    /**
     * Hand-off flag between picture loading and onResume. It is cleared before recognition starts
     * so that a later resume does not send the same picture again.
     */
    private boolean needsRecognition;
    private ImageView scanImage;
    private ObjectAnimator scanAnim;
    private ImageView picImage;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView takePicAddress = (TextView) findViewById(R.id.tv_recognition_address);
        ImageView closeImage = (ImageView) findViewById(R.id.iv_close_recognition);
        picImage = (ImageView) findViewById(R.id.iv_pic2_recognition);//照片
        scanImage = (ImageView) findViewById(R.id.iv_scan_bg);
        ImageView selectPic = (ImageView) findViewById(R.id.iv_choose_from_system);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createContentLayout();
            }
        });
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The scan line travels the screen height minus 110 dp. For example, a 1920 px screen at
        // density 3 gives 1920 − 300 − 30 = 1590 px.
        int temp = dm.heightPixels - DensityUtils.dp2px(100f) - DensityUtils.dp2px(10f);
        scanAnim = ObjectAnimator.ofFloat(scanImage, "translationY", 0, temp).setDuration(1500);
        scanAnim.addListener(new Animator.AnimatorListener() {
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
        // Repeats without end, restarting at the top each time, until stopScanAnimation ends it.
        scanAnim.setRepeatCount(ValueAnimator.INFINITE);
        scanAnim.setRepeatMode(ValueAnimator.RESTART);
        picPath = getIntent().getStringExtra("filePath");
        if (picPath != null) {
            // Only the path is stored here, not picFile, so onSaveInstanceState saves nothing for
            // a picture that came from the intent.
            picBitmap = AddressBitmapUtils.decodeSampledFile(picPath, DensityUtils.getScreenWidth(this));
            int degree = com.eltara.image.BitmapUtils.readExifRotation(picPath);
            picBitmap = com.eltara.image.BitmapUtils.rotateBitmap(degree, picBitmap);//图片旋转
            picImage.setImageBitmap(picBitmap);//将图片存在img中
            needsRecognition = true;
        }
        takePicAddress.setOnClickListener(new View.OnClickListener() {//点击看自动识别结果
            @Override
            public void onClick(View v) {
                // A toast appears only when both addresses are null; otherwise the click does
                // nothing.
                if (recognizedAddress == null && pendingAddress == null) {
                    ToastUtil.showMessage("未识别到任何信息,请更换图片试一试");
                }
            }
        });
    }

    public void createContentLayout() {
        PhotoPickDialog dialog = new PhotoPickDialog();
        dialog.setCallback(new Callback() {//（得到相册里照片的Path）
            @Override
            public void callBack(Object result) {
                String path = (String) result;
                if (path != null) {
                    // If decoding or rotation throws, no field has been changed yet, so the
                    // previous picture and its state remain.
                    try {
                        File file = new File(path);
                        int width = DensityUtils.getScreenWidth(PictureRecognitionActivity.this);
                        Bitmap bitmap = AddressBitmapUtils.decodeSampledFile(path, width);//返回压缩过的图片
                        int degree = com.eltara.image.BitmapUtils.readExifRotation(path);
                        bitmap = com.eltara.image.BitmapUtils.rotateBitmap(degree, bitmap);//图片旋转
                        picPath = path;
                        picFile = file;
                        picBitmap = bitmap;
                        picImage.setImageBitmap(picBitmap);
                        // Old results are cleared and recognition is flagged; it starts at the
                        // next onResume, not here.
                        recognizedAddress = null;//重置识别地址
                        pendingAddress = null;//重置
                        needsRecognition = true;//需要进行识别
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showMessage("图片读取失败,请更换图片试一试");
                    }
                }
            }
        });
        dialog.show(getSupportFragmentManager(), PhotoPickDialog.class.getSimpleName());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // picFile is set only by the picker, so only a picked picture's path is saved for
        // re-creation.
        if (picFile != null) {
            outState.putString("picPath", picFile.getAbsolutePath());//保存生成图片的路径
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("picPath");
        if (path != null) {
            picFile = new File(path);
            picPath = path;
            picBitmap = AddressBitmapUtils.decodeSampledFile(picPath, DensityUtils.getScreenWidth(this));
            int degree = com.eltara.image.BitmapUtils.readExifRotation(picPath);
            picBitmap = com.eltara.image.BitmapUtils.rotateBitmap(degree, picBitmap);
            picImage.setImageBitmap(picBitmap);
            // A restored picture is recognized again at the next onResume.
            needsRecognition = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRecognition) {
            needsRecognition = false;
            startRecognition(picBitmap);
        }
    }

    private void startRecognition(Bitmap bitmap) {
        if (bitmap == null) {
            LogUtils.logDebug("recognitionPic", "bitmap is null");
            return;
        }
        scanAnim.start();
        scanImage.setVisibility(View.VISIBLE);
        // The shortest time the scan should play before a successful result is returned.
        final int RECOGNITION_MIN_INTERVAL = 1500;

        PictureUploader.parsePic(bitmap, this, new StringResultCallback() {
            @Override
            public void callBack(Object result) {
                onRecognized((JSONObject) result);
            }

            public void onRecognized(JSONObject result) {
                if (KuaidiApi.isSuccess(result)) {
                    JSONArray data = result.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        // Waits out the rest of the minimum scan time. For example, a result after
                        // 400 ms is delayed 1100 ms, while one after 1500 ms or more returns at
                        // once.
                        long intervalRunScanAnimator = RECOGNITION_MIN_INTERVAL - scanAnim.getCurrentPlayTime();
                        if (intervalRunScanAnimator > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopScanAnimation();
                                    returnResult(data);
                                }
                            }, intervalRunScanAnimator);

                        } else {
                            stopScanAnimation();
                            returnResult(data);
                        }
                    } else {
                        // Empty data or a failed response stops the scan and keeps the screen open
                        // for another picture.
                        stopScanAnimation();
                        ToastUtil.show("未识别到任何信息");
                    }
                } else {
                    stopScanAnimation();
                    ToastUtil.show("识别失败," + result.optString("message"));
                }
            }

            @Override
            public void onError(String apiName) {
                stopScanAnimation();
                ToastUtil.show("识别失败," + apiName);
            }
        });

    }

    private void returnResult(JSONArray result) {
        Intent data = new Intent();
        data.putExtra("result", result.toString());
        // Returns the path the picture was loaded from, whether it came from the intent, the
        // picker or saved state.
        data.putExtra("filePath", picPath);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void stopScanAnimation() {
        scanImage.setVisibility(View.GONE);
        // Hides the line and ends the repeating animator so that it stops running.
        scanAnim.end();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only once, and only if it is still live.
        if (picBitmap != null && !picBitmap.isRecycled()) {
            picBitmap.recycle();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_picture_recognition;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

}
