/*
 * Callback for a share's outcome: success naming the target platform, cancellation, or an error.
 */
package com.Dornemex.Express.module.jiguang;

public interface IShareCallback {
    void onSuccess(EPlatform platform);

    void onCancel();

    void onError(Throwable e);
}
