/*
 * Response to the thirdPay request. The "wxpayreq" field arrives as a JSON string and is parsed
 * into WxPayReq only when getWxPayReq is called, with a new Gson each time. Parse errors propagate
 * to the caller.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class ThirdPayResp extends BaseData {

    @SerializedName("wxpayreq")
    private String wxPayReq;

    public static class WxPayReq{
        @SerializedName("timeStamp")
        private String timeStamp;

        @SerializedName("nonceStr")
        private String nonceStr;

        @SerializedName("packageValue")
        private String packageValue;

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        /**
         * Removes the first "prepay_id=" from packageValue, so "prepay_id=X1" gives "X1". A value
         * without that prefix is returned unchanged, and a null value gives null.
         */
        public String getPrepayId(){
            String pre = null;
            if (packageValue!=null){
                pre = packageValue.replaceFirst("prepay_id=","");
            }
            return pre;
        }
    }

    public WxPayReq getWxPayReq() throws Exception{
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(wxPayReq,WxPayReq.class);
    }


}
