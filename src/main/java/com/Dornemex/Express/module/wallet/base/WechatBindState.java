/*
 * Mutable holder for the openid and bound flag that the presenter shares between balance loading,
 * WeChat authorization and withdrawal.
 */
package com.Dornemex.Express.module.wallet.base;

/**
 * 保存当前微信的绑定状态
 */
public class WechatBindState {

    private String openid;
    /**
     * Kept apart from openid, so the presenter can store a blank openid without clearing this
     * flag.
     */
    private boolean isBound;

    public String getOpenid() {
        return openid;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
