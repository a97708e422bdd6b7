/*
 * Downloads one URL into the file a DownloadInfo describes and resumes from the saved byte offset
 * where it can. run() chooses a start mode from contentLength and finished, then streams 8 KB
 * buffers into a RandomAccessFile, advancing finished and reporting through ProgressListener. In
 * finally it saves the DownloadInfo to AdsCache, so the offset survives the thread. pause() and
 * resume() flip a volatile flag that the read loop checks between reads.
 */
package com.Dornemex.Express.download;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.eltara.util.number.NumberUtils;

public class DownloadRunnable implements Runnable {

    public static final String TAG = "DownloadRunnable";
    private DownloadInfo downloadInfo;
    private ProgressListener progressListener;
    /**
     * Volatile, so a pause() call from another thread is seen by the read loop.
     */
    private volatile boolean paused;

    public DownloadRunnable(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public void run() {
        RandomAccessFile raf = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {

            File targetFile = new File(downloadInfo.getSavePath(), downloadInfo.getFileName());

            // In "rwd" mode each change to the content is written to storage synchronously.
            // Opening does not truncate the file, so existing bytes remain for resuming.
            raf = new RandomAccessFile(targetFile, "rwd");

            conn = (HttpURLConnection) new URL(downloadInfo.getUrl()).openConnection();
            configureConnection(conn);
            byte[] buffer = new byte[1024 * 8];
            // An unknown size starts the download over from byte 0. Reading a header field sends
            // the request, so conn.connect() below has no further effect in this case.
            if (downloadInfo.getContentLength() == 0) {
                String lengthStr = conn.getHeaderField("content-length");
                if (lengthStr != null) {
                    downloadInfo.setContentLength(NumberUtils.parseLongSafe(lengthStr));
                }
                raf.setLength(0);
                downloadInfo.setFinished(0);
                raf.seek(0);
            } else if (downloadInfo.getFinished() > 0 && downloadInfo.getFinished() < downloadInfo.getContentLength()) {
                conn.setRequestProperty("Range", "bytes=" + downloadInfo.getFinished() + "-" + downloadInfo.getContentLength());
                raf.seek(downloadInfo.getFinished());
            } else if (downloadInfo.getFinished() > 0 && downloadInfo.getFinished() == downloadInfo.getContentLength()) {
                downloadInfo.setFileStatus(1);
                if (null != progressListener) {
                    progressListener.onProgress(downloadInfo.getFinished(), downloadInfo.getContentLength());
                }
                return;
            } else if (downloadInfo.getFinished() > downloadInfo.getContentLength()) {
                if (targetFile.exists()) {
                    raf.setLength(0);
                    AdsCache.getInstance().removeByKey("download_" + downloadInfo.getUrl().hashCode());
                }
                downloadInfo.setFinished(0);
                raf.seek(0);
            }

            // When contentLength is known but finished is 0, none of the branches above applies,
            // and the whole body is written from offset 0.
            conn.connect();
            inputStream = new BufferedInputStream(conn.getInputStream());
            int len = 0;
            // paused is checked before each read, so a pause lets the current buffer finish
            // writing. len then holds the last chunk size rather than -1.
            while (!paused && (len = inputStream.read(buffer)) != -1) {

                raf.write(buffer, 0, len);

                downloadInfo.setFinished(downloadInfo.getFinished() + len);

                if (null != progressListener) {
                    progressListener.onProgress(downloadInfo.getFinished(), downloadInfo.getContentLength());
                }
            }
            // -1 means the stream ended. With an unknown length the final progress is reported as
            // (finished, finished), so 5000 bytes gives onProgress(5000, 5000) and listeners that
            // compare progress to max see completion.
            if (-1 == len) {
                // 完成下载
                downloadInfo.setFileStatus(1);
                if (downloadInfo.getContentLength() == 0 && downloadInfo.getFinished() > 0) {
                    if (null != progressListener) {
                        progressListener.onProgress(downloadInfo.getFinished(), downloadInfo.getFinished());
                    }
                }
            } else {
                // 下载中断
                downloadInfo.setFileStatus(3);
                // onFinished signals both a pause and a failure. Completion is signalled only
                // through onProgress.
                if (null != progressListener) {
                    progressListener.onFinished();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Status 4 covers any IOException, including a failure to open the target file or the
            // connection.
            downloadInfo.setFileStatus(4);
            // 失败
            if (null != progressListener) {
                progressListener.onFinished();
            }
        } finally {//结束再缓存起来
            // This runs on every exit, including the early return for a file that is already
            // complete.
            AdsCache.getInstance().saveDownloadTask(downloadInfo.getUrl(), downloadInfo);
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (null != raf) {
                    raf.close();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 配置connection
     */
    protected void configureConnection(HttpURLConnection conn) throws ProtocolException {
        // Connect and read timeouts are two minutes each. A read that stalls longer throws an
        // IOException, which leads to status 4.
        conn.setConnectTimeout(120 * 1000);
        conn.setReadTimeout(120 * 1000);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestMethod("GET");
    }

    /**
     * Both methods are called on the thread that executes run().
     */
    public interface ProgressListener {
        void onProgress(long progress, long max);

        void onFinished();
    }

}
