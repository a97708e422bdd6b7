package com.Dornemex.Express.module.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The scan screen as the query screen opens it (no camera here, so the number comes from a photo picked from the
 * album): the cropped picture's barcode is read and the number handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** The album (media store): the one picture the test gives. */
    public static class Album extends ContentProvider {
        static File picture;

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{1, picture.getAbsolutePath()});
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) {
            return "image/png";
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

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    private static File picture(String name, String text) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 150);
        Bitmap bitmap = Bitmap.createBitmap(400, 150, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 150; y++) {
                bitmap.setPixel(x, y, !code.get(x, y) ? Color.WHITE : Color.BLACK);
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Picks the picture from the album, crops it (as ClipPictureActivity hands it back) and waits for the reading. */
    private static void scan(CaptureActivity activity, File photo) throws Exception {
        Album.picture = photo;
        activity.findViewById(R.id.activity_title_text_right).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent clip = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClipPictureActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), clip.getStringExtra("image_path"));
        ShadowToast.reset();
        shadowOf(activity).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("face_path", photo.getAbsolutePath()));
        TestSupport.waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aBarcodeFromTheAlbumIsHandedBackAsTheNumber() throws Exception {
        Robolectric.setupContentProvider(Album.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)).setup().get();

        scan(activity, picture("barcode.png", "SE1000001"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SE1000001", shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.RES_CODE_KEY));
    }

    /** Batch scan: the numbers read and their remarks go on to 下一步's page; the back key there brings them back to the scan list. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void batchNumbersComeBackFromTheNextPage() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                        .putExtra(CaptureActivity.KEY_OPEN_KEEP_SCAN, true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo()); // the scan's beep
        // no camera here: each barcode is handed over as the camera's reader hands it
        activity.handleDecode(new Result("SE1000001", null, null, BarcodeFormat.CODE_128), null);
        activity.handleDecode(new Result("SE3000003", null, null, BarcodeFormat.CODE_128), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = activity.findViewById(R.id.list_scan);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) list.getChildAt(0).findViewById(R.id.et_add_remark)).setText("礼物");

        TextView next = activity.findViewById(R.id.activity_title_text_right);
        assertEquals("下一步", next.getText().toString());
        assertTrue(TestSupport.reachable(next));
        next.performClick();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        KeepScanActivity keep = Robolectric.buildActivity(KeepScanActivity.class, page.intent).setup().get();
        keep.onBackPressed();
        shadowOf(activity).receiveResult(page.intent, shadowOf(keep).getResultCode(), shadowOf(keep).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("SE3000003", ((BatchExpBean) list.getAdapter().getItem(0)).number);
        assertEquals("礼物", ((BatchExpBean) list.getAdapter().getItem(0)).company);
    }

    /** Batch scan from the scan screen the query tab opens: a swipe on the list of numbers brings up the third one and its remark box. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theBatchListsThirdRowIsReachable() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_batch_scan).performClick();
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo()); // the scan's beep
        for (String number : new String[]{"SE1000001", "SE2000002", "SE3000003"}) {
            activity.handleDecode(new Result(number, null, null, BarcodeFormat.CODE_128), null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = activity.findViewById(R.id.list_scan);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(TestSupport.reachable(list));
        // a finger drawn up the list, from near its foot to near its head
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, at[1] + list.getHeight() - 5, 0));
        for (int step = 1; step <= 20; step++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 10, android.view.MotionEvent.ACTION_MOVE,
                    x, at[1] + list.getHeight() - 5 - step * (list.getHeight() - 10) / 20f, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, x, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View third = list.getChildAt(2 - list.getFirstVisiblePosition());
        assertTrue(third != null && TestSupport.reachable(third.findViewById(R.id.et_add_remark)));
    }
}
