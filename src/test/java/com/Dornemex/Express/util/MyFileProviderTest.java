package com.Dornemex.Express.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.MediaStore;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.PictureRecognitionActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import apiserver.ApiServer;

/** The app's file provider (MyFileProvider): the camera gets a content uri for the photo of address recognition, and it names the file the app reads. */
@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800016029");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void cameraPhotoGoesThroughTheProviderToRecognition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send")).setup().get();
        activity.findViewById(R.id.iv_myaddress_pic_reconginze).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        assertEquals("com.Dornemex.Express.fileprovider", photo.getAuthority());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent recognize = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureRecognitionActivity.class.getName(), recognize.getComponent().getClassName());
        // the photo the app reads is the file the provider hands the camera
        Files.write(Paths.get(recognize.getStringExtra("filePath")), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        try (Cursor c = activity.getContentResolver().query(photo, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("logo", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(10, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
