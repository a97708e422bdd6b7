/*
 * Static entry point for network calls. Loading the class configures the client once from
 * OkHttpInitParams. After that, createApi returns service objects from RetrofitClient, file
 * transfers go to DownloadRetrofit and UploadRetrofit, and cancellations go to RxHttpManager.
 */
package com.jalravex.httplib;

import android.util.Log;

import com.jalravex.httplib.download.DownloadRetrofit;
import com.jalravex.httplib.upload.UploadRetrofit;
import com.jalravex.httplib.utils.RxHttpManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * description: 入口类
 */
public class RxMartinHttp {

    static {
        // Runs once, when the class is first initialized, so changes made to OkHttpInitParams
        // afterwards are not passed to build again.
        OkHttpConfig.getInstance().build(OkHttpInitParams.getInstance());
    }

    public static <K> K createApi(Class<K> clz) {
        // Logs the idle and total connection counts of the pool behind RetrofitClient before each
        // service lookup.
        Log.d("RxMartinHttp", "createApi: idle connections=" + RetrofitClient.getInstance().getBuild().connectionPool().idleConnectionCount()
                + "|connectionCount=" + RetrofitClient.getInstance().getBuild().connectionPool().connectionCount());
        return RetrofitClient.getInstance().get(clz);
    }

    public static Observable<ResponseBody> downloadFile(String url) {
        return DownloadRetrofit.downloadFile(url);
    }

    public static Observable<ResponseBody> uploadImg(String url, File file) {
        return UploadRetrofit.uploadImage(url, file);
    }

    public static Observable<ResponseBody> uploadImages(String url, List<File> list) {
        return UploadRetrofit.uploadImages(url, list);
    }

    public static Observable<ResponseBody> uploadImagesWithParams(String url, String method, Map<String, Object> arg, List<File> file) {
        return UploadRetrofit.uploadFilesWithParams(url, method, arg, file);
    }

    public static void cancelAll() {
        RxHttpManager.getInstance().cancelAll();
    }

    public static void cancel(String... urls) {
        RxHttpManager.getInstance().cancel(urls);
    }
}
