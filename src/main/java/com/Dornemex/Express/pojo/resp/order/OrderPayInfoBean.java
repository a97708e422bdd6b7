package com.Dornemex.Express.pojo.resp.order;

import com.Dornemex.Express.pojo.resp.BaseData;
import java.io.Serializable;

/**
 * Reply of the pay-info call: the WeChat app pay request to hand to the WeChat SDK.
 */
public class OrderPayInfoBean extends BaseData {
    private AppWxPayReq appwxpayreq;

    public AppWxPayReq getAppwxpayreq() {
        return appwxpayreq;
    }

    public void setAppwxpayreq(AppWxPayReq appwxpayreq) {
        this.appwxpayreq = appwxpayreq;
    }

    /**
     * Parameters of one WeChat app payment, passed as they come to the WeChat PayReq.
     */
    public static class AppWxPayReq implements Serializable {
        private String appId;
        private String partnerId;
        private String prepayid;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
