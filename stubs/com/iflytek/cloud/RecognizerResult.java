/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a vendor jar with native code and iFlytek's cloud engine, none of which exist here.
 * RecognizerResult: one piece of recognised text, as the engine's result string (JSON when result_type is json).
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
