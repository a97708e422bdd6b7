/*
 * Collects device and app identity strings and caches each one in a static field on first use, so
 * later calls skip system lookups for the life of the process. Version code, version name and
 * package name all read from one shared PackageInfo cache. The tra value and the device id are
 * also written to preferences, so they survive restarts. Methods that take a Context need it only
 * until their first successful lookup, and getCustomDeviceInfo joins several results into one line
 * using the app-wide context.
 */
package com.Dornemex.Express.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.string.StringUtils;

import java.util.List;
import java.util.UUID;

public class MobileInfos {
	
	private static String mOsInfo;
	private static String mDeviceModel;
	/**
	 * -1 marks "not yet read"; while the package lookup keeps failing it stays -1 and is returned
	 * as such.
	 */
	private static long mAppVersionCode = -1;
	private static String mAppVersionName;
	private static String mPackageName;
	private static String mTra;
	public static final String ANDROID = "android";
	public static final String KEY_OS = "OS:";
    public static final String KEY_APP_VERSION = "AppVersion:";
    public static final String KEY_MOBILE = "Mobile:";
    public static final String TRA = "tra";
    
    private static PackageInfo mPackageInfo;
    
    /**
     * A failed lookup leaves the cache null, so each later caller asks the package manager again
     * instead of keeping the failure.
     */
    private static PackageInfo getPackageInfo(Context context) {
    	if (mPackageInfo == null) {
    		try {
				mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
			} catch (Exception e) {
				e.printStackTrace();
				mPackageInfo = null;
			}
    	}
    	return mPackageInfo;
    }

	public static String getOSInfo() {
		if(TextUtils.isEmpty(mOsInfo)){
			// No separator is added, so release "10" gives "android10".
			String osVersion = ANDROID + Build.VERSION.RELEASE;
			mOsInfo = osVersion;
		}
		return mOsInfo;
	}

	public static String getDeviceModel() {
		if(TextUtils.isEmpty(mDeviceModel)){
			String deviceModel = Build.MODEL;
			mDeviceModel = deviceModel;
		}
		return mDeviceModel;
	}
	
	public static long getAppVersionCode(Context context) {
		if(-1 == mAppVersionCode) {
			
			PackageInfo pi = getPackageInfo(context);
			if (pi != null) {
				mAppVersionCode = pi.versionCode;
			}
		}
		return mAppVersionCode;
	}
	
	public static String getAppVersionName(Context context) {
		if (TextUtils.isEmpty(mAppVersionName)) {
			PackageInfo pi = getPackageInfo(context);
			if (pi != null) {
				mAppVersionName = pi.versionName;
			}
		}
		return mAppVersionName;
	}
	
	public static String getPackageName(Context context) {
		
		// An empty name is also what a failure stores, so a failed lookup is retried on the next
		// call.
		if (TextUtils.isEmpty(mPackageName)) {
			PackageInfo pi = getPackageInfo(context);
			if (pi == null) {
				mPackageName = "";
				return mPackageName;
			}
			mPackageName = pi.packageName;
		}
		return mPackageName;
	}

	/**
	 * Returns true only when the camera reports a current flash mode and supports at least one
	 * mode other than a lone FLASH_MODE_OFF. A null camera or a RuntimeException while reading
	 * parameters gives false.
	 */
	public static boolean hasFlash(Camera mCamera) {
		if (mCamera == null) {
			return false;
		}

		try {
			Camera.Parameters parameters = mCamera.getParameters();

			if (parameters.getFlashMode() == null) {
				return false;
			}

			List<String> supportedFlashModes = parameters.getSupportedFlashModes();
			if (supportedFlashModes == null
					|| supportedFlashModes.isEmpty()
					|| (supportedFlashModes.size() == 1 && supportedFlashModes
							.get(0).equals(Camera.Parameters.FLASH_MODE_OFF))) {
				return false;
			}

			return true;
		} catch (RuntimeException e) {
			// 相机参数不可用时视为无闪光灯
		}
		return false;
	}
	/**
	 * 获取TRA值
	 * @param context context 对象
	 * @return tra value
	 */
	public static String getTra(Context context) {
		
		if (TextUtils.isEmpty(mTra)) {
			
			// 获取 preferences
			SharedPreferences preferences = context.getSharedPreferences("setting",
			           Context.MODE_PRIVATE);
			String tra;
			tra = preferences.getString(TRA, null);
			// The id is generated once and saved with apply(), which writes in the background; the
			// static cache returns it at once either way.
			if (TextUtils.isEmpty(tra)) {
				tra = UUID.randomUUID().toString();
			    preferences.edit().putString(TRA, tra).apply();
			}
			mTra = tra;
		}
		return mTra;
	}
	
	/**
	 * Prefers the id already saved through AppSpUtils. Otherwise it takes ANDROID_ID and swaps in
	 * a random UUID when that is empty or equals one fixed value. It then saves the result, so
	 * later calls return the same string.
	 */
	public static String getImei(Context context) {
		String deviceUUID = AppSpUtils.getInstance().getDeviceUuid();
		if(StringUtils.isNotEmpty(deviceUUID)){
			return deviceUUID;
		}else {
			if(StringUtils.isEmpty(deviceUUID)){
				deviceUUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			if(StringUtils.isEmpty(deviceUUID) || "9774d56d682e549c".equals(deviceUUID)){
				deviceUUID = UUID.randomUUID().toString();
			}
			AppSpUtils.getInstance().setDeviceUuid(deviceUUID);
			return deviceUUID;
		}
	}


	//获取读取APP默认配置
	public static String getAppMetaData(Context context, String key) {
		String value = null;
		try {
			if (context == null || TextUtils.isEmpty(key)) {
				return null;
			}

			final PackageManager packageManager = context.getPackageManager();

			if (packageManager == null) {
				return null;
			}

			final ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			if (info == null || info.metaData == null) {
				return null;
			}


			// String.valueOf turns any metadata type into text, and a key absent from the bundle
			// gives the string "null" rather than null.
			value = String.valueOf(info.metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}


	/**
	 * 获取自定义拼接的关于当前手机的信息
	 *
	 * @return 设备型号、系统版本及应用版本信息
	 */
	public static String getCustomDeviceInfo() {
		return "型号：" + MobileInfos.getDeviceModel() +
				" 系统版本：" + MobileInfos.getOSInfo() +
				" VersionCode:" + MobileInfos.getAppVersionCode(AppContext.getContext()) +
				" VersionName:" + MobileInfos.getAppVersionName(AppContext.getContext());
	}
}
