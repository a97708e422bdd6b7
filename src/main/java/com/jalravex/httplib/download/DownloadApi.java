/*
 * Retrofit interface whose single call fetches the full URL given by @Url, streaming the body
 * instead of buffering it.
 */
package com.jalravex.httplib.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * <下载文件的api>
 */
public interface DownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String downloadPath);

}
