/*
 * Lets the user pick or take a photo, uploads it for address recognition and hands the recognized
 * result to GenerateOrderActivity. On creation it shows the latest gallery image when read
 * permission is granted, otherwise it opens the photo picker; both paths set needRecognize, which
 * onResume consumes to run recognizePicture. recognizePicture starts a looping scan animation,
 * uploads the bitmap as a multipart JPEG on a background thread and gets success or failure back
 * on the UI thread. Addresses returned from GenerateOrderActivity are kept so tapping the address
 * view can reopen it, and a RESULT_FINISH result closes this screen, forwarding its data.
 */
package com.Dornemex.Express.module.pic2order;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.ResultListener;
import com.Dornemex.Express.module.address.AddressBitmapUtils;
import com.Dornemex.Express.module.address.PictureUploader;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.AddressBook;
import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.widgets.toast.ToastUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照下单页面
 */
public class PictureRecognitionActivity extends TitleBaseFragmentActivity {

    /**
     * Request code shared by both launches of GenerateOrderActivity; onActivityResult only reads
     * addresses back when this code comes with RESULT_OK.
     */
    public static final int REQUEST_GENERATE_ORDER = 0x6f;
    /**
     * When any child activity returns this code, whatever the request code, this screen finishes
     * with RESULT_OK and forwards the data intent.
     */
    public static final int RESULT_FINISH = 1115;

    //保留拍照后的图片路径,以备被意外摧毁
    private File imageFile;

    private ImageView pictureView, scanBgView;
    private TextView addressView;
    private TextView uploadTipView;
    private RelativeLayout imageContainer;
    private ObjectAnimator scanAnimator;

