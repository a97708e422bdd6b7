/*
 * Logs Qiniu upload progress at error level under the upload key, with the percent as text.
 */
package com.eltara.common.qiniu;

import com.qiniu.android.storage.UpProgressHandler;
import com.eltara.util.log.LogHelper;

public class QiniuProgressHandler implements UpProgressHandler {
    @Override
    public void progress(String key, double percent) {
        LogHelper.logError(key, "" + percent);
    }
}
