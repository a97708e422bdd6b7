package com.eltara.utils.files;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content uri for a file of the app, to hand to the camera, gallery or another app. From
 * Android 7 on a file:// uri may not leave the app, so the uri comes from the app's FileProvider
 * (authority: package name + ".fileprovider").
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
