package com.jalravex.httplib.upload;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * <上传文件的api>
 */
public interface UploadFileApi {

    @Multipart
    @POST
    Observable<ResponseBody> uploadImage(@Url String uploadUrl, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<ResponseBody> uploadImages(@Url String uploadUrl, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFilesWithParams(@Url String uploadUrl, @PartMap Map<String, RequestBody> params,
                                                   @Part List<MultipartBody.Part> files);
}
