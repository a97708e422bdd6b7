/*
 * Stand-in for Huawei Mobile Services push (com.huawei.hms.*), served only from Huawei's own repository and working only with HMS Core on Huawei devices.
 * ApiException: an HMS call failed, with its status code.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
