/*
 * A small dialog that takes a photo or picks one from the gallery, then passes the image path to
 * an optional callback and closes. Both buttons lead to one TakePhoto helper that is built on
 * first use and saves into the picture directory under the name "logo". Results from the started
 * activity come back through onActivityResult to that same helper, which then calls the
 * ImageCallBack. The permission-toast flag is read from the arguments in onViewCreated and is
 * handed to the helper only when the helper is first built.
 */
package com.Dornemex.Express.module.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.permission.takephoto.ImageCallBack;
import com.Dornemex.Express.module.permission.takephoto.TakePhoto;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;

public class PhotoGencDialog extends BaseDialogFragment {

    /**
     * Key that newInstance writes into the arguments bundle and onViewCreated reads back.
     */
    private static final String ARG_SHOW_PERMISSIONS_TOAST = "showPermissionsToast";

    /**
     * Optional receiver of the image path; when it is null the path is dropped and the dialog only
     * closes.
     */
    ResultCallback2<String>callback;

    /**
     * Starts as null and is created once by initTakePhotoHelper, so both buttons and
     * onActivityResult share one instance.
     */
    TakePhoto takePhotoHelper = null;

    /**
     * False by default and overwritten from the arguments in onViewCreated; only its value at the
     * moment the helper is first built has any effect.
     */
    boolean showPermissionsToast = false;


    /**
     * The flag goes into the arguments rather than the field, so it is still there when the system
     * recreates the fragment.
     */
    public static PhotoGencDialog newInstance(boolean showPermissionsToast) {
        PhotoGencDialog fragment = new PhotoGencDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_PERMISSIONS_TOAST,showPermissionsToast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_photo;
    }

    @Override
    protected float getWidthRatio(){
        return 0.75f;
    }


    /**
     * The helper is built first because the field may still be null.
     */
    private void pickFromGallery(){
        initTakePhotoHelper();
        takePhotoHelper.getPicFromPhoto();
    }

    private void takePhoto(){
        initTakePhotoHelper();
        takePhotoHelper.takePhoto();
    }


    @Override
    public void initView(View view, Bundle savedInstanceState){

        // dismissAllowingStateLoss closes the dialog even if the host state has already been
        // saved, where a plain dismiss would throw.
        View cancelBtn = view.findViewById(R.id.tv_cancel_dialog);
        cancelBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        View takePhotoBtn = view.findViewById(R.id.tv_take_photo);
        takePhotoBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                takePhoto();

            }
        });

        View getPicFromLocalBtn = view.findViewById(R.id.tv_get_pic_from_local);
        getPicFromLocalBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                pickFromGallery();
            }
        });

    }


    /**
     * Does nothing once the helper exists, so the path, the "logo" file name and the toast flag
     * stay fixed after first use. The callback field is read only when an image arrives, so a
     * setCallback made after the helper is built still takes effect.
     */
    public void initTakePhotoHelper(){

        if(takePhotoHelper==null){
            takePhotoHelper = new TakePhoto.Builder(this)
                    .setShowPermissionsToast(showPermissionsToast)
                    .setFilePath(FileUtils.getDirectory(activity, FileDirectory.PICTURE).getPath())
                    .setFileName("logo")
                    .setImageCallBack(new ImageCallBack() {
                        @Override
                        public void onImageCallBack(String path) {
                            if (callback != null) {
                                callback.callBack(path);
                            }
                            // The dialog closes after every delivered image, whether or not a
                            // callback is set.
                            dismissAllowingStateLoss();
                        }
                    }).create();
        }
    }

    /**
     * The callback is kept only in the field and not in the arguments, so a recreated instance has
     * null here until it is set again.
     */
    public void setCallback(ResultCallback2<String> callback){
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is built here if missing, e.g. after the fragment was recreated.
        initTakePhotoHelper();
        // Every result is forwarded without checking the request code here; the helper decides
        // which results it handles.
        takePhotoHelper.onActivityResult(requestCode,resultCode,data);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are null when the dialog is created without newInstance; the flag then stays
        // false.
        if(getArguments()!=null){
            showPermissionsToast =getArguments().getBoolean(ARG_SHOW_PERMISSIONS_TOAST,false);
        }
    }
}
