/*
 * Mutable holder for a phone-change request: a token, the new and old phone numbers, a new
 * password and an is_own flag. Each value is stored and returned unchanged by its accessor pair,
 * with no checks, and stays null until set.
 */
package com.Dornemex.Express.pojo.login.req;

public class ChangePhoneStep3Req {

    private String new_user_token;
    private String new_phone;
    private String old_phone;
    private String new_password;
    /**
     * A Boolean wrapper, so it starts null and may stay null; unboxing getIs_own() into a boolean
     * while it is unset throws NullPointerException.
     */
    private Boolean is_own;

    public String getNew_user_token() {
        return new_user_token;
    }

    public void setNew_user_token(String new_user_token) {
        this.new_user_token = new_user_token;
    }

    public String getNew_phone() {
        return new_phone;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }

    public String getOld_phone() {
        return old_phone;
    }

    public void setOld_phone(String old_phone) {
        this.old_phone = old_phone;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public Boolean getIs_own() {
        return is_own;
    }

    public void setIs_own(Boolean is_own) {
        this.is_own = is_own;
    }
}
