/*
 * Carries the courier company code from a successful automatic recognition; it is set only by the
 * constructor and then read back.
 */
package com.Dornemex.Express.pojo.resp.mobile;

/**
 * 自动识别成功返回信息
 */
public class ComAutoBean {
    /**
     * 查询成功返回的快递公司ComCode
     */
    private String comCode;

    public ComAutoBean(String comCode) {
        this.comCode = comCode;
    }

    public String getComCode() {
        return comCode;
    }
}
