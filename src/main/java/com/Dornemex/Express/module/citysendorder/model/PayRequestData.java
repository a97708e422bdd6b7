/*
 * Payment request strings from a response: zfbappreq is exposed raw, while wxpayreq holds JSON
 * that toPayParams parses into the nested PayParams, whose getter strips the prepay_id= prefix.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class PayRequestData extends BaseData {

    @SerializedName("zfbappreq")
    private String zfbAppReq;

    public String getZfbAppReq() {
        return zfbAppReq;
    }

    @SerializedName("wxpayreq")
    private String wxPayReq;

    /**
     * Gson returns null here when wxPayReq is null or empty, and throws JsonSyntaxException on
     * malformed JSON.
     */
    public PayParams toPayParams() throws Exception {
        Gson gson = new GsonBuilder().create();
        PayParams params = gson.fromJson(wxPayReq, PayParams.class);
        return params;
    }

    public void setWxPayReq(String wxPayReq) {
        this.wxPayReq = wxPayReq;
    }

    public static class PayParams {

        @SerializedName("timeStamp")
        private String timeStamp;
        @SerializedName("packageValue")
        private String packageValue;
        @SerializedName("nonceStr")
        private String nonceStr;

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageValue() {
            if (packageValue != null) {
                // Only the first occurrence is removed, so "prepay_id=wx123" becomes "wx123"; a
                // value without the prefix comes back unchanged.
                return packageValue.replaceFirst("prepay_id=", "");
            }
            return null;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