    /**
     * Passed through unchanged to GenerateOrderActivity as "jump"; it becomes null when the
     * launching intent lacks the extra.
     */
    private String jumpFrom = "";
    /**
     * Set whenever a new bitmap is shown and cleared by onResume before recognizing, so each
     * picture starts one recognition run.
     */
    private boolean needRecognize;
    /**
     * The bitmap that is both displayed and uploaded; it is recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Addresses from the last RESULT_OK of GenerateOrderActivity; picking a new photo clears both,
     * and both null makes the address view show only a toast.
     */
    private AddressBook sendAddress;
    private AddressBook recAddress;
    private String orderSource = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pic_reconginze_place_order;
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    public void onRightTextClick() {
        // The right title action behaves like tapping the image area.
        showPhotoPicker();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            jumpFrom = getIntent().getStringExtra("jump");
            orderSource = getIntent().getStringExtra("order_source");
        }
        addressView = (TextView) findViewById(R.id.tv_recognition_address);
        uploadTipView = (TextView) findViewById(R.id.tv_upload_pic);
        imageContainer = (RelativeLayout) findViewById(R.id.rl_image_container);
        pictureView = (ImageView) findViewById(R.id.iv_pic2_recognition);
        scanBgView = (ImageView) findViewById(R.id.iv_scan_bg);
        imageContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPhotoPicker();
            }
        });
        // The scan line travels the full screen height minus 110 dp; for example a 1920 px screen
        // where dp2px gives 300 and 30 yields h = 1590 px.
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels - DensityUtils.dp2px(100.0F) - DensityUtils.dp2px(10.0F);
        // The 1500 ms duration matches the minimum display time computed in recognizePicture.
        scanAnimator = ObjectAnimator.ofFloat(scanBgView, "translationY", 0F, h).setDuration(1500);
        scanAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // Loops from the top on every pass until stopScanAnimation ends it.
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Without read permission the path stays null, so the picker opens instead of showing the
        // latest image.
        String path = null;
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            path = PictureUploader.getLatestImagePath(this);
        }
        if (path == null) {
            uploadTipView.setVisibility(View.VISIBLE);
            showPhotoPicker();//进入拍照选择页面
        } else {
            // Decoded scaled to the display metrics; setting needRecognize makes the coming
            // onResume upload it.
            bitmap = AddressBitmapUtils.decodeScaledFile(path, getResources().getDisplayMetrics());
            pictureView.setImageBitmap(bitmap);
            needRecognize = true;
            uploadTipView.setVisibility(View.GONE);
        }
        addressView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sendAddress == null && recAddress == null) {
                    ToastUtil.show("\u672a\u8bc6\u522b\u5230\u4efb\u4f55\u4fe1\u606f,\u8bf7\u66f4\u6362\u56fe\u7247\u8bd5\u4e00\u8bd5");
                    return;
                }
                // Reopens the order screen with the previously recognized addresses rather than
                // the raw recognition array, attaching only those that are non-null.
                Intent intent = new Intent(PictureRecognitionActivity.this, GenerateOrderActivity
                        .class);
                if (sendAddress != null) {
                    intent.putExtra("send", sendAddress);
                }
                if (recAddress != null) {
                    intent.putExtra("rec", recAddress);
                }
                intent.putExtra("jump", jumpFrom);
                intent.putExtra("order_source", orderSource);
                startActivityForResult(intent, REQUEST_GENERATE_ORDER);
            }
        });
    }

    /**
     * 进入调用相机
     */
    public void showPhotoPicker() {
        PhotoPickDialog dialog = new PhotoPickDialog();
        dialog.setCallback(new Callback() {

            @Override
            public void callBack(Object data) {
                // The dialog's data is cast to String, so a non-String value would throw
                // ClassCastException here.
                onPathSelected((String) data);
            }

            public void onPathSelected(String path) {
                if (path == null) {
                    return;
                }
                // Kept so onSaveInstanceState can store the path if the activity is destroyed.
                imageFile = new File(path);
                bitmap = AddressBitmapUtils.decodeScaledFile(path, PictureRecognitionActivity.this
                        .getResources().getDisplayMetrics());
                // The bitmap is rotated by the picture's stored rotation degree so the shown and
                // uploaded image have the same orientation.
                int degree = BitmapUtils.readPictureDegree(path);
                bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
                pictureView.setImageBitmap(bitmap);
                // Old addresses belong to the previous picture, so they are cleared before the new
                // one is recognized.
                sendAddress = null;
                recAddress = null;
                needRecognize = true;
                uploadTipView.setVisibility(View.GONE);
            }
        });
        dialog.show(getSupportFragmentManager(), PhotoPickDialog.class.getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the file path is saved; the bitmap itself is not kept across recreation.
        if (imageFile != null) {
            outState.putString("", imageFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String temp = savedInstanceState.getString("");
        if (temp != null) {
            imageFile = new File(temp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing "send" or "rec" extra sets that address to null, replacing any earlier value.
        if (requestCode == REQUEST_GENERATE_ORDER && resultCode == Activity.RESULT_OK && data !=
                null) {
            sendAddress = (AddressBook) data.getSerializableExtra("send");
            recAddress = (AddressBook) data.getSerializableExtra("rec");
        } else if (resultCode == RESULT_FINISH) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the call so a later resume, such as returning from GenerateOrderActivity,
        // does not upload the same picture again.
        if (needRecognize) {
            needRecognize = false;
            recognizePicture(bitmap);
        }
    }

    /**
     * The parameter shadows the field; a null bitmap skips both the animation and the upload.
     */
    private void recognizePicture(Bitmap bitmap) {
        if (bitmap == null) return;
        scanAnimator.start();
        scanBgView.setVisibility(View.VISIBLE);

        uploadPicture(bitmap, this, new ResultListener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                // A response that KuaidiApi rejects, an absent "data" array and an empty one all
                // end the scan and show the same toast.
                if (!KuaidiApi.isResponseOk(response)) {
                    stopScanAnimation();
                    ToastUtil.show("\u672a\u8bc6\u522b\u5230\u4efb\u4f55\u4fe1\u606f");
                    return;
                }
                final JSONArray array = response.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    stopScanAnimation();
                    ToastUtil.show("\u672a\u8bc6\u522b\u5230\u4efb\u4f55\u4fe1\u606f");
                    return;
                }
                // Keeps the scan visible for at least 1500 ms of play time: if 400 ms have elapsed
                // the order screen opens after 1100 ms more, and at 1500 ms or later it opens at
                // once.
                long delay = 1500 - scanAnimator.getCurrentPlayTime();
                if (delay > 0) {
                    // This callback runs on the UI thread via runOnUiThread, so the Handler posts
                    // back to the main looper.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            stopScanAnimation();
                            openGenerateOrder(array);
                        }
                    }, delay);
                } else {
                    stopScanAnimation();
                    openGenerateOrder(array);
                }
            }

            @Override
            public void onFailure(String text) {
                stopScanAnimation();
                ToastUtil.show("\u672a\u8bc6\u522b\u5230\u4efb\u4f55\u4fe1\u606f");
            }
        });
    }

    /**
     * Passes the whole recognition array as a JSON string under "result", along with the caller's
     * jump and order source extras.
     */
    private void openGenerateOrder(JSONArray array) {
        Intent intent = new Intent(PictureRecognitionActivity.this,
                GenerateOrderActivity.class);
        intent.putExtra("result", array.toString());
        intent.putExtra("jump", jumpFrom);
        intent.putExtra("order_source", orderSource);
        startActivityForResult(intent, REQUEST_GENERATE_ORDER);
    }

    /**
     * end() jumps the animator to its final value and stops the infinite repeat.
     */
    private void stopScanAnimation() {
        scanBgView.setVisibility(View.GONE);
        scanAnimator.end();
    }

    /**
     * 上传图片.
     */
    private void uploadPicture(final Bitmap bitmap, final Activity activity, final
    ResultListener<JSONObject> listener) {
        // Network work runs on a plain thread; success, the null-stream case and any caught
        // exception are each reported through activity.runOnUiThread.
        new Thread() {

            @Override
            public void run() {
                // The token is appended to the URL, while only the URL without it is logged.
                String parseUrl = "https://api.courier.example/vaddcenter/xcx.do?method=parsepic&token=";
                String url = parseUrl + Account.getToken();
                InputStream in = null;
                OutputStream dos = null;
                HttpURLConnection connection = null;
                // A random UUID as boundary makes it unlikely to occur inside the image bytes.
                String BOUNDARY = UUID.randomUUID().toString();
                String picName = System.currentTimeMillis() + "_head.png";
                try {
                    // 不把token写进日志
                    LogHelper.logDebug("picture", "url=" + parseUrl);
                    // 打开连接
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read each time out after 10 seconds, which leads to the catch
                    // block and onFailure.
                    connection.setConnectTimeout(10 * 1000);// 设置连接超时
                    connection.setReadTimeout(10 * 1000);// 设置读取超时
                    // 允许输入
                    connection.setDoInput(true);
                    // 允许输出
                    connection.setDoOutput(true);
                    // 不允许缓存
                    connection.setUseCaches(false);
                    // 设置请求方法
                    connection.setRequestMethod("POST");// 默认是get
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" +
                            BOUNDARY);
                    connection.setRequestProperty("Connection", "close");
                    connection.connect();
                    dos = connection.getOutputStream();
                    // 发送第一行值，key:file value:图片名字
                    StringBuilder fileStr = new StringBuilder();
                    // Part header: boundary line, then Content-Disposition naming the form field
                    // "file"; the bare CRLF written next ends the part headers before the image
                    // bytes.
                    fileStr.append("--").append(BOUNDARY).append("\r\n");
                    fileStr.append("Content-Disposition: form-data; name=\"file\";filename=\"").
                            append(picName).append("\"\r\n");
                    dos.write(fileStr.toString().getBytes());
                    dos.write("\r\n".getBytes());
                    // 读第一个图片
                    in = bitmapToStream(bitmap);
                    if (in == null) {
                        LogHelper.logDebug("picture", "");
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listener.onFailure("");
                            }
                        });
                        return;
                    } else {
                        // Copies the image in 1 KB chunks, flushing after each one.
                        byte[] b = new byte[1024];
                        int len = 0;
                        int i = 0, p = 0, progressCount = 0;
                        // For a ByteArrayInputStream available() is the whole remaining length, so
                        // allLen is the full JPEG size used for percentages.
                        int allLen = in.available();
                        while ((len = in.read(b)) != -1) {
                            dos.write(b, 0, len);
                            dos.flush();
                            i += len;
                            LogHelper.logDebug("picture", "upload " + i / 1024F);
                            int temp = 100 * i / allLen;
                            p++;
                            // 每20块或写完时记一次进度
                            if (p % 20 == 0 || temp == 100) {
                                progressCount++;
                            }
                        }
                        LogHelper.logDebug("upload", "uploadTime=" + progressCount);
                        // CRLF after the data, then the boundary with a trailing "--" closes the
                        // multipart body.
                        dos.write("\r\n".getBytes());
                        // 写最后的内容
                        fileStr = new StringBuilder();
                        fileStr.append("--").append(BOUNDARY).append("--\r\n");
                        dos.write(fileStr.toString().getBytes());
                        dos.flush();
                        //服务器返回
                        StringBuilder result = new StringBuilder();
                        // HttpURLConnection throws an IOException here for error status codes, so
                        // such replies reach onFailure through the catch.
                        BufferedReader reader = new BufferedReader
                                (new InputStreamReader(connection.getInputStream()));
                        LogHelper.logDebug("picture", "=========post request\u63a5\u6536\u6570\u636e\u5185\u5bb9\u5f00\u59cb============");
                        String resLine = null;
                        while ((resLine = reader.readLine()) != null) {
                            LogHelper.logDebug("picture", "result=" + resLine);
                            result.append(resLine);
                        }
                        reader.close();
                        LogHelper.logDebug("picture", "");
                        connection.disconnect();

                        // A body that is not a JSON object throws JSONException, also ending in
                        // onFailure.
                        final JSONObject json = new JSONObject(result.toString());
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listener.onSuccess(json);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogHelper.logDebug("upload", "=================================");
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            listener.onFailure("");
                        }
                    });
                    LogHelper.logDebug("upload", "=================================");
                } finally {
                    // The finally block runs on every path, including the early return when the
                    // stream is null.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (dos != null) {
                            dos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * BITMAP转换成输入流.
     */
    public InputStream bitmapToStream(Bitmap bitmap) {
        // Compresses at JPEG quality 100 into memory; toByteArray makes a copy, so the encoded
        // image is briefly held twice.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream in = new ByteArrayInputStream(baos.toByteArray());
        return in;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so an already recycled bitmap is not recycled again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
