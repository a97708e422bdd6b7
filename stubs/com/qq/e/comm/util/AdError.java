/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AdError: why no ad was shown (code and message).
 */
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_FILL = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error every request ends with here. */
    public static AdError noFill() {
        return new AdError(NO_FILL, "no ad fill: GDT ad service not available");
    }
}
