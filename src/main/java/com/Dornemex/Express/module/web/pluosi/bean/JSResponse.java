/*
 * Wraps data for the web bridge in a result that pairs an integer code and a message taken from a
 * JSResponseCode. The static factories build success or failure results, and a failure can replace
 * the default message and attach data.
 */
package com.Dornemex.Express.module.web.pluosi.bean;

import android.text.TextUtils;

public class JSResponse<Data> {
    private Data data;
    private int code;
    private String message;

    /**
     * The message defaults to the code's description.
     */
    public JSResponse(JSResponseCode responseCode) {
        this.code = responseCode.getCode();
        this.message = responseCode.getDesc();
    }


    /**
     * Uses the SUCCESS code and keeps its description as the message.
     */
    public static <Data> JSResponse success(Data data) {
        JSResponse<Data> response = new JSResponse(JSResponseCode.SUCCESS);
        response.data = data;
        return response;
    }

    public static <Data> JSResponse failure(JSResponseCode jsResponseCode, String tip, Data data) {
        JSResponse<Data> response = new JSResponse(jsResponseCode);
        // A null or empty tip keeps the code's description. For example, failure(code, "") returns
        // the description, while failure(code, "retry") returns "retry".
        if (!TextUtils.isEmpty(tip))
            response.message = tip;
        response.data = data;
        return response;
    }

    public static <Data> JSResponse<Data> failure(JSResponseCode jsResponseCode, String tip) {
        return failure(jsResponseCode, tip, null);
    }

    public static <Data> JSResponse<Data> failure(JSResponseCode jsResponseCode) {
        return failure(jsResponseCode, null);
    }

}
