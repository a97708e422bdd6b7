/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app). The served aar needs the Alipay app or its H5 cashier with Alipay's servers, absent here; this plain stand-in lets the code run and a payment always stays unpaid.
 * PayTask: payV2 answers, like the SDK, with a map of resultStatus/result/memo; here always resultStatus "4000"
 * (payment failed: Alipay not available), never "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "Alipay is not available; the order was not paid");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
