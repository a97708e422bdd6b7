package com.Dornemex.Express.module.umeng;

import com.Dornemex.Express.module.jiguang.EPlatform;
import com.Dornemex.Express.module.jiguang.IShareCallback;

/**
 * Share result listener whose callers override only the outcomes they care about (success with
 * the platform, error, cancel); each default does nothing.
 */
public class MyShareListener implements IShareCallback {

    @Override
    public void onSuccess(EPlatform platform) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable error) {
    }
}
