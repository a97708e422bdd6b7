package com.eltara.gallery;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Saving a picture (an invoice, a poster) to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class GalleryImageSaverTest {

    /** A media store that takes no new row, as when the shared storage is full. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPictureTheGalleryDidNotTakeIsKept() throws Exception {
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "invoice.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        GalleryImageSaver.saveImageToGallery(context, picture);

        assertTrue(picture.exists());
    }
}
