package com.Dornemex.Express.pojo.resp.pay;

import java.io.Serializable;

/**
 * Whether the user opened Alipay contract pay and WeChat pay-score, as the server tells per pay way.
 */
public class OnlinePayStatusBean implements Serializable {
    private AliPayUserState aliPayUserState;
    private WechatPayUserState wechatPayUserState;

    public AliPayUserState getAliPayUserState() {
        return aliPayUserState;
    }

    public void setAliPayUserState(AliPayUserState aliPayUserState) {
        this.aliPayUserState = aliPayUserState;
    }

    public WechatPayUserState getWechatPayUserState() {
        return wechatPayUserState;
    }

    public void setWechatPayUserState(WechatPayUserState wechatPayUserState) {
        this.wechatPayUserState = wechatPayUserState;
    }

    public boolean isAliPayOpen() {
        return aliPayUserState != null && aliPayUserState.isAliPayOpen();
    }

    public boolean isWechatOpen() {
        return wechatPayUserState != null && wechatPayUserState.isWechatOpen();
    }

    /**
     * True when neither Alipay nor WeChat is opened.
     */
    public boolean noOneOpened() {
        return !isAliPayOpen() && !isWechatOpen();
    }

    public static class AliPayUserState implements Serializable {
        private boolean aliPayOpen;

        public boolean isAliPayOpen() {
            return aliPayOpen;
        }
    }

    public static class WechatPayUserState implements Serializable {
        private boolean wechatOpen;

        public boolean isWechatOpen() {
            return wechatOpen;
        }
    }
}
