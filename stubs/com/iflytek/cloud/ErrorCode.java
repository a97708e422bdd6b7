/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a vendor jar with native code and iFlytek's cloud engine, none of which exist here.
 * ErrorCode: result codes of the engine.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int MSP_ERROR_NO_DATA = 10118;
    public static final int ERROR_ENGINE_INIT_FAIL = 21003;
}
