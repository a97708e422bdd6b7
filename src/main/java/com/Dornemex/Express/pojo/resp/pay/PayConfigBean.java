package com.Dornemex.Express.pojo.resp.pay;

import java.io.Serializable;
import java.util.List;

/**
 * Pay ways configured for the app, and which one to offer first.
 */
public class PayConfigBean implements Serializable {
    private String first;
    private List<PayWayConfig> payway;
    /**
     * Hint shown with the pay-way choice; null when the server sends none.
     */
    private String tips;

    public PayConfigBean(String first, List<PayWayConfig> payway) {
        this.first = first;
        this.payway = payway;
    }

    public String getTips() {
        return tips;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public List<PayWayConfig> getPayway() {
        return payway;
    }

    public void setPayway(List<PayWayConfig> payway) {
        this.payway = payway;
    }

    private boolean hasCode(String code) {
        if (payway == null) {
            return false;
        }
        for (PayWayConfig config : payway) {
            if (config != null && code.equals(config.getCode())) {
                return true;
            }
        }
        return false;
    }

    public boolean isAliPayFirst() {
        return "ZHIFUBAOCONTRACT".equals(first);
    }

    public boolean isWechatFirst() {
        return "KDAPP_PAYAFTER".equals(first);
    }

    public boolean hasConfigAli() {
        return hasCode("ZHIFUBAOCONTRACT");
    }

    public boolean hasConfigWechat() {
        return hasCode("KDAPP_PAYAFTER");
    }

    /**
     * The WeChat direct pay way (KDWEIXINAPP) is configured.
     */
    public boolean hasConfigWechatDirect() {
        return hasCode("KDWEIXINAPP");
    }
}
