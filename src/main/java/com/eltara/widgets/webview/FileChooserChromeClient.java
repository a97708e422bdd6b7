package com.eltara.widgets.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eltara.utils.files.FileProvider7;

import java.io.File;
import java.util.UUID;

import task.BackgroundExecutor;

public class FileChooserChromeClient extends WebChromeClient {
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_SCAN_IMAGE = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;
    private static final int REQUEST_VIDEO_CAPTURE = 4;
    private static final int MSG_CAPTURE_VIDEO = 1;
    private static final int MSG_CAPTURE_IMAGE = 2;
    private static final int REQUEST_PICK_VIDEO = 1;
    /**
     * REQUEST_PICK_VIDEO reuses the value 1 of REQUEST_PICK_IMAGE, so a picked video comes back
     * through the same result case as a picked image.
     */
    private static final int REQUEST_FILE_CHOOSER = 17;
    private FragmentActivity activity;
    private ValueCallback<Uri> filePathCallback;
    /**
     * Only one of the two callbacks is normally set, depending on which WebView entry point ran.
     * Every place that answers a callback sets it to null afterwards, so it is invoked once.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Path of the last capture that returned RESULT_OK. When it is set, the next camera click
     * deletes that file before launching a new capture.
     */
    private String capturedFilePath;
    /**
     * Target file of the capture currently in progress. It is kept across activity recreation
     * through saveState and restoreState.
     */
    private String pendingFilePath;
    //打开方式
    private String acceptType;
    Handler handler;

    public FileChooserChromeClient(FragmentActivity activity) {
        // Handler(Callback) binds to the Looper of the constructing thread. Building this on the
        // main thread lets the background deletion post MSG_CAPTURE_* back so capture intents
        // start there.
        handler = new Handler(this::handleMessage);

        this.activity = activity;
    }


