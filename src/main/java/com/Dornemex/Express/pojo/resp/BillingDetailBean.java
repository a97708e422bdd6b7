/*
 * Extends CouponBean with two double totals, a kdbest string, a checked state, an unable flag and
 * a custom unable message. clone uses the shallow copy from super.clone. getUnableMsg and isUnable
 * fall back to the inherited getUnablemsg and getUseable when no local value is set.
 */
package com.Dornemex.Express.pojo.resp;

import app.util.StringUtils;

public class BillingDetailBean extends CouponBean implements Cloneable{
    private String customUnableMsg;

    private double totalprice;
    private double totalprice_fee;
    private String kdbest;

    /**
     * 当前item优惠券勾选状态
     */
    private boolean checked;

    /**
     * 当前这张优惠券是否不可用
     */
    private boolean isUnable;

    @Override
    public Object clone(){
        BillingDetailBean billingDetailBean = null;
        try {
            // The copy is shallow, so String fields are shared between the two objects. On
            // CloneNotSupportedException the trace is printed and null is returned.
            billingDetailBean = (BillingDetailBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return billingDetailBean;
    }

    public String getKdbest() {
        return kdbest;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public double getTotalprice_fee() {
        return totalprice_fee;
    }

    /**
     * Resolution order is the custom message, then the inherited getUnablemsg, then the fixed
     * default. Whichever value wins is written back to customUnableMsg, so later calls keep
     * returning it even if the inherited message changes.
     */
    public String getUnableMsg(){
        if (StringUtils.isBlank(customUnableMsg)){
            customUnableMsg = getUnablemsg();
        }
        if (StringUtils.isBlank(customUnableMsg)){
            customUnableMsg = "此券不可用";
        }
        return customUnableMsg;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isKdbest(){
        // Only "Y" in any letter case gives true. Calling equalsIgnoreCase on the literal makes a
        // null kdbest give false instead of throwing.
        return "Y".equalsIgnoreCase(kdbest);
    }


    public boolean isUnable() {
        // An explicit setUnable(true) always wins. Otherwise the coupon counts as unable only when
        // getUseable() is "N" in any case, and null counts as usable.
        if (isUnable){
            return isUnable;
        }
        return "N".equalsIgnoreCase(getUseable());
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setKdbest(String kdbest) {
        this.kdbest = kdbest;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public void setTotalprice_fee(double totalprice_fee) {
        this.totalprice_fee = totalprice_fee;
    }

    public void setUnable(boolean unable) {
        isUnable = unable;
    }

    /**
     * Passing null or a blank string lets getUnableMsg fall back to the inherited or default
     * message again.
     */
    public void setUnableMsg(String msg){
        customUnableMsg = msg;
    }
}
