/*
 * Carries the server's dispatch availability code and a tip text; each boolean helper tests
 * dispatch against one fixed code (1, 2 or 3), so any other value, including the default 0, makes
 * all three false.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

/**
 * dispatch 1:仅有调度公司可用;2:有调度与普通 ;3:无调度可用;
 * tips 文案
 */
public class DispatchCheck {

    private int dispatch;
    private String tips;

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public int getDispatch() {
        return dispatch;
    }

    public void setDispatch(int dispatch) {
        this.dispatch = dispatch;
    }

    public boolean isOnlyContainDispatch() {
        return 1 == dispatch;
    }

    public boolean isContainDispatch() {
        return 2 == dispatch;
    }

    public boolean isNoDispatch() {
        return 3 == dispatch;
    }
}
