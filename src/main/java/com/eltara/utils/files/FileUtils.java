package com.eltara.utils.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's directories: getDir and its other names give a directory (created when missing) in
 * the app's external files directory, or in the internal one when no external storage is mounted;
 * getCacheDirectory gives one in the cache directory. Files under these need no storage
 * permission.
 */
public class FileUtils {

    private static File baseFilesDir(Context context) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalFilesDir(null);
        }
        return base != null ? base : context.getFilesDir();
    }

    private static File baseCacheDir(Context context) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        return base != null ? base : context.getCacheDir();
    }

    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDir(Context context, String name) {
        return ensure(new File(baseFilesDir(context), name));
    }

    public static File getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    public static File getFileDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getStorageDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getCacheDirectory(Context context, String name) {
        return ensure(new File(baseCacheDir(context), name));
    }

    /**
     * Whether the path lies in one of the app's own directories, which are readable without a
     * storage permission.
     */
    public static boolean isReadFileNoNeedPermission(Context context, String path) {
        if (path == null || context == null) {
            return false;
        }
        String[] roots = {baseFilesDir(context).getAbsolutePath(), baseCacheDir(context).getAbsolutePath(),
                context.getFilesDir().getAbsolutePath(), context.getCacheDir().getAbsolutePath()};
        for (String root : roots) {
            if (path.startsWith(root)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFileAccessible(Context context, String path) {
        return isReadFileNoNeedPermission(context, path);
    }

    public static boolean isInCacheDir(Context context, String path) {
        return path != null && context != null && (path.startsWith(baseCacheDir(context).getAbsolutePath())
                || path.startsWith(context.getCacheDir().getAbsolutePath()));
    }

    public static boolean isContentUri(Context context, String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Saves the bitmap as a JPEG in the picture directory; returns its path, or null when it
     * could not be written.
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getDir(context, FileDirectory.PICTURE), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
