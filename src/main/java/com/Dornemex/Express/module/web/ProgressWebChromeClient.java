/*
 * Lets pages in a WebView pick files to upload, and answers their location prompts with a dialog.
 * A file request stores the page's callback, picks a source from the accept type (video, image or
 * any file) and starts a camera, album or system chooser activity. The host must forward that
 * activity's result to onActivityResult, which answers the stored callback and clears it. Camera
 * captures are written to the path kept in mCurrentPhotoPath, which the host should carry across
 * recreation with onSaveInstanceSate and onRestoreInstanceState. A later camera press first
 * deletes the last captured file on a background executor, then starts the capture through
 * mHandler.
 */
package com.Dornemex.Express.module.web;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.permission.PermissionTools;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.utils.files.FileProvider7;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.UUID;

/**
 * 文件选择
 */
public class ProgressWebChromeClient extends WebChromeClient {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Album picks
     * for images and for videos both use REQUEST_CODE_ALBUM, so their results are handled alike.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    private static final int REQUEST_CODE_VIDEO = 4;
    private FragmentActivity activity;
    /**
     * Callback for the single-Uri openFileChooser path, while uploadMessageAboveL holds the
     * Uri-array callback from onShowFileChooser. Each is set to null as soon as it is answered, so
     * it is answered at most once per request.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Kept between requests: when a page supplies no accept types, the type from the previous
     * request is used again.
     */
    private String acceptType;

