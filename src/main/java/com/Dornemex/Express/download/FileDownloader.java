/*
 * Downloads one URL into a file, resuming from the byte count already recorded in a DownloadInfo.
 * When each run ends, it saves that info through AdsCacheManager. From the recorded length and
 * progress, run decides whether to start fresh, resume with a Range request, stop because the file
 * is complete, or discard a partial file that is longer than expected. It then copies the response
 * in 8 KB chunks and reports progress to an optional listener. pause, called from another thread,
 * ends the copy loop, while resume only clears the flag, so a new run is needed to continue.
 */
package com.Dornemex.Express.download;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

import com.Dornemex.Express.module.datacache.AdsCacheManager;

import com.eltara.util.number.NumberUtils;

public class FileDownloader implements Runnable {
    /**
     * volatile so that a pause() made on another thread is seen by the copy loop, which checks
     * this flag before each read.
     */
    private volatile boolean paused;
    private DownloadInfo info;
    public static final String TAG = "DownloadRunnable";
    private ProgressListener listener;

    public FileDownloader(DownloadInfo downloadInfo) {
        this.info = downloadInfo;
    }

    public void resume() {
        paused = false;
    }

    protected void configureConnection(HttpURLConnection c) throws ProtocolException {
        c.setConnectTimeout(120 * 1000);
        c.setReadTimeout(120 * 1000);
        c.setRequestProperty("Connection", "Keep-Alive");
        c.setRequestMethod("GET");
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        RandomAccessFile raf = null;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        try {
            File pathFile = new File(info.getSavePath(), info.getFileName());
            // Mode "rwd" writes every update of the file's content synchronously to the storage
            // device.
            raf = new RandomAccessFile(pathFile, "rwd");
            URL url = new URL(info.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            configureConnection(conn);
            // A content length of 0 means the length is unknown. The header is read, the length
            // stays 0 if the header is absent, and the download restarts from byte 0.
            if (info.getContentLength() == 0l) {
                String s = conn.getHeaderField("content-length");
                if (s != null) {
                    info.setContentLength(NumberUtils.parseLong(s));
                }
                raf.seek(0);
                info.setFinished(0);
            } else if (info.getFinished() > 0 && info.getFinished() < info.getContentLength()) {
                // For example, with 1000 of 5000 bytes done, this requests "bytes=1000-5000" and
                // seeks the file to offset 1000, so new bytes follow the ones already kept.
                conn.setRequestProperty("Range", "bytes=" + info.getFinished() + "-" + info.getContentLength());
                raf.seek(info.getFinished());
            } else if ((info.getFinished() > 0) && (info.getFinished() == info.getContentLength())) {
                //成功下载，信息在 finally 中保存
                return;
            } else if (info.getFinished() > info.getContentLength()) {
                //如果数据发生了问题，重新下载
                if (pathFile.exists()) {
                    // The file is closed before it is deleted. The cache entry keyed by
                    // "download_" plus the URL's hash code is dropped, and the file is reopened
                    // empty.
                    raf.close();
                    pathFile.delete();
                    AdsCacheManager.getInstance().removeAdsKey("download_" + info.getUrl().hashCode());
                    raf = new RandomAccessFile(pathFile, "rwd");
                }
                raf.seek(0);
                info.setFinished(0);
            }
            // When finished is 0 and the length is known, none of the branches above applied. No
            // Range header is sent, and writing starts at offset 0.
            conn.connect();
            bis = new BufferedInputStream(conn.getInputStream());
            int len = 0;
            byte[] buffer = new byte[8 * 1024];
            while (!paused) {
                if (-1 == (len = bis.read(buffer))) {
                    break;
                } else {
                    raf.write(buffer, 0, len);
                    // finished is advanced only after each write, so the value saved in finally
                    // matches the bytes in the file, and the next run resumes from that offset.
                    info.setFinished(info.getFinished() + len);
                    if (null != listener) {
                        listener.onProgress(info.getFinished(), info.getContentLength());
                    }
                }
            }
            // len is -1 only when the stream ended. Otherwise the loop left because of a pause,
            // with len holding the last chunk size, or 0 if paused before the first read, and
            // status 3 is recorded instead of 1.
            if (len == -1) {
                info.setFileStatus(1);
                //长度未知时，下载完成后回调一次
                if (info.getContentLength() == 0 && info.getFinished() > 0) {
                    if (null != listener) {
                        listener.onProgress(info.getFinished(), info.getFinished());
                    }
                }
            } else {
                info.setFileStatus(3);
                if (null != listener) {
                    listener.stop();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, from opening the file, connecting or reading, records status 4 and
            // calls stop. Progress counted so far stays in info.
            info.setFileStatus(4);
            if (null != listener) {
                listener.stop();
            }
        } finally {
            // Runs on every exit, including the early return for a complete file, so progress and
            // status are saved under the URL before the connection and streams are released.
            AdsCacheManager.getInstance().saveDownloadInfo(info.getUrl(), info);
            if (conn != null) {
                conn.disconnect();
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onProgress is called after every chunk with the running total and the recorded length, which
     * is 0 when unknown. stop is called when the loop ends by pause or an IOException, never on
     * normal completion.
     */
    public interface ProgressListener {
        /**
         * 下载进度
         *
         * @param finished      已经完成
         * @param totalLen 总长度
         */
        void onProgress(long finished, long totalLen);

        /**
         * 下载暂停或失败
         */
        void stop();
    }

    /**
     * Progress and completion of a whole-file download (hot patch).
     */
    public interface DownloadListener {
        void onProgress(long progress, long totalSize);

        void onSuccess();
    }
}
