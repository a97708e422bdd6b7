/*
 * Started service that drives the splash ad video download from connectivity changes. onCreate
 * registers a NetWorkReceiver and onDestroy unregisters it. On each broadcast the receiver reloads
 * the ad and its DownloadInfo into shared fields. It then calls startDownload or pauses the
 * runnable, depending on the Wi-Fi-only flag and which networks are connected. startDownload
 * builds the DownloadRunnable once and on later calls resumes it on a new thread. The runnable's
 * callbacks stop the service when the file completes, is paused or fails.
 */
package com.Dornemex.Express.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.eltara.text.StringUtils;

public class FileDownloadService extends Service {
    private NetWorkReceiver netWorkReceiver = null;
    private SplashNativeAds splashNativeAds;
    private DownloadRunnable downloadRunnable;
    private DownloadInfo downloadInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // The same receiver instance is kept for the service's lifetime so that onDestroy
        // unregisters exactly what onCreate registered.
        if (netWorkReceiver == null) {
            netWorkReceiver = new NetWorkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkReceiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netWorkReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        splashNativeAds = AdsCache.getInstance().getSplashDadiAds();
        if (splashNativeAds != null) {
            if (StringUtils.isUrl(splashNativeAds.getVideoUrl())) {
                return super.onStartCommand(intent, flags, startId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        downloadInfo = DownloadInfoHelper.getOrCreateInfo(splashNativeAds.getVideoUrl(), splashNativeAds.isWifiDownload());
        // The first call builds the runnable. Later calls clear its paused flag and run the same
        // instance on another thread, and that instance keeps the DownloadInfo it was built with
        // even though the field is refreshed.
        if (downloadRunnable == null) {
            downloadRunnable = new DownloadRunnable(downloadInfo);
            downloadRunnable.setProgressListener(new DownloadRunnable.ProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                    // Completion, or a pause or failure through onFinished, stops the service, and
                    // onDestroy then unregisters the receiver.
                    if (progress == max) {
                        FileDownloadService.this.stopSelf();
                    }
                }

                @Override
                public void onFinished() {
                    FileDownloadService.this.stopSelf();
                }
            });
            new Thread(downloadRunnable).start();
        } else {
            downloadRunnable.resume();
            new Thread(downloadRunnable).start();
        }

    }

    /**
     * Declared as an inner class so it can write the service's splashNativeAds and downloadInfo
     * fields and call startDownload.
     */
    public class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on API levels below 21. On later levels every broadcast is ignored.
            if (Build.VERSION.SDK_INT < 21) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                splashNativeAds = AdsCache.getInstance().getSplashDadiAds();
                if (splashNativeAds != null) {
                    if (StringUtils.isUrl(splashNativeAds.getVideoUrl())) {
                        downloadInfo = DownloadInfoHelper.getOrCreateInfo(splashNativeAds.getVideoUrl(), splashNativeAds.isWifiDownload());
                        // A Wi-Fi-only download starts only when Wi-Fi is connected. Any other
                        // download starts on Wi-Fi or a connected mobile network. Losing the
                        // needed network pauses the runnable, which calls onFinished once its read
                        // loop exits and so stops the service.
                        if (downloadInfo.isOnlyWifiDownload()) {
                            if (mWifi.isConnected()) {
                                startDownload();
                            } else {
                                if (downloadRunnable != null) downloadRunnable.pause();
                            }
                        } else {
                            if (mWifi.isConnected() || (mobile != null && mobile.isConnected())) {
                                startDownload();
                            } else {
                                if (downloadRunnable != null) downloadRunnable.pause();
                            }
                        }

                    }
                }
            }
        }
    }
}
