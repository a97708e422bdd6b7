/*
 * Mutable state of one resumable download: URL, target directory and file name, known length,
 * bytes written, a status code and a Wi-Fi-only flag. DownloadRunnable updates it during a
 * transfer and, like DownloadInfoHelper, stores it in AdsCache under its URL.
 */
package com.Dornemex.Express.download;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible across builds for as long as this
     * value stays the same.
     */
    private static final long serialVersionUID = -5683309043266420965L;
    private String url;
    private long start;
    /**
     * Volatile, so writes from the download thread are visible to any other thread that reads it.
     */
    private volatile long finished;
    /**
     * Zero means unknown, and DownloadRunnable then restarts the file from byte 0.
     */
    private long contentLength;
    private String savePath;
    private String fileName;
    /**
     * DownloadRunnable sets 1 when the download is complete, 3 when it is paused mid-transfer and
     * 4 on an IOException.
     */
    private int fileStatus;
    private boolean onlyWifiDownload;


    public boolean isOnlyWifiDownload() {
        return onlyWifiDownload;
    }

    public void setOnlyWifiDownload(boolean onlyWifiDownload) {
        this.onlyWifiDownload = onlyWifiDownload;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileStatus() {

        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }
}
