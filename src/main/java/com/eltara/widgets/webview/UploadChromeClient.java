/*
 * Serves a WebView page's file inputs. It asks the user for a source, launches a camera, gallery
 * or general picker activity, and hands the chosen Uri back to the page. onShowFileChooser and
 * openFileChooser store the page's callback and accept type, and dispatchAcceptType picks the
 * video dialog, the image dialog or the plain picker. The host activity must pass its activity
 * results to handleActivityResult and its permission results to handlePermissionResult. It can
 * keep the pending capture path across recreation with saveState and restoreState. Once a callback
 * is answered, with a Uri or null, it is cleared.
 */
package com.eltara.widgets.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.eltara.utils.files.FileProvider7;
import com.eltara.util.thread.TaskExecutor;

import java.io.File;
import java.util.UUID;

public class UploadChromeClient extends WebChromeClient {
    /**
     * Single-Uri callback set by openFileChooser; nulled once answered.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Uri-array callback set by onShowFileChooser; nulled once answered.
     */
    private ValueCallback<Uri[]> filesCallback;
    /**
     * REQUEST_ codes tag startActivityForResult calls and are matched in handleActivityResult.
     * MSG_ codes are uiHandler message types, so sharing the value 2 with a request code causes no
     * clash.
     */
    private static final int REQUEST_CAPTURE_PHOTO = 2;

    private static final int REQUEST_PICK_CONTENT = 1;

    private static final int MSG_CAPTURE_PHOTO = 2;
    private static final int MSG_CAPTURE_VIDEO = 1;

    private static final int REQUEST_CAMERA_PERMISSION = 3;

