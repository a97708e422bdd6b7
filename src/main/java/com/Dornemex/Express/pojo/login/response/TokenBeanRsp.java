/*
 * Holds five token-related strings as a mutable bean. Its accessors only store and return values,
 * with no validation or defaults, so any field never set reads as null.
 */
package com.Dornemex.Express.pojo.login.response;

/**
 * 帐号系统
 */

public class TokenBeanRsp {

    /**
     * The fields have package-private access, so code in the same package can read or write them
     * directly without going through the accessors.
     */
    String access_token;
    String refresh_token;
    /**
     * Both expiry values are kept as strings rather than numbers, so a caller comparing or adding
     * times must parse them first and handle null or non-numeric text.
     */
    String at_expirein;
    String rt_expirein;
    String token;

    public String getAccess_token() {
        return access_token;
    }

    public String getAt_expirein() {
        return at_expirein;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getRt_expirein() {
        return rt_expirein;
    }

    public String getToken() {
        return token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAt_expirein(String at_expirein) {
        this.at_expirein = at_expirein;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRt_expirein(String rt_expirein) {
        this.rt_expirein = rt_expirein;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
