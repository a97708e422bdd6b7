/*
 * Stores and reads a user name and password in a named private SharedPreferences file. Values are
 * encrypted with AesUtils and cKey before writing and decrypted after reading. The writers use
 * apply, so the disk write happens asynchronously. The readers return null when decryption throws.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.util.crypto.AesUtils;
import com.eltara.utils.log.LogUtils;

/**
 * Description : 本地保存用户数据
 */
public class SaveUserData {
    private static final String TAG = "SaveData";
    /**
     * All four methods share this key, so stored values can be read back only while the key stays
     * unchanged.
     */
    private static String cKey = "AES_KEY_16_BYTES";

    /**
     * Stored AesUtils-encrypted with cKey under "userName" in the named private preferences file. If
     * encryption throws, nothing is put and apply commits an empty edit.
     */
    public static void saveUserName(Context context, String spName, String userName) {
        SharedPreferences spSettings = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spSettings.edit();
        LogUtils.e(TAG, "encrypt  userName = " + userName);
        try {
            editor.putString("userName", AesUtils.encrypt(userName, cKey));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    /**
     * Follows the same pattern as saveUserName under the key "password". The log line leaves the
     * value out.
     */
    public static void savePassword(Context context, String spName, String password) {
        SharedPreferences spSettings = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spSettings.edit();
        LogUtils.e(TAG, "encrypt  mPasswrod");
        try {
            editor.putString("password", AesUtils.encrypt(password, cKey));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static String getDecryptUserName(Context context, String spName) {
        SharedPreferences spSettings = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // A missing entry reads as the empty default and goes through decrypt like a stored value.
        // Any exception from decrypt returns null.
        String enUserName = spSettings.getString("userName", "");
        String deUserName = null;
        try {
            deUserName = AesUtils.decrypt(enUserName, cKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deUserName;
    }

    public static String getDecryptPassword(Context context, String spName) {
        SharedPreferences spSettings = context.getSharedPreferences(spName, Context.MODE_PRIVATE);

        // A missing entry is handled the same way as for the user name; a decrypt exception
        // returns null.
        String enPassword = spSettings.getString("password", "");
        String dePassword = null;
        try {
            dePassword = AesUtils.decrypt(enPassword, cKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dePassword;
    }
}