    private static final int REQUEST_CAPTURE_VIDEO = 4;
    /**
     * The last accept type seen. handlePermissionResult reads it to decide which camera to open.
     */
    private String acceptType;
    private static final int REQUEST_FILE_CHOOSER = 17;
    /**
     * Path of the last capture handed to the page. While it is set, a camera choice first deletes
     * that file.
     */
    private String savedPath;
    private FragmentActivity activity;
    /**
     * The file the camera was told to write. It is read back on the capture result and kept across
     * recreation under the key picPath.
     */
    private String pendingCapturePath;
    public UploadChromeClient(FragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Cancel counts as denial. The retain flag is false in every branch, so the decision is
        // not remembered.
        new AlertDialog.Builder(this.activity)
                .setTitle("位置信息")
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener((dialog) -> callback.invoke(origin, false, false))
                .create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filesCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // With no accept types the previous acceptType is kept, so the dialog shown can follow an
        // earlier request.
        if(acceptTypes != null && acceptTypes.length > 0) {


            this.acceptType = acceptTypes[0];
        }
        dispatchAcceptType(this.acceptType);
        // Returning true tells WebView that this client takes over and will answer
        // filePathCallback later.
        return true;
    }
    /**
     * The capture argument is not read; only the single-Uri callback and the accept type are
     * stored.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.fileCallback = uploadFile;
        this.acceptType = acceptType;
        this.dispatchAcceptType(acceptType);
    }
    private void dispatchAcceptType(String acceptType) {
        if("video/*".equalsIgnoreCase(acceptType)) {
            this.showVideoSourceDialog();
        } else if("image/*".equalsIgnoreCase(acceptType)) {
            this.showImageSourceDialog();
        } else {
            this.launchFilePicker();
        }
    }

    private void launchFilePicker() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        // Any type may be picked, and the result arrives under REQUEST_FILE_CHOOSER.
        this.activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
    }



    private void showVideoSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("请选择录像上传方式");
        builder.setOnCancelListener((dialog) -> this.onVideoDialogCancel(dialog));
        builder.setPositiveButton("相机", (dialog, which) -> this.onVideoCameraChosen(dialog, which));
        builder.setNegativeButton("相册", (dialog, which) -> this.onVideoGalleryChosen(dialog, which));
        builder.create().show();
    }
    /**
     * Answers whichever callback is pending with null, so the page's request is closed out.
     */
    private void onVideoDialogCancel(DialogInterface dialog) {
        if(this.fileCallback != null) {
            this.fileCallback.onReceiveValue(null);
            this.fileCallback = null;
        }
        if(this.filesCallback != null) {
            this.filesCallback.onReceiveValue(null);
            this.filesCallback = null;
        }
    }
    private void onVideoCameraChosen(DialogInterface dialog, int which) {
        // With an earlier capture on record, this deletes its file off the calling thread and then
        // opens the camera through uiHandler. That route skips the permission check below.
        if (!TextUtils.isEmpty(savedPath)) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    new File(savedPath).delete();
                    if (uiHandler != null)
                        uiHandler.sendEmptyMessage(MSG_CAPTURE_VIDEO);
                }
            });
            return;
        }
        // Without the permission, the camera opens later from handlePermissionResult, which reads
        // acceptType to pick video.
        if(ActivityCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            this.launchVideoCamera();
        } else {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
        }

    }
    private void onVideoGalleryChosen(DialogInterface dialog, int which) {
        this.launchVideoPicker();
    }
    private void launchVideoCamera() {
        // A random UUID name keeps each capture in its own file under the app's external DCIM
        // directory. The path is stored before launching so the result handler and saveState can
        // find it.
        String videoSavePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        String videoName = UUID.randomUUID().toString()+"_upload.mp4";
        File videoFile = new File(videoSavePath, videoName);
        pendingCapturePath = videoFile.getAbsolutePath();
        Uri videoUri = FileProvider7.getUriForFile(activity,videoFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
    }
    private void launchVideoPicker() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.setType("video/*");
        i.addCategory("android.intent.category.OPENABLE");
        i.putExtra("return-data", true);
        this.activity.startActivityForResult(i, REQUEST_PICK_CONTENT);
    }



    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("请选择图片上传方式");

        builder.setOnCancelListener((dialog) -> this.onImageDialogCancel(dialog));
        builder.setPositiveButton("相机", (dialog, which) -> this.onImageCameraChosen(dialog, which));
        builder.setNegativeButton("相册", (dialog, which) -> this.onImageGalleryChosen(dialog, which));
        builder.create().show();
    }
    private void onImageDialogCancel(DialogInterface dialog) {
        if(this.fileCallback != null) {
            this.fileCallback.onReceiveValue(null);
            this.fileCallback = null;
        }
        if(this.filesCallback != null) {
            this.filesCallback.onReceiveValue(null);
            this.filesCallback = null;
        }
    }
    private void onImageCameraChosen(DialogInterface dialog, int which) {
        // Same deletion route as the video dialog, relaunching the photo camera instead.
        if (!TextUtils.isEmpty(savedPath)) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    new File(savedPath).delete();
                    if (uiHandler != null)
                        uiHandler.sendEmptyMessage(MSG_CAPTURE_PHOTO);
                }
            });
            return;
        }
        if(ActivityCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            this.launchImageCamera();
        } else {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
        }


    }
    /**
     * Uses the looper of the thread that constructs this client, so the deletion task posts here
     * to get back onto that thread before launching the camera. Returning false from the callback
     * also lets Handler.handleMessage run, and that method is not overridden here.
     */
    Handler uiHandler = new Handler(message -> handleCaptureMessage(message));


    private boolean handleCaptureMessage(Message message) {
        int what = message.what;
        switch (what) {
            case MSG_CAPTURE_VIDEO:
                launchVideoCamera();
                break;
            case MSG_CAPTURE_PHOTO:
                launchImageCamera();
                break;
            // Any other message type opens the image camera.
            default:
                launchImageCamera();
                break;
        }
        return false;
    }

    private void onImageGalleryChosen(DialogInterface dialog, int which) {
        this.launchImagePicker();
    }
    private void launchImageCamera() {

        String imageSavePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        String fileName = UUID.randomUUID().toString()+"_upload.png";
        File image = new File(imageSavePath, fileName);

        pendingCapturePath = image.getAbsolutePath();
        Uri imageUri = FileProvider7.getUriForFile(activity,image);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
    }
    private void launchImagePicker() {

        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.setType("image/*");
        i.addCategory("android.intent.category.OPENABLE");
        i.putExtra("return-data", true);
        this.activity.startActivityForResult(i, REQUEST_PICK_CONTENT);
    }
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes are ignored, so the host can forward every result here.
        if(requestCode == REQUEST_PICK_CONTENT || requestCode == REQUEST_CAPTURE_PHOTO || requestCode == REQUEST_CAPTURE_VIDEO || requestCode == REQUEST_FILE_CHOOSER) {
            // With no callback waiting, the result is dropped.
            if(this.fileCallback != null || this.filesCallback != null) {
                if(resultCode != Activity.RESULT_OK) {
                    if(this.fileCallback != null) {
                        this.fileCallback.onReceiveValue(null);
                        this.fileCallback = null;
                    }
                    if(this.filesCallback != null) {
                        this.filesCallback.onReceiveValue(null);
                        this.filesCallback = null;
                    }
                }
                if(resultCode == Activity.RESULT_OK) {
                    Uri uri = null;
                    switch (requestCode) {
                        case REQUEST_CAPTURE_VIDEO: {
                            // The camera writes to the EXTRA_OUTPUT file, so the Uri comes from
                            // pendingCapturePath rather than the returned intent. A media-scan
                            // broadcast is sent for the file, and savedPath records it so the next
                            // camera choice deletes it.
                            if (!TextUtils.isEmpty(pendingCapturePath)) {
                                File file = new File(pendingCapturePath);
                                Uri fromFile = Uri.fromFile(file);
                                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fromFile);
                                activity.sendBroadcast(scanFileIntent);
                                uri = Uri.fromFile(file);
                                savedPath = pendingCapturePath;
                            }

                            break;
                        }
                        case REQUEST_CAPTURE_PHOTO: {
                            // Same as the video case, for the photo file.
                            if (!TextUtils.isEmpty(pendingCapturePath)) {
                                File file = new File(pendingCapturePath);
                                Uri fromFile = Uri.fromFile(file);
                                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fromFile);
                                activity.sendBroadcast(scanFileIntent);
                                uri = Uri.fromFile(file);
                                savedPath = pendingCapturePath;

                            }

                            break;
                        }

                        case REQUEST_PICK_CONTENT: {
                            // A null intent leaves uri null, so the page receives null.
                            if (intent != null) {
                                uri = intent.getData();
                            }
                            break;
                        }
                        case REQUEST_FILE_CHOOSER: {
                            if (intent != null) {
                                String dataString = intent.getDataString();
                                ClipData clipData = intent.getClipData();
                                // Only one Uri is kept. The loop leaves the last clip item, and a
                                // data string, if present, replaces it. With three clip items and
                                // no data, the third item is sent.
                                if (clipData != null) {
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        ClipData.Item item = clipData.getItemAt(i);
                                        uri = item.getUri();
                                    }
                                }
                                if (dataString != null)
                                    uri = Uri.parse(dataString);
                            }
                            break;
                        }
                        default:
                            break;

                    }
                    if (this.fileCallback != null) {
                        this.fileCallback.onReceiveValue(uri);
                        this.fileCallback = null;
                    }
                    if (this.filesCallback != null) {
                        // A single Uri is wrapped in a one-element array; no Uri gives null, not
                        // an empty array.
                        this.filesCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                        this.filesCallback = null;
                    }
                }
            }
        }
    }
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read, since one permission is requested.
        if(requestCode == REQUEST_CAMERA_PERMISSION) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if("video/*".equalsIgnoreCase(this.acceptType)) {
                    this.launchVideoCamera();
                } else if("image/*".equalsIgnoreCase(this.acceptType)) {
                    this.launchImageCamera();
                }
            } else {
                // On denial, the pending callback is answered with null before the dialog offering
                // the app's settings page is shown.
                this.onImageDialogCancel(null);
                new AlertDialog.Builder(this.activity).setTitle("无法拍照").setMessage("您未授予拍照权限").setNegativeButton("取消", null).setPositiveButton("去设置", (dialog, which) -> {
                    openAppSettings(dialog, which);
                }).create().show();
            }
        }
    }
    /**
     * Opens the system details page for this app's package, where the user can grant the camera
     * permission.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
   /**
    * Drops any relaunch message already queued. A deletion still running can post one afterwards.
    */
   public void clearPendingMessages() {
       if (uiHandler!=null){
           uiHandler.removeCallbacksAndMessages(null);
       }
    }

    /**
     * A null Bundle leaves the current path unchanged.
     */
    public void restoreState(Bundle state){
        if (state != null){
            pendingCapturePath = state.getString("picPath");
        }
    }
    public void saveState(Bundle state){
        // Writes only when a capture is pending, so restoreState then finds no key and sets the
        // path to null.
        if (pendingCapturePath != null){
            state.putString("picPath", pendingCapturePath);
        }
    }

}
