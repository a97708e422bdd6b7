package com.Dornemex.Express.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.eltara.utils.log.LogUtils;

/**
 * 下载新版本安装包并在下载完成后打开安装界面
 * extras: appurl 安装包地址, versionName / versionCode 版本信息(可选)
 */
public class AppUpgradeService extends Service {

    private static final String PREF_NAME = "update_info";
    private static final String KEY_DOWNLOAD_ID = "upgrade_download_id";

    private DownloadManager downloadManager;
    private long downloadId = -1;
    private BroadcastReceiver completeReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != -1 && id == downloadId) {
                    installApk(id);
                    stopSelf();
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(completeReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String appUrl = intent == null ? null : intent.getStringExtra("appurl");
        // 没有下载地址或已在下载时不重复下载
        if (TextUtils.isEmpty(appUrl) || "null".equals(appUrl) || !appUrl.startsWith("http")) {
            LogUtils.d("AppUpgradeService: no apk url");
            if (downloadId == -1) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        if (downloadId != -1) {
            return START_NOT_STICKY;
        }
        String versionName = intent.getStringExtra("versionName");
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appUrl));
            request.setMimeType("application/vnd.android.package-archive");
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(TextUtils.isEmpty(versionName) ? "正在下载新版本" : "正在下载新版本 " + versionName);
            request.setDescription("正在下载安装包");
            String fileName = Uri.parse(appUrl).getLastPathSegment();
            if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk")) {
                fileName = "upgrade.apk";
            }
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
            downloadId = downloadManager.enqueue(request);
            getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_DOWNLOAD_ID, downloadId).apply();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void installApk(long id) {
        Uri apkUri = downloadManager.getUriForDownloadedFile(id);
        if (apkUri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
            completeReceiver = null;
        }
        super.onDestroy();
    }
}
