package com.Dornemex.Express.module.citysendorder.model;

import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

/**
 * 同城寄第三方支付（thirdPay）的返回：data 为微信支付参数，alipayOrderInfo 为支付宝的订单串。
 */
public class CitySentPayBean extends BaseData {
    @SerializedName("data")
    private PayInfo data;
    @SerializedName("alipayOrderInfo")
    private String alipayOrderInfo;

    public PayInfo getData() {
        return data;
    }

    public void setData(PayInfo data) {
        this.data = data;
    }

    public String getAlipayOrderInfo() {
        return alipayOrderInfo;
    }

    public void setAlipayOrderInfo(String alipayOrderInfo) {
        this.alipayOrderInfo = alipayOrderInfo;
    }

    /**
     * 微信支付参数
     */
    public static class PayInfo {
        @SerializedName("appId")
        private String appId;
        @SerializedName("sign")
        private String sign;
        @SerializedName("prepayId")
        private String prepayId;

        public String getAppId() {
            return appId;
        }

        public String getSign() {
            return sign;
        }

        public String getPrepayId() {
            return prepayId;
        }
    }
}
