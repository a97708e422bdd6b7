/*
 * Uploads one file as a multipart part and reads a FileRsp inside FileDataResult.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.FileRsp;
import com.jalravex.httplib.bean.FileDataResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The upload path is an absolute URL, so Retrofit sends it there instead of to the base URL.
 */
public interface FileApi {

    /**
     * 上传一个文件
     */
    @Multipart
    @POST("http://file.example/dbzip/uploadfile.do?method=upload&id=mobileapp")
    Observable<FileDataResult<FileRsp>> uploadOneFile(@Part MultipartBody.Part file);
}
