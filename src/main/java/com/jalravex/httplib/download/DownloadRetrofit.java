package com.jalravex.httplib.download;

import com.jalravex.httplib.OkHttpConfig;
import com.jalravex.httplib.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <下载文件>
 * Uses the shared client; the body is read on the io scheduler and handed over on the main
 * thread.
 */
public class DownloadRetrofit {

    private static volatile DownloadApi downloadApi;

    private static DownloadApi getApi() {
        if (downloadApi == null) {
            synchronized (DownloadRetrofit.class) {
                if (downloadApi == null) {
                    downloadApi = new Retrofit.Builder()
                            .baseUrl(OkHttpConfig.getInstance().getBaseUrl())
                            .client(RetrofitClient.getInstance().getBuild())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(DownloadApi.class);
                }
            }
        }
        return downloadApi;
    }

    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        return getApi().downloadFile(fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
