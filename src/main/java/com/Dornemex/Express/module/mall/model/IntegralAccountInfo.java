/*
 * Pairs a fetched integral-account bean with two separately set display strings, one for a day
 * label and one for a tip.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;

public class IntegralAccountInfo {
    private IntegralAccountBean integralAccount;
    private String dayText;
    private String tipText;

    public IntegralAccountBean getIntegralAccount() {
        return integralAccount;
    }

    public void setIntegralAccount(IntegralAccountBean integralAccount) {
        this.integralAccount = integralAccount;
    }

    /**
     * Returns 0 until an account bean is set; otherwise it reads the sign-in count from the bean's
     * data.
     */
    public int getSigninCount() {
        if (integralAccount != null) {
            return integralAccount.getData().getSignin();
        }
        return 0;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public String getDayText() {
        return dayText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getTipText() {
        return tipText;
    }
}
