/*
 * Finds the app's distribution channel name by checking three places in turn: a static field, the
 * default SharedPreferences, and then the installed APK's zip entries. A value read from the APK
 * is written back to preferences together with the current version code. A stored value is used
 * only while that version code still matches, so an updated install reads the APK again. An empty
 * string means nothing was found.
 */
package channel;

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
    private static final String CHANNEL_VERSION_KEY = CHANNEL_KEY + "_version";
    /**
     * Every call shares this field. Because empty counts as unset, a lookup that found nothing is
     * repeated in full on the next call.
     */
    private static String cachedChannel;


    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");
    }

    public static String getChannelOrDefault(Context context, String defaultValue) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        //尝试从preference获取
        cachedChannel = readCachedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        //尝试从apk解析
        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) {
            //保存到preference
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        return defaultValue;
    }

    /**
     * 读取缓存
     */
    private static String readCachedChannel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersionCode = getVersionCode(context);
        // A failed package lookup gives -1, and the preference cache is then skipped.
        if (currentVersionCode == -1) {
            return "";
        }
        int versionCodePref = prefs.getInt(CHANNEL_VERSION_KEY, -1);
        if (versionCodePref == -1) {
            return "";
        }
        // A channel saved by a different app version is ignored here. It is read again from the
        // APK and saved with the new version code.
        if (currentVersionCode != versionCodePref) {
            return "";
        }
        return prefs.getString(CHANNEL_KEY, "");
    }

    /**
     * 从apk读取
     */
    private static String readChannelFromApk(Context context, String channelKey) {
        String channel = "";
        String sourceApk = context.getApplicationInfo().sourceDir;
        //例如 META-INF/cztchannel_渠道名
        final String META_INF = "META-INF/" + channelKey;
        ZipFile zipFile = null;
        String entryName = "";
        try {
            zipFile = new ZipFile(sourceApk);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // Stops at the first entry whose name starts with the prefix. Each non-matching entry
            // resets entryName, so after the loop it holds the match, or "" when nothing matched
            // or the zip could not be opened.
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                entryName = entry.getName();
                if (entryName.startsWith(META_INF)) {
                    break;
                } else {
                    entryName = "";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The channel is everything after the first underscore: "META-INF/cztchannel_abc" gives
        // "abc" and "META-INF/cztchannel_a_b" gives "a_b". An empty name, or one with nothing
        // after an underscore, splits into a single part and leaves channel empty.
        String[] split = entryName.split("_");
        if (split != null && split.length >= 2) {
            channel = entryName.substring(split[0].length() + 1);
        }
        return channel;

    }

    /**
     * 获取当前app版本号
     */
    private static int getVersionCode(Context context) {
        try {
            String pkgName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
            return versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 保存到preferences
     */
    private static void saveChannel(Context context, String channel) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CHANNEL_KEY, channel);
        // This version code is paired with the channel for the check in readCachedChannel. A -1
        // stored here makes that check fail.
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        editor.commit();
    }
}
