/*
 * Watches download broadcasts and compares the finished download's id with the id saved under
 * "courier100_Id" in the "courier100" preferences. On a match, it opens the downloaded file
 * through the package-archive view intent.
 */
package com.Dornemex.Express.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to -1 when the extra is absent, while the stored preference defaults to 0, so
        // a missing extra never matches an unset preference.
        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        SharedPreferences sharedPreferences = context.getSharedPreferences("courier100", 0);
        if (sharedPreferences.getLong("courier100_Id", 0) == downloadApkId) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri apkUri = downloadManager.getUriForDownloadedFile(downloadApkId);
            // DownloadManager returns null here when the download did not complete successfully,
            // so no install screen opens in that case.
            if (apkUri == null) {
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            // Required because the context belongs to a receiver, not an activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }
}
