/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a vendor jar with native code and iFlytek's cloud engine, none of which exist here.
 * InitListener: the engine finished initialising (code ErrorCode.SUCCESS or an error).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
