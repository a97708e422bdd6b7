/*
 * Carries a list of lottery items with the same credits, leftover, message and status fields that
 * LotteryBean has. Here, data is a List of LotteryBean.LotteryGoodBean instead of one item.
 */
package com.Dornemex.Express.pojo.resp.mall;

import java.util.List;

public class LotteryListBean {

    private int credits;
    /**
     * setData keeps the given list reference without copying it, so later changes to that list
     * show through getData; data is null until set.
     */
    private List<LotteryBean.LotteryGoodBean> data;
    private int leftover;
    private String message;
    private int status;

    public int getCredits() {
        return credits;
    }

    public List<LotteryBean.LotteryGoodBean> getData() {
        return data;
    }

    public int getLeftover() {
        return leftover;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setData(List<LotteryBean.LotteryGoodBean> data) {
        this.data = data;
    }

    public void setLeftover(int leftover) {
        this.leftover = leftover;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
