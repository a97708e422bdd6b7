package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/** Reading a number from a photo: the photo it is given goes to the recognition call; nothing read keeps the screen open. */
@RunWith(RobolectricTestRunner.class)
public class PictureRecognitionExpressNumberActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void sendsThePhotoAndTellsWhenNothingIsRead() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800000311");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PictureRecognitionExpressNumberActivity.class)
                .putExtra("filePath", photo.getPath());
        PictureRecognitionExpressNumberActivity page =
                Robolectric.buildActivity(PictureRecognitionExpressNumberActivity.class, open).setup().get();

        TestSupport.waitFor(() -> "未识别到任何信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未识别到任何信息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.iv_scan_bg).getVisibility());
        assertFalse(page.isFinishing());
    }
}
