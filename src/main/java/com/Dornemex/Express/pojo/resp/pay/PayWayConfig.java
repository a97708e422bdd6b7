package com.Dornemex.Express.pojo.resp.pay;

import java.io.Serializable;

/**
 * One configured pay way: its code (ZHIFUBAOCONTRACT, KDAPP_PAYAFTER, KDWEIXINAPP ...) and its tips.
 */
public class PayWayConfig implements Serializable {
    private String tips;
    private String code;

    public PayWayConfig(String tips, String code) {
        this.tips = tips;
        this.code = code;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
