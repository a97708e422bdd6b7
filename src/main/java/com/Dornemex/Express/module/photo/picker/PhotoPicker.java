/*
 * Starts a camera capture or a gallery pick from a host fragment or activity, asks for the needed
 * permission first, and reports the image's file path to a PhotoCallback. Instances come only from
 * Builder, which copies in the host, the target directory and file name, and the callback. The
 * host must forward onRequestPermissionsResult and onActivityResult here. The first lets
 * EasyPermissions re-run takePhoto or getPicFromPhoto once access is granted, and the second turns
 * the result into a path. Request codes 8888 and 8889 tie each permission request and activity
 * result back to the camera or the gallery.
 */
package com.Dornemex.Express.module.photo.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.utils.files.FileProvider7;
import com.eltara.utils.file.UriUtils;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PhotoPicker implements EasyPermissions.PermissionCallbacks{


	/**
	 * Starting intents and requesting permissions prefer the fragment over activity, but
	 * getContext checks activity first.
	 */
	Fragment fragment;

	FragmentActivity activity;
	/**
	 * Together with photoDir, names the file the camera writes to; both must be set before
	 * takePhoto.
	 */
	private String photoName;

	private String photoDir;

	private PhotoCallback callback;

	private PhotoPicker(){

	}


	public String getPhotoDir() {
		return photoDir;
	}

	public String getPhotoName() {
		return photoName;
	}

	@AfterPermissionGranted(8888)
	public void takePhoto() {
		if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
			// The camera writes the image to this URI instead of returning it, which is why the
			// result handler rebuilds the path from photoDir and photoName.
			Uri photoUri = FileProvider7.getUriForFile(getContext(), getPhotoFile());
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startIntentForResult(camera, 8888);
		} else {
			// Asks with an empty rationale; once access is granted, the annotation runs this
			// method again.
			requestPermission("", 8888, Manifest.permission.CAMERA);
		}
	}


	@AfterPermissionGranted(8889)
	public void getPicFromPhoto() {
		//先检查是否获取了读取SD卡的权限
		if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");// 相片类型
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.putExtra("return-data", true);
			startIntentForResult(intent, 8889);
		} else {
			//先获取sd卡读取权限
			requestPermission("从相册选取需要读取SD卡存储权限", 8889, Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}

	private File getPhotoFile() {
		return new File(photoDir, photoName);
	}

	/**
	 * Cancelled or failed results and unknown request codes are ignored. The camera branch never
	 * reads data. The gallery branch drops a null intent and passes on whatever path UriUtils
	 * resolves from the picked URI.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 8888://拍照
				notifyPhotoSelected(getPhotoDir() + File.separator + getPhotoName());
				break;
			case 8889://选择相册
				if (data == null) {
					return;
				}
				Uri selectedUri = data.getData();
				// 解析原图
				notifyPhotoSelected(UriUtils.getPath(getContext(), selectedUri));
				break;
		}

	}

	private void notifyPhotoSelected(String photoPath){
		if(callback != null){
			callback.onPhotoSelected(photoPath);
		}
	}

	/**
	 * With neither host set, no request is made; both dialogs share the same button texts and
	 * theme.
	 */
	private void requestPermission(String rationale, int requestCode, String... permission){
		if(fragment != null){
			EasyPermissions.requestPermissions(new PermissionRequest.Builder(fragment, requestCode, permission)
					.setRationale(rationale)
					.setPositiveButtonText("去授权")
					.setNegativeButtonText("取消")
					.setTheme(R.style.permissionDialog)
					.build());
		}else if(activity != null){
			EasyPermissions.requestPermissions(new PermissionRequest.Builder(activity, requestCode, permission)
					.setRationale(rationale)
					.setPositiveButtonText("去授权")
					.setNegativeButtonText("取消")
					.setTheme(R.style.permissionDialog)
					.build());
		}

	}

	private void startIntentForResult(Intent intent, int requestCode){
		if(fragment != null){
			fragment.startActivityForResult(intent, requestCode);
		}else if(activity != null){
			activity.startActivityForResult(intent, requestCode);
		}
	}
	/**
	 * Falls back to the application context when the fragment is detached or no host is set, so
	 * permission checks still get a context.
	 */
	private Context getContext(){
		if(activity != null){
			return activity;
		}else if(fragment != null){
			if(fragment.getContext() != null) {
				return fragment.getContext();
			}else{
				return AppContext.getContext();
			}
		}else{
			return AppContext.getContext();
		}
	}

	/**
	 * The host must call this with its own permission result so that EasyPermissions can reach the
	 * annotated methods. The granted and denied callbacks below do nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

	}

	/**
	 * Each constructor sets one host and leaves the other null, which decides the routing in
	 * requestPermission and startIntentForResult.
	 */
	public static class Builder{

		Fragment fragment;

		FragmentActivity activity;
		private String photoName;

		private String photoDir;

		private PhotoCallback callback;

		public Builder(FragmentActivity activity){
			this.activity = activity;
		}

		public Builder(Fragment fragment){
			this.fragment = fragment;
		}

		public Builder setPhotoDir(String photoDir) {
			this.photoDir = photoDir;
			return this;
		}

		public Builder setPhotoName(String photoName) {
			this.photoName = photoName;
			return this;
		}

		public Builder setCallback(PhotoCallback callback) {
			this.callback = callback;
			return this;
		}

		public PhotoPicker build(){
			PhotoPicker picker = new PhotoPicker();
			picker.fragment = fragment;
			picker.activity = activity;
			picker.photoName = photoName;
			picker.photoDir = photoDir;
			picker.callback = callback;
			return picker;
		}
	}

}
