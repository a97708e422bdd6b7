package com.Dornemex.Express.pojo;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the result map of the SDK.
 */
public class PayResult {
    private String resultStatus;

    public String getResultStatus() {
        return resultStatus;
    }

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }
}
