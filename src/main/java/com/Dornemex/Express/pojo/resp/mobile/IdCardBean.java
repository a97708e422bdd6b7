/*
 * Response holding the document type code, card number and name recognized from an ID card,
 * exposed through getters only.
 */
package com.Dornemex.Express.pojo.resp.mobile;

/**
 * 识别身份证接口 响应参数
 */
public class IdCardBean {

    /**
     * 用来标识证件类型；0：身份证；2：港澳通行证；3：台湾通行证；4：英文护照
     */
    private int cardType;

    /**
     * 识别出的身份证ID
     */
    private String cardno;

    /**
     * 识别出的姓名
     */
    private String realname;

    /**
     * An unset field reads as 0, which is also the identity card code.
     */
    public int getCardType() {
        return cardType;
    }

    public String getCardno() {
        return cardno;
    }

    public String getRealname() {
        return realname;
    }
}
