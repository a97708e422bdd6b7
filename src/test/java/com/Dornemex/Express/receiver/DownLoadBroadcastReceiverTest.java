package com.Dornemex.Express.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system's DOWNLOAD_COMPLETE reaches the receiver, which installs only the app's own package download. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadBroadcastReceiverTest {

    @Test
    public void completedPackageDownloadOpensTheInstallerOtherDownloadsDoNot() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // as BaseWebViewActivity.downloadFile keeps the id of the package it downloads
        long apk = dm.enqueue(new DownloadManager.Request(Uri.parse("https://dl.parcel.example/courier.apk")));
        app.getSharedPreferences("courier100", Context.MODE_PRIVATE).edit().putLong("courier100_Id", apk).apply();
        long other = dm.enqueue(new DownloadManager.Request(Uri.parse("https://dl.parcel.example/photo.jpg")));
        shadowOf(shadowOf(dm).getRequest(apk)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(shadowOf(dm).getRequest(other)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        complete(app, other);
        assertNull(shadowOf(app).getNextStartedActivity());

        complete(app, apk);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://downloads/all_downloads/" + apk, install.getDataString());
    }

    @Test
    public void aFailedPackageDownloadOpensNoInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long apk = dm.enqueue(new DownloadManager.Request(Uri.parse("https://dl.parcel.example/courier.apk")));
        app.getSharedPreferences("courier100", Context.MODE_PRIVATE).edit().putLong("courier100_Id", apk).apply();
        shadowOf(shadowOf(dm).getRequest(apk)).setStatus(DownloadManager.STATUS_FAILED);

        complete(app, apk);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void complete(Application app, long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
