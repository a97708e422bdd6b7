package com.eltara.utils.files;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * The photo most recently added to the device's gallery.
 */
public class AlbumUtils {

    /**
     * Path of the newest image in the media store, or null when there is none or it cannot be
     * read.
     */
    public static String getRecentlyPhotoPath(Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