    private void showVideoSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择录像上传方式");
        builder.setOnCancelListener(dialog -> onVideoChooserCancel(dialog));
        builder.setPositiveButton("相机", (dialog, which) -> onVideoCameraClicked(dialog, which));
        builder.setNegativeButton("相册", (dialog, which) -> onVideoGalleryClicked(dialog, which));
        builder.create().show();
    }

    private void launchImageCapture() {
        // Example of the target: app DCIM dir + "3f2a…_upload.png". The random UUID keeps each
        // capture from overwriting an earlier one.
        String path=activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        String fileName=UUID.randomUUID().toString()+"_upload.png";
        File photo = new File(path,fileName);
        // Recorded before launching because the camera's result intent is not read for the file
        // location. handleActivityResult rebuilds the Uri from this path.
        pendingFilePath = photo.getAbsolutePath();
        Uri photoUri = FileProvider7.getUriForFile(activity,photo);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera app writes the image into the file behind this content
        // Uri.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(captureIntent, REQUEST_SCAN_IMAGE);
    }

    /**
     * Same flow as launchImageCapture, but it uses an .mp4 name, ACTION_VIDEO_CAPTURE and
     * REQUEST_VIDEO_CAPTURE.
     */
    private void launchVideoCapture() {
        String path=activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        String fileName=UUID.randomUUID().toString()+"_upload.mp4";
        File photo = new File(path,fileName);
        pendingFilePath = photo.getAbsolutePath();
        Uri photoUri = FileProvider7.getUriForFile(activity,photo);
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(captureIntent, REQUEST_VIDEO_CAPTURE);
    }


    private void openChooserForType(String type){

        if ("video/*".equalsIgnoreCase(type)){
            showVideoSourceDialog();
        }else if ("image/*".equalsIgnoreCase(type)){
            showImageSourceDialog();
        }else {
            launchFileChooser();
        }

    }

    private void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.putExtra("return-data", true);
        activity.startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }

    private void pickVideo() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("video/*");
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.putExtra("return-data", true);
        activity.startActivityForResult(pickIntent, REQUEST_PICK_VIDEO);
    }

    // Starts a new capture once the previous captured file has been deleted in the background
    private boolean handleMessage(Message msg) {
        // Any unknown message code also starts an image capture.
        switch (msg.what) {
            case MSG_CAPTURE_VIDEO:
                launchVideoCapture();
                break;
            case MSG_CAPTURE_IMAGE:

                launchImageCapture();
                break;
            default:
                launchImageCapture();
        }

        // Returning false lets Handler continue to its own handleMessage after this callback.
        return false;
    }

    /**
     * Opens this app's system details page so the user can grant the camera permission there.
     */
    private void openAppSettings(DialogInterface dialog, int which){
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }

    /**
     * Answering with null is needed on cancel. Otherwise the WebView keeps waiting on the callback
     * and the file input cannot open a chooser again.
     */
    private void onImageChooserCancel(DialogInterface dialog) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    private void onImageCameraClicked(DialogInterface dialog, int which) {
        // After an earlier capture, the old file is deleted off the main thread and
        // MSG_CAPTURE_IMAGE is posted back to the handler to launch the camera. This branch does
        // not check the camera permission.
        if (!TextUtils.isEmpty(capturedFilePath)) {
            BackgroundExecutor.getInstance().execute(()->{
                new File(capturedFilePath).delete();
                if (handler!=null){
                    handler.sendEmptyMessage(MSG_CAPTURE_IMAGE);
                }

            });

        } else {
            // With no earlier capture, the permission is checked first. If it is missing,
            // onPermissionResult later picks image or video capture from acceptType.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                launchImageCapture();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, FileChooserChromeClient.REQUEST_CAMERA_PERMISSION);
            }
        }
    }

    private void onImageGalleryClicked(DialogInterface dialog, int which) {
        pickImage();
    }

    /**
     * Same as onImageChooserCancel: both pending callbacks get null.
     */
    private void onVideoChooserCancel(DialogInterface dialog) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    private void onVideoCameraClicked(DialogInterface dialog, int which) {
        // Mirrors onImageCameraClicked, posting MSG_CAPTURE_VIDEO instead, so the handler launches
        // video capture.
        if (!TextUtils.isEmpty(capturedFilePath)) {
            BackgroundExecutor.getInstance().execute(()->{
                new File(capturedFilePath).delete();
                if (handler!=null){
                    handler.sendEmptyMessage(MSG_CAPTURE_VIDEO);
                }

            });

        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                launchVideoCapture();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, FileChooserChromeClient.REQUEST_CAMERA_PERMISSION);
            }
        }
    }

    private void onVideoGalleryClicked(DialogInterface dialog, int which) {
        pickVideo();
    }


    /**
     * Accepts any MIME type. The selection returns through REQUEST_FILE_CHOOSER, where clip data
     * and the data string are read.
     */
    private void launchFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(
                Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_CHOOSER);
    }


    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择图片上传方式");
        builder.setOnCancelListener(dialog -> onImageChooserCancel(dialog));
        builder.setPositiveButton("相机", (dialog, which) -> onImageCameraClicked(dialog, which));
        builder.setNegativeButton("相册", (dialog, which) -> onImageGalleryClicked(dialog, which));
        builder.create().show();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Cancelling or refusing denies, and only "允许" grants. The third argument false asks
        // WebView not to retain the decision.
        new AlertDialog.Builder(activity)
                .setTitle("位置信息")
                .setMessage(origin + " 请求获取您的位置信息")
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                .create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    // For Android 5.0+
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {

        // Kept until handleActivityResult, a cancel, or a permission denial answers it.
        this.filePathCallbacks = filePathCallbacks;

        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // Only the first accept type is used. If the page gives none, acceptType keeps its
        // previous value, which starts as null and leads to the generic chooser.
        if (acceptTypes != null && acceptTypes.length > 0) {
            this.acceptType=acceptTypes[0];
        }

        openChooserForType(acceptType);
        // Returning true tells WebView this client will invoke filePathCallbacks itself.
        return true;
    }


    /**
     * Single-Uri variant of onShowFileChooser. The capture argument is not used.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        this.filePathCallback = valueCallback;
        this.acceptType = acceptType;
        openChooserForType(acceptType);
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are handled only for this class's request codes and only while a callback is
        // waiting. Anything else is ignored, so the host may forward every result here.
        if ((requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_SCAN_IMAGE
                || requestCode==REQUEST_PICK_VIDEO||requestCode==REQUEST_VIDEO_CAPTURE
                ||requestCode==REQUEST_FILE_CHOOSER)
                && (filePathCallback != null || filePathCallbacks != null)) {
            // A cancelled or failed result answers with null, which lets the page open the chooser
            // again.
            if (resultCode != Activity.RESULT_OK) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = null;
                switch (requestCode){
                    // image and video picks share this request code
                    case REQUEST_PICK_IMAGE:
                        if (intent != null) {
                            resultUri = intent.getData();
                        }
                        break;
                    case REQUEST_SCAN_IMAGE:
                        // If pendingFilePath is empty, for example after recreation without
                        // restoreState, resultUri stays null and the callback receives null.
                        if (!TextUtils.isEmpty(pendingFilePath)) {
                            File destFile = new File(pendingFilePath);
                            Uri photoUri = Uri.fromFile(destFile);
                            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
                            activity.sendBroadcast(mediaScannerIntent);
                            resultUri = Uri.fromFile(destFile);
                            // Remembered so the next camera click deletes this file before
                            // capturing again.
                            capturedFilePath = pendingFilePath;
                        }
                        break;
                    case REQUEST_VIDEO_CAPTURE:
                        if (!TextUtils.isEmpty(pendingFilePath)) {
                            File destFile = new File(pendingFilePath);
                            Uri photoUri = Uri.fromFile(destFile);
                            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
                            activity.sendBroadcast(mediaScannerIntent);
                            resultUri = Uri.fromFile(destFile);
                            capturedFilePath = pendingFilePath;
                        }
                        break;
                    case REQUEST_FILE_CHOOSER:
                        if (intent!=null) {
                            String dataString = intent.getDataString();
                            ClipData clipData = intent.getClipData();
                            // The loop leaves resultUri at the last clip item. Example: with items
                            // A and B and no data string, B is returned. A non-null data string
                            // then replaces it.
                            if (clipData != null) {
                                int count = clipData.getItemCount();
                                for (int i = 0; i < count; i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    resultUri = item.getUri();
                                }
                            }
                            if (dataString != null) {
                                resultUri = Uri.parse(dataString);
                            }
                        }
                        break;
                }

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(resultUri);
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    // The array callback gets a one-element array, or null when nothing was
                    // chosen.
                    filePathCallbacks.onReceiveValue(resultUri == null ? null : new Uri[]{resultUri});
                    filePathCallbacks = null;
                }
            }
        }
    }

    /**
     * Drops every queued capture-launch message, so a deletion that finishes after the host is
     * torn down starts no camera.
     */
    public void clearPendingMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == FileChooserChromeClient.REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults, as on an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The capture type is chosen from the stored acceptType, because the dialog that
                // asked for the permission is gone by now.
                if ("video/*".equalsIgnoreCase(acceptType)){
                    launchVideoCapture();
                }else if ("image/*".equalsIgnoreCase(acceptType)){
                    launchImageCapture();
                }
            } else {
                // Called for both image and video. It answers both pending callbacks with null,
                // and its dialog argument is unused.
                onImageChooserCancel(null);
                new AlertDialog.Builder(activity)
                        .setTitle("无法拍照")
                        .setMessage("您未授予拍照权限")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("去设置", (dialog, which) -> openAppSettings(dialog, which))
                        .create().show();
            }
        }
    }

    /**
     * Reads the "picPath" key written by saveState. A capture result arriving after the activity
     * is recreated can then still find its file.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingFilePath = savedInstanceState.getString("picPath");
        }
    }

    public void saveState(Bundle outState) {
        // Nothing is written when no capture is pending, so restoreState then reads null.
        if (pendingFilePath != null) {
            outState.putString("picPath", pendingFilePath);
        }
    }

}
