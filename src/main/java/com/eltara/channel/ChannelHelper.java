/*
 * Reads a distribution channel name from a zip entry under META-INF in the installed APK and keeps
 * it so later lookups skip the scan. getChannelOrDefault checks a static in-memory value first,
 * then a value in the default SharedPreferences, and only then scans the APK's entries. A scanned
 * value is written back to preferences together with the current version code. A stored value is
 * used only while that code matches the installed one, so an app update triggers a fresh scan.
 * When all three steps come up empty, the caller's default is returned.
 */
package com.eltara.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    private static final String CHANNEL_KEY = "cztchannel";
    private static final String CHANNEL_VERSION_KEY = "cztchannel_version";
    /**
     * Only non-empty values short-circuit later calls, and the caller's default is never stored
     * here, so each miss repeats the preferences read and the APK scan.
     */
    private static String cachedChannel;

    /**
     * 自动在渠道包中获取渠道
     */
    public static String getChannel(Context context) {
        // With an empty default, callers get "" when no channel entry exists.
        return getChannelOrDefault(context,"");
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        //先尝试直接读取渠道名，与当前版本号
        cachedChannel = readSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        //取不到再遍历一遍META
        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        return defaultChannel;
    }

    /**
     * Returns the text after the first underscore of the first entry whose name starts with
     * "META-INF/" plus the key, or "" if nothing matches or the APK cannot be opened. For
     * "META-INF/cztchannel_huawei", the first part is "META-INF/cztchannel", which is 19
     * characters, so the substring from index 20 is "huawei". Later underscores are kept, so
     * "…_a_b" yields "a_b".
     */
    private static String readChannelFromApk(Context context, String channelKey) {
        String channelNameInFile = "";
        String key = "META-INF/" + channelKey;
        String foundEntryName = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<?> enumeration = zipFile.entries();
            ZipEntry zipEntry;
            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) enumeration.nextElement();
                foundEntryName = zipEntry.getName();
                if (foundEntryName.startsWith(key)) {
                    break;
                } else {
                    // Reset so that a loop ending without a match leaves "" rather than the name
                    // of the last entry.
                    foundEntryName = "";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //不管读的到读不到都得释放文件句柄
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //第一个下划线之后的部分作为渠道名
        String[] splitResult = foundEntryName.split("_");
        // An empty name splits to one element, and "META-INF/cztchannel_" also yields one element
        // because split drops trailing empty strings; both cases return "".
        if (splitResult != null && splitResult.length >= 2) {
            channelNameInFile = foundEntryName.substring(splitResult[0].length() + 1);
        }
        return channelNameInFile;
    }

    private static void saveChannel(Context context, String channelName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(CHANNEL_KEY, channelName);
        edit.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        edit.commit();
    }

    /**
     * Returns "" unless the installed version code is known and equals the stored one, so a
     * channel saved by another build is ignored.
     */
    private static String readSavedChannel(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode = getVersionCode(context);
        if (versionCode == -1) {
            return "";
        }
        if (sp.getInt(CHANNEL_VERSION_KEY, -1) == -1) {
            return "";
        }
        if (versionCode != sp.getInt(CHANNEL_VERSION_KEY, -1)) {
            return "";
        }
        return sp.getString(CHANNEL_KEY, "");
    }

    /**
     * Returns -1 when the package lookup fails, and readSavedChannel treats -1 as having no saved
     * value.
     */
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
