/*
 * Holds seven string fields, each behind a plain getter and setter with no validation or
 * conversion.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class IntegralUserTaskInfo {

    private String auth;
    /**
     * Even the total and score fields are strings, so a missing value reads as null rather than 0,
     * and any sum needs parsing first. For example, joining "15" and "5" as strings gives "155",
     * not 20.
     */
    private String friendtotal;
    private String code;
    private String friendscore;
    private String bindmobile;
    private String mobilescore;
    private String authscore;

    public String getFriendtotal() {
        return friendtotal;
    }

    public void setFriendtotal(String friendtotal) {
        this.friendtotal = friendtotal;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    public void setBindmobile(String bindmobile) {
        this.bindmobile = bindmobile;
    }

    public String getMobilescore() {
        return mobilescore;
    }

    public void setMobilescore(String mobilescore) {
        this.mobilescore = mobilescore;
    }

    public String getAuthscore() {
        return authscore;
    }

    public void setAuthscore(String authscore) {
        this.authscore = authscore;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getFriendscore() {
        return friendscore;
    }

    public void setFriendscore(String friendscore) {
        this.friendscore = friendscore;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
