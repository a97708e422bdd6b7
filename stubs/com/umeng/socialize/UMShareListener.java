/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * UMShareListener: progress of a share.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
