package com.Dornemex.Express.module.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The parcel photo taken in the goods dialog is shown large; a tap on it, or beside it, closes the preview. */
@RunWith(RobolectricTestRunner.class)
public class PicPreViewActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsThePhotoAndClosesOnTap() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parcel.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity a = Robolectric.buildActivity(PicPreViewActivity.class,
                new Intent().putExtra("data", photo.getAbsolutePath())).setup().get();
        ImageView view = a.findViewById(R.id.pv_photo_view);
        // The placeholder and error image is square; the photo is 4:3.
        TestSupport.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() != ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(4 * shown.getHeight(), 3 * shown.getWidth());

        view.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void closesOnATapBesideThePhoto() {
        Activity a = Robolectric.buildActivity(PicPreViewActivity.class, new Intent().putExtra("data", "")).setup().get();
        android.view.View page = a.findViewById(R.id.root_layout);
        assertTrue(TestSupport.reachable(page));
        page.performClick();
        assertTrue(a.isFinishing());
    }
}
