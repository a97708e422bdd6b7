package com.Dornemex.Express.pojo;

/**
 * Member status of the user; status 1 means an active member.
 */
public class VipStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
