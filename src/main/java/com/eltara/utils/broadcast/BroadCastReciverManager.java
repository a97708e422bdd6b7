/*
 * Copies an image file into the device's shared picture collection so gallery apps can list it,
 * choosing between two strategies by API level. Below API 29 it writes a copy into the DCIM Camera
 * folder by path, inserts a MediaStore row pointing at that path and broadcasts a scan request.
 * From 29 on it inserts a MediaStore row first and streams the bytes into the content URI the
 * resolver returns. Failures in either path are printed and swallowed, so callers get no signal of
 * success.
 */
package com.eltara.utils.broadcast;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BroadCastReciverManager {

    /**
     * All I/O happens on the calling thread, and the only results are side effects on shared
     * storage and the media database.
     */
    public static void notify2ScanGallery(Context context, File imageFile) {//将照片更新到相册
        // Declared outside both branches so each branch's finally block can close whichever
        // streams were actually opened.
        OutputStream oputs = null;
        BufferedInputStream is = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 29) {//29 以下通过路径
            String galleryPath;
            // Without mounted external storage the copy target cannot exist, so the method exits
            // before opening any stream.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //外存不可用
                return;
            }
            galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

            try {
                is = new BufferedInputStream(new FileInputStream(imageFile));
                // The copy keeps the source file name, so a file of the same name already in the
                // Camera folder is overwritten by FileOutputStream.
                File mGalleryFile = new File(galleryPath,imageFile.getName());
                oputs = new FileOutputStream(mGalleryFile);
                int len;
                byte[] buf = new byte[4096];
                while ((len = is.read(buf)) != -1) {
                    oputs.write(buf, 0, len);
                    oputs.flush();
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA,mGalleryFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                // The row is keyed by the absolute DATA path, and the URI returned here, which may
                // be null, is what the scan broadcast carries.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (oputs != null) {
                    try {
                        oputs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {//29 以上需要通过 uri
            String description = "This is an qr image";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFile.getName());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.ImageColumns.TITLE, "Image.jpg");
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/");
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            ContentResolver resolver = context.getContentResolver();
            // Insertion comes first because in this branch the writable target exists only as this
            // URI; a null result leaves oputs null and skips the copy.
            Uri insertUri = resolver.insert(external, values);
            boolean copied = false;

            try {
                is = new BufferedInputStream(new FileInputStream(imageFile));
                if (insertUri != null) {
                    oputs = resolver.openOutputStream(insertUri);
                }
                if (oputs != null) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        oputs.write(buffer, 0, len);
                        oputs.flush();
                    }
                    // Set only after the loop reaches end of stream, so a read or write failure
                    // part way through leaves it false.
                    copied = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (oputs != null) {
                    try {
                        oputs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The source file is deleted here only when the copy completed. The pre-29
                // branch leaves the source in place.
                if (copied) {
                    imageFile.delete();
                }
            }
        }
    }

}
