/*
 * Returns the download record for a URL, reusing the one kept in AppAdsCache when it exists.
 * Otherwise it builds a record from the URL, the wifi-only flag and the app's Downloads cache
 * directory, and stores it, so later calls for the same URL get the cached record. On a cache hit
 * the onlyWifiDownLod argument is ignored and the stored flag stays.
 */
package com.Dornemex.Express.download;

import android.os.Environment;

import com.Dornemex.Express.module.datacache.AppAdsCache;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.AppContext;

public class DownloadTaskUtils {

    /**
     * 获取下载任务的信息
     *
     * @param url             下载地址
     * @param onlyWifiDownLod 是否仅wifi下载
     */
    public static DownloadInfo getDownloadTaskInfo(String url, boolean onlyWifiDownLod) {
        DownloadInfo cacheTaskInfo = AppAdsCache.getInstance().getCacheDownTaskInfo(url);
        if (cacheTaskInfo == null) {
            cacheTaskInfo = new DownloadInfo();
            cacheTaskInfo.setUrl(url);
            // The name is the text after the last slash, so ".../a/b.apk" gives "b.apk". A URL
            // with no slash gives the whole URL, and one ending in a slash gives an empty name.
            cacheTaskInfo.setFileName(url.substring(url.lastIndexOf("/") + 1, url.length()));
            cacheTaskInfo.setOnlyWifiDownload(onlyWifiDownLod);
            cacheTaskInfo.setSavePath(FileUtils.getCacheDirectory(AppContext.getContext(), Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            AppAdsCache.getInstance().saveCacheDownTaskInfo(url, cacheTaskInfo);
        }
        return cacheTaskInfo;
    }
}
