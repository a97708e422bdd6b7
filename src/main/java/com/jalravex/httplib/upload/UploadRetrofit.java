package com.jalravex.httplib.upload;

import com.jalravex.httplib.OkHttpConfig;
import com.jalravex.httplib.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <上传文件>
 * Files go as multipart parts named "file"; in uploadFilesWithParams the method and each
 * argument go as text parts beside them.
 */
public class UploadRetrofit {

    private static final MediaType IMAGE = MediaType.parse("image/*");
    private static final MediaType TEXT = MediaType.parse("text/plain");

    private static volatile UploadFileApi uploadFileApi;

    private static UploadFileApi getApi() {
        if (uploadFileApi == null) {
            synchronized (UploadRetrofit.class) {
                if (uploadFileApi == null) {
                    uploadFileApi = new Retrofit.Builder()
                            .baseUrl(OkHttpConfig.getInstance().getBaseUrl())
                            .client(RetrofitClient.getInstance().getBuild())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(UploadFileApi.class);
                }
            }
        }
        return uploadFileApi;
    }

    private static MultipartBody.Part filePart(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(IMAGE, file));
    }

    public static Observable<ResponseBody> uploadImage(String uploadUrl, File file) {
        return getApi().uploadImage(uploadUrl, filePart(file));
    }

    public static Observable<ResponseBody> uploadImages(String uploadUrl, List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(filePart(file));
        }
        return getApi().uploadImages(uploadUrl, parts);
    }

    public static Observable<ResponseBody> uploadFilesWithParams(String uploadUrl, String method, Map<String, Object> args, List<File> files) {
        Map<String, RequestBody> params = new HashMap<>();
        if (method != null) {
            params.put("method", RequestBody.create(TEXT, method));
        }
        if (args != null) {
            for (Map.Entry<String, Object> entry : args.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), RequestBody.create(TEXT, String.valueOf(entry.getValue())));
                }
            }
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                parts.add(filePart(file));
            }
        }
        return getApi().uploadFilesWithParams(uploadUrl, params, parts);
    }
}
