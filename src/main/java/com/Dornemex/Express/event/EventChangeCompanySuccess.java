/*
 * Mutable bean that pairs a long id with a string sign. The id reads 0 and the sign reads null
 * until the setters run.
 */
package com.Dornemex.Express.event;

/**
 * change the express order's company name
 */
public class EventChangeCompanySuccess {
    private long expId;
    private String sign;

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
