/*
 * Share callback whose only added behaviour is on success: onResult stores the shared card style
 * in ShareOrderPrefs, keyed by the user id. ShareOrderFragment reads that value to preselect the
 * style and its title next time. Start, error and cancel defer to ShareCallback, so a failed or
 * cancelled share leaves the saved style unchanged.
 */
package com.Dornemex.Express.module.shareorder;

import com.Dornemex.Express.module.datacache.ShareOrderPrefs;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.pojo.Account;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener extends ShareCallback {
    final ShareClickListener clickListener;
    final int cardStyle;

    ShareResultListener(ShareClickListener shareClickListener, int cardStyle) {
        this.clickListener = shareClickListener;
        this.cardStyle = cardStyle;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        super.onStart(share_media);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        super.onResult(share_media);
        ShareOrderPrefs.getInstance().saveInt(Account.getUserId(), cardStyle);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        super.onError(share_media, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        super.onCancel(share_media);
    }
}
