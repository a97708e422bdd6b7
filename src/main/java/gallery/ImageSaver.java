/*
 * Copies an image file into the device's shared pictures so gallery apps list it. On API 29 and
 * above it inserts a MediaStore row under Pictures/ and streams the file into it, deleting the
 * source after a full copy or removing the row otherwise. Below API 29 it copies the file to
 * DCIM/Camera on mounted external storage, registers the path in MediaStore and broadcasts a
 * media-scan request. In that branch the source file is kept.
 */
package gallery;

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

/**
 * 保存图片到相册
 */
public class ImageSaver {
    public static void saveImageToGallery(Context context, File file) {
        // RELATIVE_PATH exists only from API 29, so older versions write to a direct file path
        // instead.
        if (Build.VERSION.SDK_INT >= 29) {
            //通过MediaStore向系统公共目录插入一条记录
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "This is an qr image");
            //设置文件名
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            //文件类型
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            contentValues.put(MediaStore.Images.Media.TITLE, "Image.jpg");
            //指定相对路径
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
            //获得插入图片Uri
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            // insert may return null; the copy below is then skipped, copied stays false and there
            // is no row to delete.
            Uri insertedUri = resolver.insert(contentUri, contentValues);

            //输入流读文件
            BufferedInputStream bis = null;
            OutputStream outputStream = null;
            // Set only after the whole loop finishes; the finally block uses it to decide whether
            // the source file or the new MediaStore row is removed.
            boolean copied = false;
            try {
                // Opened before the null check on insertedUri, so a missing source throws
                // FileNotFoundException here; it is caught below and the inserted row is deleted.
                bis = new BufferedInputStream(new FileInputStream(file));
                if (insertedUri != null) {
                    outputStream = resolver.openOutputStream(insertedUri);
                }
                if (outputStream != null) {
                    byte[] buffer = new byte[4096];
                    int read;
                    // read returns -1 at end of stream, and each chunk is written with only the
                    // count actually read: a 10000-byte file goes out as 4096, 4096 and 1808
                    // bytes.
                    while ((read = bis.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                    copied = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // A failed close may mean the data was not fully written, so the copy
                        // counts as failed and the row is deleted instead of the source.
                        copied = false;
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The source file is deleted only after a complete copy; otherwise the inserted
                // entry is removed and the source file is kept.
                if (copied) {
                    file.delete();
                } else if (insertedUri != null) {
                    resolver.delete(insertedUri, null, null);
                }
            }
        } else {
            //获取手机存储状态
            String status = Environment.getExternalStorageState();
            // Without mounted external storage nothing is saved and no error is reported.
            if (Environment.MEDIA_MOUNTED.equals(status)) {
                // /sdcard/DCIM/Camera/
                //获取根目录
                String rootPath = Environment.getExternalStorageDirectory() + File.separator;
                // The target is the external root plus DCIM/Camera/. This directory is created
                // here when it does not exist yet.
                rootPath = rootPath + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

                FileOutputStream out = null;
                BufferedInputStream in = null;
                try {
                    in = new BufferedInputStream(new FileInputStream(file));
                    File saveFile = new File(rootPath, file.getName());
                    // Creates DCIM/Camera if absent; a file of the same name already there is
                    // overwritten by the FileOutputStream.
                    saveFile.getParentFile().mkdirs();
                    out = new FileOutputStream(saveFile);
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        out.flush();
                    }
                    //通知刷新相册
                    ContentValues values = new ContentValues();
                    // Registers the copied path so the gallery lists it. The broadcast below then
                    // asks for a scan of the copied file.
                    values.put(MediaStore.Images.Media.DATA, saveFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                    Uri uri = context.getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    values);
                    // Asks the media scanner to index the new file so it appears in galleries.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(saveFile));
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
