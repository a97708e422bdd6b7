/*
 * Asks the server, on the IntentService worker thread, whether a patch exists for the current
 * TinkerConfig.patchVersion. If the accepted response carries a patchurl field, PatchDownloader
 * fetches the file, and when the download completes its local path is passed to TinkerInstaller
 * for the application. Nothing is attempted without a network connection, and request errors are
 * ignored.
 */
package com.Dornemex.Express.service;

import android.app.IntentService;
import android.content.Intent;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.tinker.PatchDownloader;
import com.Dornemex.Express.tinker.TinkerConfig;
import com.Dornemex.Express.download.FileDownloader;
import com.eltara.utils.log.LogUtils;
import com.android.volley.VolleyError;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查并加载热更新补丁
 *   step1.向服务器请求当前补丁版本对应的补丁信息
 *   step2.若返回补丁地址，则下载补丁文件
 *   step3.下载完成后使用tinker sdk加载补丁
 */

public class TinkerPatchLoadService extends IntentService {
    /**
     * IntentService needs a no-argument constructor, and the name labels its worker thread.
     */
    public TinkerPatchLoadService() {
        super("TinkerPatchLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Without network, the intent is dropped with no retry. The check runs again only when
            // the service is next started.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                //step1.先发送请求到服务器，看看本地补丁 是否满足于 远程补丁
                JSONObject jsonObject = new JSONObject();
                //json: patchVersion
                jsonObject.put("patchVersion", TinkerConfig.patchVersion);
                // The request is only queued here. Its callbacks run later from the request queue,
                // after onHandleIntent has returned, so the service does not wait for the response
                // or the download.
                ApiRequest jsonRequest = RequestFactory.create("gettinkerpatch", jsonObject, new RequestFactory.JsonResponseListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        LogUtils.log("TinkerService", jsonObject.toString());
                        // A patch is fetched only when ResponseChecker accepts the response and a
                        // patchurl field is present. If either condition fails, nothing happens.
                        if (ResponseChecker.isSuccess(jsonObject)) {
                            //json: patchurl
                            if (jsonObject.has("patchurl")) {
                                //service检查到有补丁可更新
                                String patchUrl = jsonObject.optString("patchurl");
                                //step2.下载补丁文件到本地
                                PatchDownloader.getInstance().download(patchUrl, new FileDownloader.DownloadListener() {
                                    @Override
                                    public void onProgress(long progress, long totalSize) {
                                        // Progress is only logged and is not shown to the user.
                                        LogUtils.log("progress: " + progress + "   totalSize: " + totalSize);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // The installed path comes from
                                        // PatchDownloader.getPatchFile, so the downloader's local
                                        // file is what Tinker receives, not the URL.
                                        LogUtils.log("success");
                                        //step3.使用tinkerInstall去加载对应的补丁文件
                                        TinkerInstaller
                                                .onReceiveUpgradePatch(ExpressApplication.getInstance().getApplication(),
                                                        PatchDownloader.getInstance().getPatchFile().getAbsolutePath());
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        //service检测请求异常
                    }
                });
                // "getTinkerPatch" is the tag under which this request sits in the application's
                // request queue.
                ExpressApplication.getInstance().addToRequestQueue(jsonRequest, "getTinkerPatch");

            }
        } catch (JSONException e) {
            // Only a JSONException from building the request body is caught here, and it is
            // printed rather than reported.
            e.printStackTrace();
        }
    }
}
