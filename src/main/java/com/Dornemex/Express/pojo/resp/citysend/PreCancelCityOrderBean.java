/*
 * Plain holder for the fee and message returned before cancelling a city order.
 */
package com.Dornemex.Express.pojo.resp.citysend;

public class PreCancelCityOrderBean {
    private String cancelFee;
    private String cancelFeeMsg;
    /**
     * Kept as text rather than a boolean, so callers compare the string value themselves.
     */
    private String couldCancel;

    public String getCancelFee() {
        return cancelFee;
    }

    public String getCancelFeeMsg() {
        return cancelFeeMsg;
    }

    public String getCouldCancel() {
        return couldCancel;
    }

    public void setCancelFee(String cancelFee) {
        this.cancelFee = cancelFee;
    }

    public void setCancelFeeMsg(String cancelFeeMsg) {
        this.cancelFeeMsg = cancelFeeMsg;
    }

    public void setCouldCancel(String couldCancel) {
        this.couldCancel = couldCancel;
    }
}
