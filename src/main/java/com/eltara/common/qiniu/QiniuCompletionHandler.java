/*
 * Logs each finished Qiniu upload at error level under its key, with the ResponseInfo text, or
 * with the JSON response when info is null.
 */
package com.eltara.common.qiniu;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.eltara.util.log.LogHelper;

import org.json.JSONObject;

/**
 * 七牛上传completionHandler
 */
public class QiniuCompletionHandler implements UpCompletionHandler {
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        LogHelper.logError(key, info != null ? info.toString() : response.toString());
    }
}
