/*
 * Request body for binding a phone number. It adds a verification code and a graphic code to
 * BasePhoneQueryBean, and this class defines setters for them but no getters.
 */
package com.Dornemex.Express.pojo.req.phonequery;

/**
 * @Description: 绑定手机号的请求体
 */
public class BindPhoneReq extends BasePhoneQueryBean {
    private String code;
    private String graphicCode;//图形验证码

    public void setGraphicCode(String graphicCode) {
        this.graphicCode = graphicCode;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
