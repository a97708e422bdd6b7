package com.Dornemex.Express.module.jiguang;

/**
 * Receives the result of a share: the chosen platform on success, a cancel, or an error.
 */
public interface ShareCallback {
    void onSuccess(SharePlatform platform);

    void onCancel();

    void onError(Throwable error);
}
