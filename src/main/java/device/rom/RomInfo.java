/*
 * Detects which vendor ROM the device runs by probing system properties with the getprop shell
 * command, then falling back to the display string and the manufacturer. The first isRom call
 * fills two static caches, the ROM label and its version. Every later query, including getRomName
 * and getRomVersion, reads those caches instead of starting new processes.
 */
package device.rom;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomInfo {

    private static final String UNKNOWN_KEY = "";
    public static final String EMPTY_VENDOR = "";
    public static final String EMPTY_BRAND = "";
    public static final String EMUI = "EMUI";
    public static final String FLYME = "FLYME";
    public static final String OPPO = "OPPO";
    public static final String VIVO = "VIVO";
    public static final String SMARTISAN = "SMARTISAN";
    private static final String EMUI_PROP = "ro.build.version.emui";
    private static final String OPPO_PROP = "ro.build.version.opporom";
    private static final String VIVO_PROP = "ro.vivo.os.version";
    private static final String SMARTISAN_PROP = "ro.smartisan.version";
    private static final String EMPTY_ROM = "";


    /**
     * Null until the first isRom call; afterwards it holds one of the labels below or the
     * upper-cased manufacturer.
     */
    private static String cachedRom;
    private static String cachedVersion;
    /**
     * ROM系统类型判断,将获取的属性缓存到内存中,避免多次读取
     *
     * @param key 具体的手机厂商类型
     * @return true 为所需判断的系统类型, false 为其它, 返回为判断过程中发生的异常时默认为其它.
     */
    public static boolean isRom(String key) {
        // Once the cache is set it is never cleared here, so later property changes are not
        // re-read.
        String rom = cachedRom;

        if (rom != null) {
            return rom.equals(key);
        }

        // Each test assigns cachedVersion before checking it, so the winning branch leaves its own
        // property value there; probes run in this fixed order and the first non-empty one
        // decides.
        if (!TextUtils.isEmpty(cachedVersion = getSystemProp(UNKNOWN_KEY))) {
            cachedRom = EMPTY_ROM;
        }else if (!TextUtils.isEmpty(cachedVersion = getSystemProp(EMUI_PROP))) {
            //华为
            cachedRom = EMUI;
        } else if (!TextUtils.isEmpty(cachedVersion = getSystemProp(OPPO_PROP))) {
            //OPPO
            cachedRom = OPPO;
        } else if (!TextUtils.isEmpty(cachedVersion = getSystemProp(VIVO_PROP))) {
            //VIVO
            cachedRom = VIVO;
        } else if (!TextUtils.isEmpty(cachedVersion = getSystemProp(SMARTISAN_PROP))) {
            //SMARTISAN
            cachedRom = SMARTISAN;
        } else if ((cachedVersion = Build.DISPLAY).toUpperCase().contains(FLYME)) {
            //FLYME
            cachedRom = FLYME;
        } else {
            //其他厂商
            cachedVersion = "unknown";
            // The version becomes "unknown" and the label is the upper-cased manufacturer, so a
            // manufacturer "360" gives the label "360" and only upper-case keys can match.
            cachedRom = Build.MANUFACTURER.toUpperCase();
        }
        return cachedRom.equals(key);
    }

    public static String getRomName(){
        if (cachedRom == null){
            // The key is irrelevant and the result is discarded; the call is made only to fill
            // both caches.
            isRom("");
        }
        return cachedRom;
    }

    /**
     * 读取系统的prop
     *
     * @param key 需要读取的key的值
     * @return prop的值
     */
    public static String getSystemProp(String key) {
        String ret;
        BufferedReader input = null;
        try {
            // Starts one process per call and takes the first output line as the value; readLine
            // returns null when the process prints nothing.
            Process p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            ret = input.readLine();
            input.close();
        } catch (IOException ex) {
            // A failure to start the process or read its output gives null, which the
            // TextUtils.isEmpty checks in isRom treat as an absent property.
            Log.e(UNKNOWN_KEY, "Unable to read prop " + key, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * rom的版本号
     * */
    public static String getRomVersion() {
        if (cachedVersion == null){
            isRom("");
        }
        return cachedVersion;
    }

    /**
     * 360 rom
     */
    public static boolean isQihoo360(){
        // The label "360" can only come from the manufacturer fallback, since no property probe
        // produces it.
        return isRom(UNKNOWN_KEY) || isRom("360");
    }

    /**
     * EUI系统，包含华为和荣耀等
     */
    public static boolean isEmui(){
        return isRom(EMUI);
    }

    /**
     * Flyme系统，魅族
     */
    public static boolean isFlyme(){
        return isRom("FLYME");
    }

    /**
     * 未知系统
     */
    public static boolean isUnknownRom(){
        return isRom(EMPTY_ROM);
    }

    /**
     * OPPO
     */
    public static boolean isOppo(){
        return isRom(OPPO);
    }

    /**
     * SMARTISAN 手机的特殊系统
     */
    public static boolean isSmartisan(){
        return isRom("SMARTISAN");
    }

    /**
     * VIVO
     */
    public static boolean isVivo(){
        return isRom("VIVO");
    }
}
