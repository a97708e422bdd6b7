/*
 * Carries one int status, written through setStatus; it is 0 until set.
 */
package com.Dornemex.Express.pojo.req.phonequery;

public class GrantReq {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
