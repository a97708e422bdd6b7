package com.Dornemex.Express.module.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/** Recognizing an address photo again: the crop screen cuts the photo, saves the cut and sends it to recognition. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivity2Test {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800006403");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void recognizeAgainCutsThePhotoAndSendsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity form = Robolectric.buildActivity(MyAddressAdd.class, new Intent().putExtra("addressType", "send")).setup().get();
        form.findViewById(R.id.iv_myaddress_pic_reconginze).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Intent recognize = shadowOf(form).getNextStartedActivity();
        String photo = recognize.getStringExtra("filePath");
        Bitmap picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the first recognition read nothing on it
        shadowOf(form).receiveResult(recognize, Activity.RESULT_OK, new Intent().putExtra("result", "[]").putExtra("filePath", photo));

        form.findViewById(R.id.tv_recongnize_again).performClick();
        Intent crop = shadowOf(form).getNextStartedActivity();
        assertEquals(CameraActivity2.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getStringExtra("filePath"));
        Activity page = Robolectric.buildActivity(CameraActivity2.class, crop).setup().get();
        page.findViewById(R.id.confirm_button).performClick();
        File cut = new File(crop.getStringExtra(CameraActivity2.OUTPUT_FILE_PATH_EXTRA));
        TestSupport.waitFor(() -> "未识别到任何信息".equals(ShadowToast.getTextOfLatestToast()) && cut.length() > 0);
        assertEquals("未识别到任何信息", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(true, cut.length() > 0);
    }
}
