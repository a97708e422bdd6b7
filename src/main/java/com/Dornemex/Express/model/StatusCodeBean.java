/*
 * Wraps one public int code set by the constructor.
 */
package com.Dornemex.Express.model;

/**
 * @desription 状态码
 */
public class StatusCodeBean {

    public int code;

    public StatusCodeBean(int code) {
        this.code = code;
    }
}
