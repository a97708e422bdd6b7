/*
 * Takes a photo with the camera or picks one from the gallery for a host fragment or activity,
 * then hands the image path to an ImageCallBack. An instance is made through Builder. Then
 * takePhoto or getPicFromPhoto asks for the needed permission through PermissionTools and launches
 * the camera with request code 8888 or the picker with 8889. The host must forward its own
 * onActivityResult calls to this object, which turns the result into a path and passes it on.
 * Camera output goes to the file named by filePath and fileName, so both must be set before
 * takePhoto.
 */
package com.Dornemex.Express.module.permission.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.permission.PermissionTools;
import com.eltara.util.AppContext;
import com.eltara.utils.files.FileProvider7;
import com.eltara.utils.file.UriUtils;

import java.io.File;

public class TakePhoto {
    /**
     * Directory that, with fileName, names the camera output file; the same pair rebuilds the path
     * reported after a capture.
     */
    private String filePath;
    private String fileName;
    /**
     * Each Builder constructor sets one of fragmentActivity and fragment and leaves the other
     * null; launching and context lookup branch on which one is non-null.
     */
    FragmentActivity fragmentActivity;
    Fragment fragment;
    private boolean showPermissionsToast = false;

    private ImageCallBack imageCallBack;


    private TakePhoto() {

    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The flow is written twice because PermissionTools.request is given either the activity
        // or the fragment; if neither is set, nothing happens.
        if (fragmentActivity != null) {
            PermissionTools.Companion.request(
                    fragmentActivity,
                    "相机权限使用说明",
                    "快递100需要获取您相机权限，用于支持扫码寄件查单、上传头像、上传物品图片、地址智能识别等服务",
                    new String[]{Manifest.permission.CAMERA},
                    () -> {
                        //兼容Android7.0及以上
                        Uri imageUri = FileProvider7.getUriForFile(getContext(), getTakePhotoFile());
                        //启动相机 获取照片
                        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT makes the camera write the full image to the URI of
                        // filePath/fileName, so onActivityResult reports that path rather than
                        // reading image data from the result.
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // 拍照请求码
                        startActivityForResult(getImageByCamera, 8888);
                        // Returns null as the value the action's type expects.
                        return null;
                    });
        } else if (fragment != null) {
            PermissionTools.Companion.request(
                    fragment,
                    "相机权限使用说明",
                    "快递100需要获取您相机权限，用于支持扫码寄件查单、上传头像、上传物品图片、地址智能识别等服务",
                    new String[]{Manifest.permission.CAMERA},
                    () -> {
                        //兼容Android7.0及以上
                        Uri imageUri = FileProvider7.getUriForFile(getContext(), getTakePhotoFile());
                        //启动相机 获取照片
                        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // 拍照请求码
                        startActivityForResult(getImageByCamera, 8888);
                        return null;
                    });
        }
    }


