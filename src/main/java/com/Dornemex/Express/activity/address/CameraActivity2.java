/*
 * Lets the user get an image, crop it inside a frame overlay, and send the crop for address
 * recognition, returning the recognized data and a saved JPEG path to the caller. onCreate either
 * loads the image path passed in as "filePath" or opens the gallery, asking for storage permission
 * first when it is needed. Confirming the crop shows the bitmap in displayImageView, starts a
 * background thread that writes it to outputFile, and calls the recognizer. On a non-empty result,
 * returnResult waits for that thread and finishes with RESULT_OK only if the save succeeded. The
 * saveThread and volatile saveFailed fields carry the save outcome from the writer thread to
 * returnResult.
 */
package com.Dornemex.Express.activity.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.utils.log.LogUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.baidu.ocr.ui.camera.OCRCameraLayout;
import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class CameraActivity2 extends BaseActivity {

    /**
     * Intent extra keys read by readIntentExtras; the caller gives the JPEG destination path under
     * outputFilePath.
     */
    public static final String EXTRA_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String EXTRA_CONTENT_TYPE = "contentType";
    /**
     * Content type used when the caller sends none.
     */
    public static final String CONTENT_TYPE_GENERAL = "general";
    /**
     * Matched in onActivityResult to recognise the result of the gallery pick.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    /**
     * Used here only when matching a permission result; the class's own permission request uses
     * REQUEST_CODE_PERMISSION.
     */
    private static final int PERMISSION_RESULT_CODE = 800;

    private OCRCameraLayout cropContainer;
    private OCRCameraLayout confirmResultContainer;
    private ImageView displayImageView;
    private File outputFile;
    private String contentType;
    private Thread saveThread;
    /**
     * Volatile so that a failure written by the save thread is seen by the thread that runs
     * returnResult; it is reset to false at the start of every save.
     */
    private volatile boolean saveFailed;

    /**
     * Image path handed in by the caller under "filePath", which is a separate extra from the
     * output path.
     */
    private String filePath;

    private CropView cropView;
    private FrameOverlayView overlayView;
    /**
     * Request code for the READ_EXTERNAL_STORAGE request made before the gallery opens.
     */
    private static final int REQUEST_CODE_PERMISSION = 801;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_ocr_activity_camera2);

        filePath = getIntent().getStringExtra("filePath");

        confirmResultContainer = (OCRCameraLayout) findViewById(R.id.confirm_result_container);
        displayImageView = (ImageView) findViewById(R.id.display_image_view);

        confirmResultContainer.findViewById(R.id.confirm_button).setOnClickListener(onConfirmResultListener);
        confirmResultContainer.findViewById(R.id.cancel_button).setOnClickListener(onCancelResultListener);
        findViewById(R.id.rotate_button).setOnClickListener(onRotateListener);
        findViewById(R.id.close_button).setOnClickListener(onCloseListener);

        cropView = (CropView) findViewById(R.id.crop_view);
        cropContainer = (OCRCameraLayout) findViewById(R.id.crop_container);
        overlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
        cropContainer.findViewById(R.id.confirm_button).setOnClickListener(onConfirmCropListener);
        cropContainer.findViewById(R.id.cancel_button).setOnClickListener(onCancelCropListener);

        // Both containers are switched to portrait layout before either one is made visible.
        setPortraitOrientation();
        readIntentExtras();
        // TextUtils.isEmpty treats null and "" alike, so either one sends the user to the gallery
        // instead of the crop screen.
        if (TextUtils.isEmpty(filePath)) {
            pickImageFromGallery();
        }else {
            cropView.setFilePath(filePath);
            showCropContainer();
        }

    }

    private void readIntentExtras() {

        // Without this extra, outputFile stays null.
        String path = this.getIntent().getStringExtra(EXTRA_OUTPUT_FILE_PATH);
        if (path != null) {
            this.outputFile = new File(path);
        }

        this.contentType = this.getIntent().getStringExtra(EXTRA_CONTENT_TYPE);
        // For example, an intent with no contentType extra leaves contentType as "general".
        if (this.contentType == null) {
            this.contentType = CONTENT_TYPE_GENERAL;
        }
    }

    /**
     * Used when the result is cancelled, leaving both containers invisible at once.
     */
    private void hideContainers() {
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
    }

    private void showCropContainer() {
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.VISIBLE);
    }

    private void showResultContainer() {
        confirmResultContainer.setVisibility(View.VISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
    }

    // 从相册选择图片
    private void pickImageFromGallery() {
        // Both conditions must hold to request permission; on API levels below JELLY_BEAN the pick
        // intent is sent directly. After the early return, the gallery opens from
        // onRequestPermissionsResult only if the permission is granted.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_PERMISSION);
            return;
        }
        // The picked image comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }


    private void recognizeBitmap(Bitmap bitmap) {

        // A null bitmap is only logged, so no progress dialog appears and the activity stays open.
        if (bitmap == null) {
            LogUtils.log("recognitionPic", "bitmap is null");
            return;
        }

        // The progress dialog is shown before the asynchronous call and dismissed in both
        // callbacks.
        showProgressDialog("正在识别地址...", null);
        AddressRecognizer.recognize(bitmap, this, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissProgressDialog();
                // There are three outcomes: success with a non-empty "data" array returns it to
                // the caller; success with a missing or empty array shows a toast and stays on
                // screen; any other response shows its "message" field.
                if (ResponseChecker.isSuccess(jsonObject)) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        returnResult(data);
                    }else {
                        ToastUtil.show("未识别到任何信息");
                    }
                } else {
                    ToastUtil.show("识别失败,"+jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(String e) {
                dismissProgressDialog();
                ToastUtil.show("识别失败,"+e);
            }
        });
    }

    /**
     * Clears the crop view and sends the user back to the gallery for another image.
     */
    private View.OnClickListener onCancelCropListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cropView.setFilePath(null);
            pickImageFromGallery();
        }
    };

    private View.OnClickListener onConfirmCropListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The overlay's frame rectangle bounds the crop, so the saved file and the recognized
            // bitmap are the same region.
            Rect cropRect = overlayView.getFrameRect();
            Bitmap bitmap = cropView.crop(cropRect);
            displayImageView.setImageBitmap(bitmap);

            // The save is started before recognition so the two run at the same time; returnResult
            // joins the thread before it uses the file.
            saveDisplayedBitmap();
            recognizeBitmap(bitmap);

        }
    };

    private View.OnClickListener onCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closing ends the activity with RESULT_CANCELED and no result data.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    };

    private void saveDisplayedBitmap() {
        saveBitmapToFile();
    }

    private View.OnClickListener onConfirmResultListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            saveBitmapToFile();
        }
    };

    /**
     * Each call replaces saveThread with a new thread and resets saveFailed, so returnResult waits
     * only for the latest save.
     */
    private void saveBitmapToFile() {
        saveFailed = false;
        saveThread = new Thread() {
            @Override
            public void run() {
                super.run();
                FileOutputStream out = null;
                try {
                    // Reads whatever bitmap is displayed at that moment; if there is none, the
                    // save is marked failed without opening the file.
                    BitmapDrawable drawable = (BitmapDrawable) displayImageView.getDrawable();
                    if (drawable == null || drawable.getBitmap() == null) {
                        saveFailed = true;
                        return;
                    }
                    out = new FileOutputStream(outputFile);
                    // Writes JPEG at quality 100; a false return from compress counts as a failed
                    // save.
                    if (!drawable.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        saveFailed = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    saveFailed = true;
                } finally {
                    // An error while closing the stream also counts as a failed save.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            saveFailed = true;
                        }
                    }
                }
            }
        };
        saveThread.start();
    }


    private View.OnClickListener onCancelResultListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clearing the image means a later save finds no bitmap and marks itself failed.
            displayImageView.setImageBitmap(null);
            hideContainers();
        }
    };

    private View.OnClickListener onRotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tap turns the image a further 90 degrees, so four taps bring it back to where
            // it started.
            cropView.rotate(90);
        }
    };


    /**
     * join blocks the calling thread until the file write ends; if interrupted, the flag is
     * restored and the saveFailed check still runs.
     */
    private void returnResult(JSONArray result) {
        if (saveThread != null) {
            try {
                saveThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // On a failed save the activity stays open after the toast, so the user can try again.
        if (saveFailed) {
            ToastUtil.show("图片保存失败");
            return;
        }
        Intent intent = new Intent();
        // The caller receives the JSON array as a string under "result" and the saved JPEG's
        // absolute path under "filePath".
        intent.putExtra("result", result.toString());
        intent.putExtra("filePath", outputFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // 由图片选择页面选定图片。
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves the screen unchanged.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The content URI is turned into a file path for the crop view, and the crop screen is
            // then shown.
            cropView.setFilePath(getPathFromUri(uri));
            showCropContainer();
        }
    }

    /**
     * Asks the content resolver about the URI; if the query returns no cursor, uri.getPath() is
     * used directly.
     */
    private String getPathFromUri(Uri uri) {
        String filePath;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            // Reads the DATA column of the first row only, falling back to the URI's own path
            // when there is no row or no such column.
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && idx >= 0) {
                    filePath = cursor.getString(idx);
                } else {
                    filePath = uri.getPath();
                }
            } finally {
                // Closing in finally releases the cursor even when reading the column throws.
                cursor.close();
            }
        }

        return filePath;
    }

    private void setPortraitOrientation() {
        cropContainer.setOrientation(OCRCameraLayout.ORIENTATION_PORTRAIT);
        confirmResultContainer.setOrientation(OCRCameraLayout.ORIENTATION_PORTRAIT);
    }

    // 权限获取回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For REQUEST_CODE_PERMISSION a grant opens the gallery and a denial shows a message.
            // For PERMISSION_RESULT_CODE a grant takes no further action, and a denial shows a
            // long toast.
            case REQUEST_CODE_PERMISSION: {
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else {
                    ToastUtil.show("需要存储权限才能选择图片");
                }
                break;
            }
            case PERMISSION_RESULT_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.camera_permission_required, Toast.LENGTH_LONG)
                            .show();
                }
                break;
            }
        }
    }

}
