/*
 * Mutable holder for seven string fields, each read and written through a plain getter and setter
 * pair with no checks, conversion or defaults beyond null.
 */
package com.eltara.kd100app.pojo.resp.mall;

public class IntegralUserTaskInfo {

    /**
     * Every field, including those named like scores and totals, is a String, so callers must
     * parse any number themselves and handle null or non-numeric text.
     */
    private String auth;
    private String authscore;
    private String bindmobile;
    private String code;
    private String friendscore;
    private String friendtotal;
    private String mobilescore;

    public String getAuth() {
        return auth;
    }

    public String getAuthscore() {
        return authscore;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    public String getCode() {
        return code;
    }

    public String getFriendscore() {
        return friendscore;
    }

    public String getFriendtotal() {
        return friendtotal;
    }

    public String getMobilescore() {
        return mobilescore;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAuthscore(String authscore) {
        this.authscore = authscore;
    }

    public void setBindmobile(String bindmobile) {
        this.bindmobile = bindmobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFriendscore(String friendscore) {
        this.friendscore = friendscore;
    }

    public void setFriendtotal(String friendtotal) {
        this.friendtotal = friendtotal;
    }

    public void setMobilescore(String mobilescore) {
        this.mobilescore = mobilescore;
    }
}