    public ProgressWebChromeClient(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the user with a dialog. Allow, deny and cancel all answer with retain set to false, so
     * WebView does not remember the choice and asks again next time. A missing or finishing
     * activity is refused at once, because no dialog could be shown.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        if (activity == null || activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("位置信息");
        builder.setMessage(origin + " 请求获取您的位置信息，是否允许？");
        builder.setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false));
        builder.setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false));
        builder.setOnCancelListener(dialog -> callback.invoke(origin, false, false));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only the first accept type is used. Returning true tells WebView that this client will
     * answer filePathCallback later, from onActivityResult or from a cancel.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes != null && acceptTypes.length > 0) {
            acceptType = acceptTypes[0];
        }
        uploadPicture(acceptType);
        return true;
    }

    /**
     * Single-Uri form of the request, answered through uploadMessage; the capture argument is not
     * read.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        uploadMessage = valueCallback;
        this.acceptType = acceptType;
        uploadPicture(acceptType);
    }

    //按类型选择文件
    private void uploadPicture(String acceptType) {
        if ("video/*".equalsIgnoreCase(acceptType)) {
            //选择视频
            pickVideo();
        } else if ("image/*".equalsIgnoreCase(acceptType)) {
            //选择图片
            pickImage();
        } else {
            //只选择文件
            pickFile();
        }
    }

    /**
     * 选择文件
     */
    private void pickFile() {
        // Any MIME type is offered whatever acceptType was. The result comes back under
        // FILECHOOSER_RESULTCODE, where both the clip data and the data string are read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * 选择视频
     */
    private void pickVideo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择录像上传方式");
        // Only cancelling the dialog answers the page here; the buttons leave that to
        // onActivityResult, or to answerNoFile when the camera permission is refused. Passing null
        // frees WebView to open a chooser again.
        builder.setOnCancelListener(dialog -> {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        });
        builder.setPositiveButton("相机", (dialog, which) -> {
            // After an earlier successful capture, the old file is deleted off the calling thread
            // and the capture is posted back through mHandler; this branch starts the camera
            // without asking for the camera permission again. Before any capture, the permission
            // is requested first, and a refusal answers the page with no file.
            if (!TextUtils.isEmpty(mLastPhothPath)) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        new File(mLastPhothPath).delete();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MSG_TAKE_VIDEO);
                        }
                    }
                });
            } else {
                PermissionTools.Companion.requestPermissions(activity, "相机权限使用说明", "快递100需要获取您相机权限，用于支持扫码寄件查单、上传头像、上传物品图片、地址智能识别等服务",
                        new String[]{Manifest.permission.CAMERA}, () -> {
                            takeVideo();
                            return null;
                        }, () -> {
                            answerNoFile();
                            return null;
                        });
            }
        });
        // The picked video comes back under REQUEST_CODE_ALBUM, and onActivityResult takes its Uri
        // from the returned intent's data.
        builder.setNegativeButton("相册", (dialog, which) -> choseViedoFromAlbum());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Absolute path of the file handed to the most recent capture intent. onActivityResult reads
     * it to build the result, so it must survive activity recreation through the save and restore
     * methods.
     */
    private String mCurrentPhotoPath;
    /**
     * Built without a Looper, so it posts to the looper of the thread that constructs this client;
     * the background deletion task uses it to start the capture back on that thread. Unknown
     * message codes fall back to a photo capture. Returning false lets Handler.handleMessage run
     * as well.
     */
    Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case MSG_TAKE_PHOTO:
                takePhoto();
                break;
            case MSG_TAKE_VIDEO:
                takeVideo();
                break;
            default:
                takePhoto();
                break;
        }
        return false;
    });

    /**
     * 拍摄视屏上传
     */
    private void takeVideo() {
        // The file goes in the app-specific DCIM directory under a random UUID name such as
        // "<uuid>_upload.mp4", so separate captures do not share a file. The capture app receives
        // the Uri from FileProvider7.getUriForFile, not the raw path.
        String filePath = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        String fileName = UUID.randomUUID().toString() + "_upload" + ".mp4";
        File destFile = new File(filePath, fileName);
        mCurrentPhotoPath = destFile.getAbsolutePath();
        Uri imageUri = FileProvider7.getUriForFile(activity, destFile);
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(takeVideoIntent, REQUEST_CODE_VIDEO);
    }

    /**
     * 从相册选择视频
     */
    private void choseViedoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    /**
     * 选择图片
     */
    private void pickImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择图片上传方式");
        builder.setOnCancelListener(dialog -> {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        });
        builder.setPositiveButton("相机", (dialog, which) -> {
            // Same flow as the video camera button, posting MSG_TAKE_PHOTO instead of
            // MSG_TAKE_VIDEO.
            if (!TextUtils.isEmpty(mLastPhothPath)) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        new File(mLastPhothPath).delete();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MSG_TAKE_PHOTO);
                        }
                    }
                });
            } else {
                PermissionTools.Companion.requestPermissions(activity, "相机权限使用说明", "快递100需要获取您相机权限，用于支持扫码寄件查单、上传头像、上传物品图片、地址智能识别等服务",
                        new String[]{Manifest.permission.CAMERA}, () -> {
                            takePhoto();
                            return null;
                        }, () -> {
                            answerNoFile();
                            return null;
                        });
            }
        });
        builder.setNegativeButton("相册", (dialog, which) -> chooseAlbumPic());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Answers the pending page request with no file, so the page can ask again.
     */
    private void answerNoFile() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * 拍摄照片上传
     */
    private void takePhoto() {
        // Mirrors takeVideo with a ".png" name and REQUEST_CODE_CAMERA, so onActivityResult tells
        // a photo from a video by its request code.
        String filePath = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        String fileName = UUID.randomUUID().toString() + "_upload" + ".png";
        File destFile = new File(filePath, fileName);
        mCurrentPhotoPath = destFile.getAbsolutePath();
        Uri imageUri = FileProvider7.getUriForFile(activity, destFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
    }


    /**
     * 从相册选择图片
     */
    private void chooseAlbumPic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    //有关文件回调的方法
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for request codes this client did not start are ignored, so the host may forward
        // all of its results here.
        if (requestCode != REQUEST_CODE_ALBUM && requestCode != REQUEST_CODE_CAMERA
                && requestCode != REQUEST_CODE_VIDEO && requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        // With no pending page request there is nothing to answer, for example when a result
        // arrives after a cancel has already cleared both callbacks.
        if (uploadMessage == null && uploadMessageAboveL == null) {
            return;
        }
        // A cancel or failure answers both callbacks with null. Both are then cleared, so the
        // delivery below is skipped.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
        Uri resultUri = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM://相册中获取图片完成
                    if (intent != null) {
                        resultUri = intent.getData();
                    }

                    break;
                case REQUEST_CODE_CAMERA://拍摄图片完成
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        File imageF = new File(mCurrentPhotoPath);
                        Uri contentUri = Uri.fromFile(imageF);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                        activity.sendBroadcast(mediaScanIntent);
                        resultUri = Uri.fromFile(imageF);
                        //添加临时变量，守住最后一次的拍摄。
                        mLastPhothPath = mCurrentPhotoPath;

                    }
                    break;
                case REQUEST_CODE_VIDEO://拍摄视频完成
                    // Handled the same way as a photo capture.
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        File imageF = new File(mCurrentPhotoPath);
                        Uri contentUri = Uri.fromFile(imageF);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                        activity.sendBroadcast(mediaScanIntent);
                        resultUri = Uri.fromFile(imageF);
                        //添加临时变量，守住最后一次的拍摄。
                        mLastPhothPath = mCurrentPhotoPath;
                    }
                    break;
                case FILECHOOSER_RESULTCODE:
                    if (intent != null) {
                        // Only one Uri is delivered: the loop keeps the last clip item, and a
                        // non-null data string replaces it. For example, two picked files with no
                        // data string give only the second file.
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                resultUri = item.getUri();

                            }
                        }
                        if (dataString != null) {
                            resultUri = Uri.parse(dataString);

                        }
                    }
                default:
                    break;

            }

        }
        // On success, uploadMessage gets resultUri as it is, while the array callback gets a
        // one-element array, or null when no Uri was found.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(resultUri);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(resultUri == null ? null : new Uri[]{resultUri});
            uploadMessageAboveL = null;
        }

    }


    /**
     * Request code for the generic chooser, checked with the other codes in onActivityResult. The
     * MSG_ values are Handler message kinds, kept apart from request codes even where the numbers
     * match.
     */
    private static final int FILECHOOSER_RESULTCODE = 17;
    private static final int MSG_TAKE_VIDEO = 1;
    private static final int MSG_TAKE_PHOTO = 2;
    /**
     * Path of the last capture that returned RESULT_OK. It is set only in onActivityResult and
     * decides whether the camera buttons delete a file before capturing.
     */
    private String mLastPhothPath;


    /**
     * Drops capture messages that are still queued when the host is destroyed.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reads the capture path back from key "picPath", so a capture that finishes after the
     * activity was recreated can still be found in onActivityResult.
     */
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("picPath");
        }

    }

    /**
     * Writes the path only when it is set; a later restore without the key leaves
     * mCurrentPhotoPath null.
     */
    public void onSaveInstanceSate(@NotNull Bundle outState) {
        if (mCurrentPhotoPath != null) {
            outState.putString("picPath", mCurrentPhotoPath);
        }

    }
}