    /**
     * 从相册选取
     */
    public void getPicFromPhoto() {
        // From API 33 reading images needs READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE, so
        // the permission asked for depends on the running API level; the picker launched afterward
        // is the same in all four branches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {//Android 13(33)以下
            if (fragmentActivity != null) {
                PermissionTools.Companion.request(
                        fragmentActivity,
                        "相册权限使用说明",
                        "快递100需要获取您存储权限，用于上传头像、物品信息、提供图片识别地址等服务",
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        () -> {
                            Intent choosePhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            choosePhotoIntent.setType("image/*");
                            choosePhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            choosePhotoIntent.putExtra("return-data", true);
                            // 相册请求码
                            startActivityForResult(choosePhotoIntent, 8889);
                            return null;
                        });
            } else if (fragment != null) {
                PermissionTools.Companion.request(
                        fragment,
                        "相册权限使用说明",
                        "快递100需要获取您存储权限，用于上传头像、物品信息、提供图片识别地址等服务",
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        () -> {
                            Intent choosePhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            choosePhotoIntent.setType("image/*");
                            choosePhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            choosePhotoIntent.putExtra("return-data", true);
                            // 相册请求码
                            startActivityForResult(choosePhotoIntent, 8889);
                            return null;
                        });
            }
        } else {//Android 13(33)及以上版本
            if (fragmentActivity != null) {
                PermissionTools.Companion.request(
                        fragmentActivity,
                        "相册权限使用说明",
                        "快递100需要获取您相册权限，用于上传头像、物品信息、提供图片识别地址等服务",
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        () -> {
                            Intent choosePhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            choosePhotoIntent.setType("image/*");
                            choosePhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            choosePhotoIntent.putExtra("return-data", true);
                            // 相册请求码
                            startActivityForResult(choosePhotoIntent, 8889);
                            return null;
                        });
            } else if (fragment != null) {
                PermissionTools.Companion.request(
                        fragment,
                        "相册权限使用说明",
                        "快递100需要获取您相册权限，用于上传头像、物品信息、提供图片识别地址等服务",
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        () -> {
                            Intent choosePhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            choosePhotoIntent.setType("image/*");
                            choosePhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            choosePhotoIntent.putExtra("return-data", true);
                            // 相册请求码
                            startActivityForResult(choosePhotoIntent, 8889);
                            return null;
                        });
            }
        }
    }


    /**
     * new File(parent, child) throws NullPointerException when fileName is null, while a null
     * filePath leaves the file relative.
     */
    private File getTakePhotoFile() {
        return new File(filePath, fileName);
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera, and request codes other than 8888
     * and 8889 are ignored, so the host can forward every result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8888:// 拍照 调用相机的返回码
                    // The camera result carries no path, so it is rebuilt from the same fields
                    // getTakePhotoFile used; filePath "/a/b" with fileName "p.jpg" gives
                    // "/a/b/p.jpg".
                    imagePathCallBack(filePath
                            + File.separator + fileName);
                    break;
                case 8889:// 相册选取的返回码
                    // A picker result with no Intent ends here without calling the callback.
                    if (null == data) return;
                    Uri imageUri = data.getData();
                    // UriUtils converts the picker's URI to a file-system path before it is
                    // reported.
                    imagePathCallBack(UriUtils.getPath(getContext(), imageUri));
                default:
                    break;
            }
        }
    }

    /**
     * With no callback set, the path is dropped.
     */
    private void imagePathCallBack(String imagePath) {
        if (imageCallBack != null) {
            imageCallBack.onImageCallBack(imagePath);
        }
    }

    /**
     * The fragment is tried first, so the result arrives in the fragment's onActivityResult, and
     * that is where the host must forward it from.
     */
    private void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (fragmentActivity != null) {
            fragmentActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Prefers the activity, then the fragment's context if it has one, and falls back to the
     * application context from AppContext when neither is available.
     */
    private Context getContext() {
        if (fragmentActivity != null) {
            return fragmentActivity;
        } else if (fragment != null && fragment.getContext() != null) {
            return fragment.getContext();
        }
        return AppContext.getContext();
    }

    /**
     * Collects settings and copies them into a new TakePhoto in create; each create call yields a
     * separate instance with the current settings.
     */
    public static class Builder {
        private String filePath;
        private String fileName;
        FragmentActivity fragmentActivity;
        Fragment fragment;
        private boolean showPermissionsToast = false;

        private ImageCallBack imageCallBack;

        /**
         * Use this constructor when the fragment should receive the activity results.
         */
        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder(FragmentActivity activity) {
            this.fragmentActivity = activity;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setShowPermissionsToast(boolean showPermissionsToast) {
            this.showPermissionsToast = showPermissionsToast;
            return this;
        }

        public Builder setImageCallBack(ImageCallBack imageCallBack) {
            this.imageCallBack = imageCallBack;
            return this;
        }

        public TakePhoto create() {
            TakePhoto takePhoto = new TakePhoto();
            takePhoto.fragment = fragment;
            takePhoto.fragmentActivity = fragmentActivity;
            takePhoto.fileName = fileName;
            takePhoto.filePath = filePath;
            takePhoto.imageCallBack = imageCallBack;
            takePhoto.showPermissionsToast = showPermissionsToast;
            return takePhoto;
        }

    }

}
