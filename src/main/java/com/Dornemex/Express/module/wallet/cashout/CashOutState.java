/*
 * Mutable holder for the bound account's openid and a bound flag. CashOutPresenter sets the flag
 * to match whether the openid is non-empty.
 */
package com.Dornemex.Express.module.wallet.cashout;

/**
 * 体现参数类
 *
 */
public class CashOutState {

    private String openId;



    private boolean isBound;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }
}
