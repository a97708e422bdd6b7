/*
 * Saves the share card style number given at construction for the current account, but only after
 * a share succeeds.
 */
package com.Dornemex.Express.module.shareorder;

import com.Dornemex.Express.module.datacache.CardStyleStore;
import com.Dornemex.Express.module.jiguang.ShareResult;
import com.Dornemex.Express.pojo.Account;

import share.ShareCallback;

class ShareSuccessCallback extends ShareCallback {
    final ShareClickListener clickListener;
    final int styleType;

    ShareSuccessCallback(ShareClickListener clickListener, int styleType) {
        this.clickListener = clickListener;
        this.styleType = styleType;
    }

    @Override
    public void onSuccess(ShareResult shareResult) {
        // The base success handling runs first, so the style is stored only if that call returns
        // normally.
        super.onSuccess(shareResult);
        CardStyleStore.getInstance().saveStyle(Account.getUserId(), styleType);
    }
}
