/*
 * Lets the user crop a photo, either passed in as "filePath" or picked from the album, then sends
 * the crop for recognition and returns the result with the saved image. On confirm, the same
 * cropped bitmap goes two ways at once: a background thread writes it as a JPEG to the output
 * file, and the bitmap is uploaded for recognition. When recognition returns data,
 * returnRecognizedResult joins the save thread before checking saveFailed. That orders the UI
 * thread after the write, so the returned path points to a finished file. readOutputPath must run
 * before any confirm so that outputFile is set.
 */
package com.Dornemex.Express.module.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.StringResultCallback;
import com.eltara.utils.file.UriUtils;
import com.eltara.utils.log.LogUtils;
import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;
import com.baidu.ocr.ui.camera.OCRCameraLayout;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CameraActivity2 extends BaseActivity {
    /**
     * Extra key naming the file the cropped JPEG is written to. The result intent returns the same
     * file under "filePath".
     */
    public static final String OUTPUT_FILE_PATH_EXTRA = "outputFilePath";
    private static final int REQUEST_CODE_ALBUM = 100;
    private static final int REQUEST_CODE_PERMISSION = 0x321;

    private CropView cropView;
    private FrameOverlayView frameOverlay;
    private OCRCameraLayout cropContainer;
    private File outputFile;
    private String filePath;
    private Thread saveThread;
    /**
     * Written by the save thread and read on the UI thread. The join in returnRecognizedResult
     * also orders the read after the write.
     */
    private volatile boolean saveFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bd_ocr_activity_camera2);
        cropView = findViewById(R.id.crop_view);
        cropContainer = findViewById(R.id.crop_container);
        frameOverlay = findViewById(R.id.overlay_view);

        findViewById(R.id.rotate_button).setOnClickListener(v -> onRotateClick(v));
        findViewById(R.id.close_button).setOnClickListener(v -> onCloseClick(v));

        // The frame is cropped once, and that one bitmap is both saved and recognized. A null crop
        // makes both calls return early.
        cropContainer.findViewById(R.id.confirm_button).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Rect rect = frameOverlay.getFrameRect();
                Bitmap bitmap = cropView.crop(rect);
                saveCroppedBitmap(bitmap);
                recognizePicture(bitmap);
            }
        });

        cropContainer.findViewById(R.id.cancel_button).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //cancel
                cropView.setFilePath(null);

                // Cancel clears the current image and reopens the picker; it does not close the
                // screen.
                chooseAlbum();
            }
        });

        setCropOrientation();
        readOutputPath();

        filePath = getIntent().getStringExtra("filePath");
        // With no photo passed in, the album opens at once; otherwise the crop UI shows the given
        // file.
        if (TextUtils.isEmpty(filePath)) {
            // 没有传递照片，选择相册的图片
            chooseAlbum();
        } else {
            cropView.setFilePath(filePath);
            showCropContainer();
        }
    }

    private void onRotateClick(View View) {
        cropView.rotate(90);
    }

    private void onCloseClick(View View) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void readOutputPath() {
        String filePath = getIntent().getStringExtra(OUTPUT_FILE_PATH_EXTRA);
        if (filePath != null) {
            outputFile = new File(filePath);
        }
    }

    private void showCropContainer() {
        cropContainer.setVisibility(View.VISIBLE);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    public void chooseAlbum() {
        // Without READ_EXTERNAL_STORAGE, the permission is requested with a rationale, and the
        // annotation re-runs this method after the grant.
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        } else {
            EasyPermissions.requestPermissions(this, "本功能需要读取文件的权限", REQUEST_CODE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void saveCroppedBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Reset before each save so a failure from an earlier confirm does not block this one.
        saveFailed = false;
        saveThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    // A quality of 100 keeps the full JPEG quality, and a false return from
                    // compress counts as a failure even with no exception.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        saveFailed = true;
                    }
                    outputStream.close();
                } catch (IOException e) {
                    saveFailed = true;
                    e.printStackTrace();
                }
            }
        };
        saveThread.start();
    }

    private void recognizePicture(Bitmap cropBitmap) {
        if (cropBitmap == null) {
            LogUtils.logDebug("recognitionPic", "bitmap is null");
            return;
        }
        showLoadingDialog("识别中", null);

        PictureUploader.parsePic(cropBitmap, this, new StringResultCallback() {
            @Override
            public void callBack(Object result) {
                onRecognized((JSONObject) result);
            }

            public void onRecognized(JSONObject result) {
                dismissLoadingDialog();

                // Only a successful response with a non-empty "data" array leaves the screen. An
                // empty array or a failed response shows a toast, and the user can crop again.
                if (KuaidiApi.isSuccess(result)) {
                    JSONArray data = result.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        returnRecognizedResult(data);
                    } else {
                        ToastUtil.show("未识别到任何信息");
                    }
                } else {
                    ToastUtil.show("识别失败," + result.optString("message"));
                }
            }

            @Override
            public void onError(String apiName) {
                dismissLoadingDialog();
                ToastUtil.show("识别失败," + apiName);
            }
        });
    }

    private void returnRecognizedResult(JSONArray result) {
        // Waits for the JPEG write to finish. If interrupted, it restores the interrupt flag and
        // still goes on to check saveFailed.
        if (saveThread != null) {
            try {
                saveThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // When the save fails, no result is set and the activity stays open, even though
        // recognition succeeded.
        if (saveFailed) {
            ToastUtil.show("保存图片失败");
            return;
        }
        Intent data = new Intent();
        // "result" holds the JSON array as text, and "filePath" holds the absolute path of the
        // saved crop.
        data.putExtra("result", result.toString());
        data.putExtra("filePath", outputFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void setCropOrientation() {
        cropContainer.setOrientation(OCRCameraLayout.ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the picker is backed out of, leaves the current crop
        // unchanged. Any result that carries an intent is treated as an album pick.
        if (data == null) {
            return;
        }

        // The returned Uri is turned into a file path through UriUtils, and the path is kept in
        // filePath so it survives re-creation.
        String path = UriUtils.getPath(this, data.getData());
        filePath = path;
        cropView.setFilePath(path);
        showCropContainer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved so that onRestoreInstanceState can reload the same image into the crop
        // view.
        outState.putString("filePath", filePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the current field when the key is absent, then shows the crop UI either
        // way.
        String filePath = savedInstanceState.getString("filePath", this.filePath);
        this.filePath = filePath;
        cropView.setFilePath(filePath);

        showCropContainer();
    }
}
