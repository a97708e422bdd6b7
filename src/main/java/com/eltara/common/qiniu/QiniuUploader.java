/*
 * Starts Qiniu uploads of either a local file path or a byte array, under a given key name and
 * upload token. Each call builds its own configuration and UploadManager. put returns before the
 * upload ends, and progress and completion reach only the logging handlers.
 */
package com.eltara.common.qiniu;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

/**
 * 七牛上传
 */
public class QiniuUploader {
    public static void uploadFile(String path, String name, String accessToken) {
        // Any Exception or OutOfMemoryError raised here, including while the config is built, is
        // only printed, and the method returns normally.
        try {
            // 1024 * 1024 is 1,048,576 bytes: uploads larger than the put threshold are sent in
            // chunks of that size, with a 5-second connect timeout over HTTPS.
            Configuration config = new Configuration.Builder()
                    .chunkSize(1024 * 1024)  //分片大小
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(5)
                    .useHttps(true)
                    .build();
            UploadManager manager = new UploadManager(config);
            QiniuCompletionHandler handler = new QiniuCompletionHandler();
            UpProgressHandler progressHandler = new QiniuProgressHandler();
            // UploadOptions sets no params and no MIME type, turns CRC checking off and supplies
            // no cancellation signal.
            manager.put(path, name, accessToken, handler, new UploadOptions(null, null, false, progressHandler, null));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public static void uploadBytes(byte[] data, String name, String accessToken) {
        try {
            Configuration config = new Configuration.Builder()
                    .chunkSize(1024 * 1024)  //分片大小
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(5)
                    .useHttps(true)
                    .build();
            UploadManager manager = new UploadManager(config);
            QiniuCompletionHandler handler = new QiniuCompletionHandler();
            UpProgressHandler progressHandler = new QiniuProgressHandler();
            manager.put(data, name, accessToken, handler, new UploadOptions(null, null, false, progressHandler, null));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

}
