package com.Dornemex.Express.event;

/**
 * EventBus event posted after an order was moved to another company: the sign and the new expid of the order.
 */
public class ChangeCompanyEvent {
    private String sign;
    private long expId;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }
}
