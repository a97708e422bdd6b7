/*
 * Extends the shared order detail with fields for the dispatch order screen: edit permission,
 * replacement order id and sign, card balance, volume and predicted weight and price, payment
 * state, timeout and carrier-change flags, and billing details. Most members are plain accessors.
 * The logic sits in a few derived checks that combine these fields with values read from the base
 * class: tab id, creation time, pay type, insurance amounts, bill flag and pay way. Insurance
 * amounts become text through amountText, which hides non-positive values. The billing block
 * declared after amountText has getters only in this class.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;

import java.util.List;

public class OrderInfoBean extends BaseOrderInfoBean {
    private String modifyable;// 判断是否可以编辑的字段，{Y可以编辑，N 不可编辑}必传
    private long newExpid;//修改后expid;非必传
    private String newSign;//修改后Sign;非必传
    private String cardMoney;//余额返回金额
    private String cardTitle;//余额标题
    private String cardtype;//余额支付类型 2-电子卡券 3-明文卡券
    private String tempRangeCode;

    /**
     * No setter in this class; getEvaluateInfo converts it to a fresh array on every call.
     */
    private List<String> evaluateInfo;
    /**
     * Only read through getNetInfo; nothing in this class writes it.
     */
    private PostStationCompanyBean netInfo;//驿站寄件：寄件的驿站
    private String volumeWeight;
    private String volume;
    private String predictWeight;
    private String predictPrice;
    private String paytypezn;
    private boolean wxscorepaying;
    private String payingStartTime;
    private String workOrderStatus;
    private String chineseWorkOrderStatus;
    private boolean firstOrder;
    private String fromExpId;
    private String fromKuaidiComName;
    private boolean autoChange;
    private boolean volumeOrder;
    private boolean pickupTimeout;
    private boolean cancelExceed24Hours;
    private boolean showModifyTimeBtn;
    private boolean waitAcceptTimeOut;
    private boolean openAutoChange;
    private boolean acceptChangeOrderWarn;
    private boolean aiBanner;
    private boolean appOrWeChat;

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
     * True only for exactly "Y"; a null value gives false, so an absent field reads as not
     * editable.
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
     * Never returns null: an absent list gives an empty array; otherwise a new array sized to the
     * list is returned, so changing the array leaves the list untouched.
     */
    public String[] getEvaluateInfo() {
        if (evaluateInfo == null)
            return new String[0];
        return evaluateInfo.toArray(new String[0]);
    }

    /**
     * Reads the tab id from the base class and accepts only the exact strings "5", "6" and "10"; a
     * null tab id or any other value gives false.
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

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(String volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPredictWeight() {
        return predictWeight;
    }

    public void setPredictWeight(String predictWeight) {
        this.predictWeight = predictWeight;
    }

    public String getPredictPrice() {
        return predictPrice;
    }

    public void setPredictPrice(String predictPrice) {
        this.predictPrice = predictPrice;
    }

    public String getPaytypezn() {
        return paytypezn;
    }

    public void setPaytypezn(String paytypezn) {
        this.paytypezn = paytypezn;
    }

    public boolean isWxscorepaying() {
        return wxscorepaying;
    }

    public void setWxscorepaying(boolean wxscorepaying) {
        this.wxscorepaying = wxscorepaying;
    }

    public String getPayingStartTime() {
        return payingStartTime;
    }

    public void setPayingStartTime(String payingStartTime) {
        this.payingStartTime = payingStartTime;
    }

    public String getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setWorkOrderStatus(String workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    public String getChineseWorkOrderStatus() {
        return chineseWorkOrderStatus;
    }

    public void setChineseWorkOrderStatus(String chineseWorkOrderStatus) {
        this.chineseWorkOrderStatus = chineseWorkOrderStatus;
    }

    public boolean isFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(boolean firstOrder) {
        this.firstOrder = firstOrder;
    }

    public String getFromExpId() {
        return fromExpId;
    }

    public void setFromExpId(String fromExpId) {
        this.fromExpId = fromExpId;
    }

    public String getFromKuaidiComName() {
        return fromKuaidiComName;
    }

    public void setFromKuaidiComName(String fromKuaidiComName) {
        this.fromKuaidiComName = fromKuaidiComName;
    }

    public boolean isAutoChange() {
        return autoChange;
    }

    public void setAutoChange(boolean autoChange) {
        this.autoChange = autoChange;
    }

    public boolean isVolumeOrder() {
        return volumeOrder;
    }

    public void setVolumeOrder(boolean volumeOrder) {
        this.volumeOrder = volumeOrder;
    }

    public boolean isPickupTimeout() {
        return pickupTimeout;
    }

    public void setPickupTimeout(boolean pickupTimeout) {
        this.pickupTimeout = pickupTimeout;
    }

    public boolean isCancelExceed24Hours() {
        return cancelExceed24Hours;
    }

    public void setCancelExceed24Hours(boolean cancelExceed24Hours) {
        this.cancelExceed24Hours = cancelExceed24Hours;
    }

    public boolean isShowModifyTimeBtn() {
        return showModifyTimeBtn;
    }

    public void setShowModifyTimeBtn(boolean showModifyTimeBtn) {
        this.showModifyTimeBtn = showModifyTimeBtn;
    }

    public boolean isWaitAcceptTimeOut() {
        return waitAcceptTimeOut;
    }

    public void setWaitAcceptTimeOut(boolean waitAcceptTimeOut) {
        this.waitAcceptTimeOut = waitAcceptTimeOut;
    }

    public boolean isOpenAutoChange() {
        return openAutoChange;
    }

    public void setOpenAutoChange(boolean openAutoChange) {
        this.openAutoChange = openAutoChange;
    }

    public boolean showAcceptChangeOrderWarn() {
        return acceptChangeOrderWarn;
    }

    public void setAcceptChangeOrderWarn(boolean acceptChangeOrderWarn) {
        this.acceptChangeOrderWarn = acceptChangeOrderWarn;
    }

    public boolean showAiBanner() {
        return aiBanner;
    }

    public void setAiBanner(boolean aiBanner) {
        this.aiBanner = aiBanner;
    }

    public boolean isAppOrWeChat() {
        return appOrWeChat;
    }

    public void setAppOrWeChat(boolean appOrWeChat) {
        this.appOrWeChat = appOrWeChat;
    }

    /**
     * More than two hours have passed since the order was created (createtime, in milliseconds).
     */
    public boolean isCreateTimeOut2Hours() {
        // A createtime of 0 or less counts as unknown and gives false. The limit is 2*60*60 =
        // 7200, computed as an int, then multiplied by 1000L as a long to give 7,200,000 ms. The
        // comparison is strict, so exactly two hours gives false and one millisecond more gives
        // true.
        return getCreatetime() > 0 && System.currentTimeMillis() - getCreatetime() > 2 * 60 * 60 * 1000L;
    }

    /**
     * Prepaid order: paytype "1".
     */
    public boolean isPrepayOrder() {
        // A null pay type gives false without an exception, since the literal is on the left.
        return "1".equals(getPaytype());
    }

    /**
     * The insurance fee as text, without trailing zeros; "" when there is none.
     */
    public String getValinsPayStr() {
        // Reads valinspay from the base class; for example 12.50 gives "12.5" and 0 gives "".
        return amountText(getValinspay());
    }

    /**
     * The insured value of an official order as text, without trailing zeros; "" when there is
     * none.
     */
    public String getOfficialOrderValinsPayStr() {
        // Reads valins from the base class and formats it the same way, so 20.0 gives "20".
        return amountText(getValins());
    }

    /**
     * Amounts of 0 or less give "". Otherwise BigDecimal.valueOf starts from the double's shortest
     * decimal text, so 0.1 stays "0.1". stripTrailingZeros turns 100.0 into 1E+2, and
     * toPlainString writes that back as "100". NaN passes the <= 0 test and makes
     * BigDecimal.valueOf throw NumberFormatException.
     */
    private static String amountText(double amount) {
        if (amount <= 0) {
            return "";
        }
        return java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    // 官方订单详情的账单与支付字段
    private String payed;// Y 已支付 N 未支付
    /**
     * This field and the billing fields after it, like payed, have getters only; nothing in this
     * class writes them. Flags such as canInvoice stay raw "Y"/"N" text with no boolean helper.
     */
    private String canInvoice;// Y 可开发票
    private String orderpayid;
    private int extPayway;// 3 自动扣款
    private int istimeout;// 1 上门超时
    private String tips;
    private String pickupCode;
    private String arriveDate;
    private String lightParam;
    private long couponid;
    /**
     * Text here, while AllCompanyBean keeps its coupon amount as a double.
     */
    private String couponPrice;
    private String disCountsAmount;
    private String firstWeightPrice;
    private String additionalWeight;
    private String additionalWeightUnitPrice;
    private String additionalWeightPrice;
    private String detailCostPrice;
    private String detailValinspayPrice;
    private String detailOtherPrice;
    private boolean firstWeightPricePayed;
    private boolean appSource;
    private boolean eveningOrNightOrder;

    public String getPayed() {
        return payed;
    }

    public String getCanInvoice() {
        return canInvoice;
    }

    public String getOrderpayid() {
        return orderpayid;
    }

    public int getExtPayway() {
        return extPayway;
    }

    public int getIstimeout() {
        return istimeout;
    }

    public String getTips() {
        return tips;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public String getLightParam() {
        return lightParam;
    }

    public long getCouponid() {
        return couponid;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getDisCountsAmount() {
        return disCountsAmount;
    }

    public String getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public String getAdditionalWeight() {
        return additionalWeight;
    }

    public String getAdditionalWeightUnitPrice() {
        return additionalWeightUnitPrice;
    }

    public String getAdditionalWeightPrice() {
        return additionalWeightPrice;
    }

    public String getDetailCostPrice() {
        return detailCostPrice;
    }

    public String getDetailValinspayPrice() {
        return detailValinspayPrice;
    }

    public String getDetailOtherPrice() {
        return detailOtherPrice;
    }

    public boolean isFirstWeightPricePayed() {
        return firstWeightPricePayed;
    }

    public boolean isAppSource() {
        return appSource;
    }

    public boolean isEveningOrNightOrder() {
        return eveningOrNightOrder;
    }

    /**
     * A bill has been pushed for the order (hasBill "Y").
     */
    public boolean hasBill() {
        // A null value or anything other than exactly "Y" gives false.
        return "Y".equals(getHasBill());
    }

    /**
     * The order was created by a carrier change; fromExpId names the order it replaced.
     */
    public boolean checkIsReassignment() {
        // Any non-empty fromExpId counts, even whitespace such as " "; null and "" give false.
        return getFromExpId() != null && !getFromExpId().isEmpty();
    }

    /**
     * Same result as checkIsReassignment, which it calls.
     */
    public boolean isChangeOrder() {
        return checkIsReassignment();
    }

    public boolean isALiPay() {
        // Uppercases paywayen before searching, so "alipay", "AliPay_app" and "ALIPAY" all match;
        // null gives false.
        return getPaywayen() != null && getPaywayen().toUpperCase().contains("ALIPAY");
    }

    /**
     * The server sends the auto-change switch as "Y"/"N"; it is kept in openAutoChange.
     */
    public void setAutoChangeFlag(String autoChangeFlag) {
        // Only exactly "Y" gives true; "y", "N" and null give false. It writes the same field as
        // setOpenAutoChange, so whichever is called later wins, and it leaves autoChange
        // untouched.
        this.openAutoChange = "Y".equals(autoChangeFlag);
    }

    public PostStationCompanyBean getNetInfo() {
        return netInfo;
    }
}
