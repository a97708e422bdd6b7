package com.eltara.util.file;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of the app's cache, for the "clear cache" setting.
 */
public class FileSizeUtils {

    /**
     * The external cache directory when there is one, else the internal one.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Total size in bytes of the files under the folder.
     */
    public static long getFolderSize(File folder) {
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    /**
     * The byte count in the given unit ("B", "KB", "MB" or "GB") with two decimals, e.g. "1.50MB".
     */
    public static String formatSize(long size, String unit) {
        double divisor;
        switch (unit == null ? "" : unit.toUpperCase()) {
            case "KB":
                divisor = 1024d;
                break;
            case "MB":
                divisor = 1024d * 1024;
                break;
            case "GB":
                divisor = 1024d * 1024 * 1024;
                break;
            default:
                divisor = 1d;
                unit = "B";
                break;
        }
        return new BigDecimal(size / divisor).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + unit;
    }
}
