package com.Dornemex.Express.pojo.resp.order.dispatch;

import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;

import java.util.List;

public class OrderInfoBean extends BaseOrderInfoBean {
    private String modifyable;// 判断是否可以编辑的字段，{Y可以编辑，N 不可编辑}必传
    /**
     * Stays 0 when absent from the response.
     */
    private long newExpid;//修改后expid;非必传
    private String newSign;//修改后Sign;非必传
    private String cardMoney;//余额返回金额
    private String cardTitle;//余额标题
    private String cardtype;//余额支付类型 2-电子卡券 3-明文卡券
    private String tempRangeCode;

    private List<String> evaluateInfo;

    public long getNewExpid() {
        return newExpid;
    }

    public void setNewExpid(long newExpid) {
        this.newExpid = newExpid;
    }

    public String getNewSign() {
        return newSign;
    }

    public void setNewSign(String newSign) {
        this.newSign = newSign;
    }

    public String getModifyable() {
        return modifyable;
    }

    public void setModifyable(String modifyable) {
        this.modifyable = modifyable;
    }

    /**
     * The order is editable only for exactly "Y". Null or "N" gives false.
     */
    public boolean isModifyable() {
        return "Y".equals(modifyable);
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    /**
     * Never returns null. A missing list gives an empty array; otherwise the result is a new
     * array, so changes to it do not reach the list.
     */
    public String[] getEvaluateInfo() {
        if (evaluateInfo == null)
            return new String[0];
        return evaluateInfo.toArray(new String[0]);
    }

    /**
     * The tab id is compared as text, so only "5", "6" or "10" qualify. A padded value such as
     * "05" does not.
     */
    public boolean canApplyValins() {
        /*
         * 5：运输中；
         * 6：配送中；
         * 10：已完成；
         */
        return "10".equals(getTabId()) || "5".equals(getTabId()) || "6".equals(getTabId());
    }

    public String getTempRangeCode() {
        return tempRangeCode;
    }

    public void setTempRangeCode(String tempRangeCode) {
        this.tempRangeCode = tempRangeCode;
    }
}
