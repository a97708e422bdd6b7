package com.Dornemex.Express.module.share;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * ShareManager over the Umeng share API: third-party sign-in and sharing of a screen go through
 * it, and the screen passes its activity results on.
 */
public class LoginPresenter implements ShareManager<UMShareAPI> {

    private UMShareAPI shareApi;

    @Override
    public void init(Context context) {
        shareApi = UMShareAPI.get(context);
    }

    @Override
    public UMShareAPI get() {
        return shareApi;
    }

    @Override
    public UMShareAPI getShareApi() {
        return shareApi;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
