/*
 * Keeps one user name and one password per provider. Each is stored in a private SharedPreferences
 * file named by the provider string and AES-encrypted through AesUtils under the class's fixed
 * key. The save methods encrypt and then apply asynchronously. The load methods read and decrypt,
 * and return null when decryption throws.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.util.crypto.AesUtils;
import com.eltara.util.log.LogHelper;

public class CredentialStore {

	private static final String TAG = "SaveData";
	private static String AES_KEY = "1234567890123456";

	public static void saveUserName(Context mContext, String provider, String userName) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(provider, 0).edit();
		LogHelper.logError(TAG, "encrypt  userName = " + userName);
		// If encryption throws, putString is skipped and apply still runs, so the stored value is
		// left unchanged.
		try {
			editor.putString("userName", AesUtils.encrypt(userName, AES_KEY));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.apply();
	}
	
	public static void savePassword(Context mContext,String provider, String mPasswrod) {
		SharedPreferences.Editor editor =mContext.getSharedPreferences(provider, 0).edit();
		LogHelper.logError(TAG, "encrypt  mPasswrod");
		try {
			editor.putString("password", AesUtils.encrypt(mPasswrod, AES_KEY));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.apply();
	}
	
	public static String loadUserName(Context mContext,String provider) {
		
		SharedPreferences settings =mContext.getSharedPreferences(provider, 0);
		try {
			// A missing entry reaches decrypt as an empty string.
			return AesUtils.decrypt(settings.getString("userName", ""), AES_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String loadPassword(Context mContext,String provider) {
		SharedPreferences settings =mContext.getSharedPreferences(provider, 0);
		try {
			return AesUtils.decrypt(settings.getString("password", ""), AES_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
