/*
 * Holds one string given to the constructor and exposes it read-only; null is accepted.
 */
package com.eltara.kd100app.pojo.resp.mobile;

public class ComAutoBean {
    private String comCode;

    public ComAutoBean(String comCode) {
        this.comCode = comCode;
    }

    public String getComCode() {
        return comCode;
    }
}
