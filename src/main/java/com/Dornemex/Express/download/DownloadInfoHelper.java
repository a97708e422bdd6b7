/*
 * Returns the cached DownloadInfo for a URL. If none exists, it builds one that saves to the app's
 * downloads storage directory and caches it right away. The Wi-Fi flag is applied only when a new
 * record is created, so an existing record keeps its stored flag.
 */
package com.Dornemex.Express.download;

import android.os.Environment;

import java.io.File;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.AppContext;

public class DownloadInfoHelper {

    public static DownloadInfo getOrCreateInfo(String url, boolean wifiDownload){
        DownloadInfo downloadInfo = AdsCache.getInstance().getDownloadTask(url);
        if(downloadInfo==null){
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);

            // The name is everything after the last '/', so ".../v/a.mp4" gives "a.mp4". A URL
            // with no '/' is used whole.
            downloadInfo.setFileName(url.substring(url.lastIndexOf("/")+1, url.length()));
            downloadInfo.setOnlyWifiDownload(wifiDownload);
            File file = FileUtils.getStorageDir(AppContext.getContext(), Environment.DIRECTORY_DOWNLOADS);
            String savePath = file.getAbsolutePath();
            downloadInfo.setSavePath(savePath);

            AdsCache.getInstance().saveDownloadTask(url, downloadInfo);
        }
        return downloadInfo;
    }
}
