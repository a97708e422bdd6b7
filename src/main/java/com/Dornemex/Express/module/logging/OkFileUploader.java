/*
 * Uploads log files to a fixed endpoint through RxMartinHttp, either one file or a whole list in a
 * single request, composed with Transformer.switchObservableSchedulers. Both variants read the
 * response as JSON and delete the uploaded files only when its status field reads "200". Any other
 * reply, a parse failure or a request error leaves the files on disk.
 */
package com.Dornemex.Express.module.logging;

import android.util.Log;

import com.eltara.upload.FileUploader;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkFileUploader extends FileUploader {
    private static final String TAG = "OkFileUploadImpl";

    @Override
    public void upload(final File file) {
        // A null file is ignored without logging, unlike the empty-list case below.
        if (file == null) {
            return;
        }
        Observable<ResponseBody> responseBodyObservable = RxMartinHttp.uploadImg("https://sso.logs.example/sso/appapi.do?method=uploadUserTagLog", file);
        // The raw Observer means onNext receives Object and casts it to ResponseBody.
        responseBodyObservable.compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; an IOException here is printed and
                            // the file is kept.
                            String mResponse = responseBody.string();
                            //服务器状态为200，说明上传成功
                            JSONObject jsonObject = new JSONObject(mResponse);
                            // optString gives "" when status is missing and turns a number into
                            // text. So {"status":200} and {"status":"200"} both delete the file,
                            // while {"code":200} keeps it.
                            String status = jsonObject.optString("status");
                            if ("200".equals(status)) {
                                //上传成功后，删除文件，打扫战场
                                file.delete();
                            }
                            // The raw response is logged whether or not the upload counted as a
                            // success.
                            Log.d(TAG, "accept: " + mResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Empty, so a failed request neither logs nor deletes, and the file stays.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void upload(final List<File> files) {
        // Null or empty lists are logged and skipped before any request is built.
        if (files == null || files.isEmpty()) {
            Log.d(TAG, "upload: dataList is empty or null");
            return;
        }
        // All files go in one request, so success or failure applies to the whole list.
        Observable<ResponseBody> responseBodyObservable = RxMartinHttp.uploadImages("https://sso.logs.example/sso/appapi.do?method=uploadUserTagLog", files);
        responseBodyObservable.compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);

                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String mResponse = responseBody.string();
                            //服务器状态为200，说明上传成功
                            JSONObject jsonObject = new JSONObject(mResponse);
                            String status = jsonObject.optString("status");
                            if ("200".equals(status)) {
                                //上传成功后，删除文件，打扫战场
                                for (File file : files) {
                                    file.delete();
                                }
                            }
                            Log.d(TAG, "accept: " + mResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Empty, as in the single-file variant: files stay on disk after a request
                    // error.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
