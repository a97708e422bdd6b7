/*
 * Holds a points account response with a display title and subtitle, and derives the sign-in day
 * count from the account's data.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;

public class MallAccountInfo {

    private IntegralAccountBean account;

    private String title;

    private String subtitle;

    public IntegralAccountBean getAccount() {
        return account;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns 0 until an account is set; once one is set, its data must be non-null because it is
     * read without a check.
     */
    public int getSigninDays() {
        if (null != account) return account.getData().getSignin();
        return 0;
    }

    public void setAccount(IntegralAccountBean account) {
        this.account = account;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
