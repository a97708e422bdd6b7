/*
 * Holds a third-party payment response: an order id plus two payment request strings, one of which
 * is kept as raw JSON and turned into a WxPayReq only when it is read.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class ThirdPayBean extends BaseData {
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("wxpayreq")
    private String wxpayreq;
    @SerializedName("zfbappreq")
    private String zfbappreq;


    public String getOrderid() {
        return orderid;
    }


    /**
     * Parses on every call with a new Gson instance, so each call returns a separate object;
     * malformed JSON makes Gson throw.
     */
    public WxPayReq getWxpayreq() throws Exception {
        Gson gson=new GsonBuilder().create();
        return gson.fromJson(wxpayreq,WxPayReq.class);
    }

    public void setWxpayreq(String wxpayreq) {
        this.wxpayreq = wxpayreq;
    }

    public String getZfbappreq() {
        return zfbappreq;
    }


    public static class  WxPayReq{
        @SerializedName(value = "packageValue")
        private String packageValue;
        @SerializedName(value  = "nonceStr")
        private String nonceStr;
        @SerializedName(value  = "timeStamp")
        private String timeStamp;

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPrepayId(){
            if(packageValue!=null){
                // Strips the first "prepay_id=" occurrence, so "prepay_id=abc123" yields "abc123";
                // a value without it is returned unchanged.
                return packageValue.replaceFirst("prepay_id=","");
            }
            return null;
        }
    }


}
