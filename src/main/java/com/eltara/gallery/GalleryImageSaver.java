/*
 * Copies an image file into the device's shared image collection, choosing the method by API
 * level. Below Android 10 it copies the bytes into DCIM/Camera on external storage under the same
 * name, inserts a MediaStore row holding that path, and broadcasts a media scan. If storage is not
 * mounted, it returns without doing anything. On Android 10 and later it first inserts a
 * MediaStore row under Pictures/, then writes the bytes through the resolver's output stream, and
 * afterwards removes either the source file or the row. Errors are only printed, so the caller
 * never learns the outcome.
 */
package com.eltara.gallery;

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

public class GalleryImageSaver {
    public static void saveImageToGallery(Context context, File imageFile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return;
            }
            String filePath = Environment.getExternalStorageDirectory() +
                    File.separator + Environment.DIRECTORY_DCIM +
                    File.separator + "Camera" +
                    File.separator;

            BufferedInputStream bis = null;
            FileOutputStream fos = null;

            try {
                bis = new BufferedInputStream(new FileInputStream(
                        imageFile));
                // Keeps the source file's name, so FileOutputStream truncates and overwrites any
                // same-named file already in DCIM/Camera.
                File w = new File(filePath, imageFile.getName());
                // Creates DCIM/Camera if it is missing; this does nothing when the folder exists.
                w.getParentFile().mkdirs();
                fos = new FileOutputStream(w);

                byte[] buf = new byte[4096];
                int len;
                // Copies in chunks of up to 4096 bytes until read returns -1, and flushes after
                // each chunk.
                while ((len = bis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    fos.flush();
                }


                ContentValues values = new ContentValues();
                ContentResolver resolver = context.getContentResolver();
                values.put(MediaStore.Images.ImageColumns.DATA, w.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
                final Uri uri = resolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Broadcasts the file URI of the copy so the gallery picks up the file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(w));
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bis != null)
                        bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The row is created before any bytes exist, with its display name taken from the
            // source file and RELATIVE_PATH placing it under Pictures/.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "This is an qr image");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.TITLE, "Image.jpg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
            Uri external =
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            ContentResolver resolver = context.getContentResolver();
            // If insert returns null, no output stream is opened, copied stays false, and the
            // cleanup finds nothing to delete, so the source is kept.
            Uri insertUri = resolver.insert(external, values);
            BufferedInputStream inputStream = null;
            OutputStream os = null;
            boolean copied = false;
            try {
                // A missing source throws FileNotFoundException, which is an IOException, leaving
                // copied false so the newly inserted row is deleted.
                inputStream = new BufferedInputStream(new FileInputStream(imageFile));
                if (insertUri != null) {
                    os = resolver.openOutputStream(insertUri);
                }
                if (os != null) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        os.flush();
                    }
                    // Set only after the whole loop finishes without throwing.
                    copied = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        // A failure while closing counts as a failed copy, so the row is deleted
                        // and the source file kept.
                        copied = false;
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // On this branch the source file is removed once it was copied, and otherwise the
                // inserted row is removed. The pre-Android 10 branch keeps the source.
                if (copied) {
                    imageFile.delete();
                } else if (insertUri != null) {
                    resolver.delete(insertUri, null, null);
                }
            }
        }
    }

}
