/*
 * Declares multipart upload calls, each sending one prebuilt MultipartBody.Part. The first
 * uploadFile posts to an absolute URL, which Retrofit uses in place of the base URL. The other
 * calls are paths on the base URL: the appeal and cargo calls fix the method query parameter in
 * the path, while the second uploadFile takes its method and other query values from the caller's
 * map.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.FileRsp;
import com.Dornemex.Express.pojo.OfficeOrderAppealPicBean;
import com.Dornemex.Express.pojo.ParsePicCargoBean;
import com.Dornemex.Express.pojo.backgoods.RecognitionResultData;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.bean.FileDataResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * The two uploadFile overloads differ only in the QueryMap argument and their reply types.
 * Retrofit throws if that map, or any value in it, is null.
 */
public interface FileUploadApi {

    /**
     * 上传文件
     */
    @Multipart
    @POST("http://files.example/dbzip/uploadfile.do?method=upload&id=appclient")
    Observable<FileDataResult<FileRsp>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 官网下单申诉上传申诉图片接口
     */
    @Multipart
    @POST("/vaddcenter/xcx.dox?method=imageUpload")
    Observable<OfficeOrderAppealPicBean> uploadOfficeAppealPic(@Part MultipartBody.Part file);

    /**
     * 上传物品图片，返回图片地址和识别出的物品名称
     */
    @Multipart
    @POST("/vaddcenter/xcx.dox?method=cargoPicUpload")
    Observable<BaseDataResult<ParsePicCargoBean>> uploadCargoPic(@Part MultipartBody.Part file);

    /**
     * 上传图片识别地址；params 带 method（如 innerParsePicAddress）、token、source、version
     */
    @Multipart
    @POST("/vaddcenter/xcx.dox")
    Observable<BaseDataResult<List<RecognitionResultData>>> uploadFile(@Part MultipartBody.Part file, @QueryMap Map<String, String> params);
}
