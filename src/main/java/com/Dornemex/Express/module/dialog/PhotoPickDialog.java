/*
 * Shows a dialog that lets the user either take a photo or pick one from local storage, and hands
 * the resulting file path to a caller-supplied Callback. The PhotoPicker is built lazily on the
 * first tap of either option and then reused. Activity results and permission results received by
 * this fragment are forwarded to it. Its PhotoCallback reports the path and then dismisses the
 * dialog, and if no callback was set the path is simply dropped.
 */
package com.Dornemex.Express.module.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.photo.picker.PhotoCallback;
import com.Dornemex.Express.module.photo.picker.PhotoPicker;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;

import java.util.List;

public class PhotoPickDialog extends CommonDialogFragment {
    /**
     * Receives the chosen photo path; it may stay null, in which case a selection only closes the
     * dialog.
     */
    Callback<String> callback;
    PhotoPicker picker = null;

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void setupViews(View v, Bundle savedInstanceState) {
        v.findViewById(R.id.tv_cancel_dialog);

        // Any debounced tap on the root view dismisses the dialog without a selection.
        v.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        v.findViewById(R.id.tv_take_photo).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                initPicker();
                picker.takePhoto();
            }
        });
        v.findViewById(R.id.tv_get_pic_from_local).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                initPicker();
                picker.getPicFromPhoto();
            }
        });
    }
    /**
     * Builds the picker only once, so both buttons and the forwarded results use the same
     * instance; images go to FileUtils' IMAGE directory with the file name logo.
     */
    public void initPicker() {
        if(picker == null){
            picker = new PhotoPicker.Builder(this)
                    .setPhotoDir(FileUtils.getDirectory(activity, FileDirectory.IMAGE).getPath())
                    .setPhotoName("logo")
                    .setCallback(new PhotoCallback() {
                        @Override
                        public void onPhotoSelected(String path) {
                            if(callback !=null){
                                callback.callBack(path);
                            }
                            dismissAllowingStateLoss();
                        }
                    })
                    .build();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is null until an option has been tapped, so results arriving before that are
        // ignored here.
        if (picker != null){
            picker.onActivityResult(requestCode, resultCode, data);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (picker != null){
            picker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
    @Override
    public int getLayoutId() {
         return R.layout.dialog_get_photo;
    }

    @Override
    protected float getWidthRatio() {
         return 0.75f;
    }
}
