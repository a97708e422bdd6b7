package com.eltara.utils.broadcast;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BroadCastReciverManagerTest {

    /** A media store that takes no new picture: insert gives no uri. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            return null;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void thePictureStaysWhenTheGalleryTakesNoCopy() throws Exception {
        Robolectric.setupContentProvider(FullMediaStore.class, "media");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        BroadCastReciverManager.notify2ScanGallery(RuntimeEnvironment.getApplication(), picture);
        assertTrue(picture.exists());
    }
}
