/*
 * Holds a user's profile as a mutable bean: string and long fields with matching getters and
 * setters, plus a list of nested ThirdUser entries. Accessors only store and return values and run
 * no checks. Unset strings and the list therefore stay null, while unset long fields read as zero,
 * so zero cannot be told apart from "not provided". ThirdUser repeats the same plain accessor
 * pattern for four strings per entry.
 */
package com.Dornemex.Express.pojo.login.response;

import java.util.List;

/**
 * 帐号系统
 */

public class UserInfoBeanRsp {

    /**
     * Declared as a primitive long, so a missing value reads as 0 rather than null.
     */
    private long adtime;
    private String app_shareid;
    private String avatar;
    private String birth;
    private String city;
    private String email;
    private String gender;
    private String id_card;
    /**
     * Stored as a long rather than a boolean, and no range is enforced, so any long value, such as
     * 2 or -1, is kept as given.
     */
    private long is_vipuser;
    private String nickname;
    private String province;
    /**
     * Held as a string, while the separate time field below is a long, so the two cannot be
     * compared without converting one of them.
     */
    private String register_time;
    private String telephone;
    private long time;
    private String user_name;
    private long userid;
    /**
     * Null until setUser_thirds is called. The list may be empty, and nothing prevents duplicate
     * or null entries.
     */
    private List<ThirdUser> user_thirds;

    public long getAdtime() {
        return adtime;
    }

    public String getApp_shareid() {
        return app_shareid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getId_card() {
        return id_card;
    }

    public long getIs_vipuser() {
        return is_vipuser;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getTime() {
        return time;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getUserid() {
        return userid;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned list are
     * visible through this bean.
     */
    public List<ThirdUser> getUser_thirds() {
        return user_thirds;
    }

    public void setAdtime(long adtime) {
        this.adtime = adtime;
    }

    public void setApp_shareid(String app_shareid) {
        this.app_shareid = app_shareid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setIs_vipuser(long is_vipuser) {
        this.is_vipuser = is_vipuser;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list by the
     * caller also change this bean.
     */
    public void setUser_thirds(List<ThirdUser> user_thirds) {
        this.user_thirds = user_thirds;
    }

    /**
     * Static nested class, so entries can be created and filled without an enclosing
     * UserInfoBeanRsp instance.
     */
    public static class ThirdUser {

        private String app_name;
        private String app_nickname;
        /**
         * Kept as a string, so an identifier of any length or format is stored unchanged.
         */
        private String app_uid;
        private String open_api;

        public String getApp_name() {
            return app_name;
        }

        public String getApp_nickname() {
            return app_nickname;
        }

        public String getApp_uid() {
            return app_uid;
        }

        public String getOpen_api() {
            return open_api;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setApp_nickname(String app_nickname) {
            this.app_nickname = app_nickname;
        }

        public void setApp_uid(String app_uid) {
            this.app_uid = app_uid;
        }

        public void setOpen_api(String open_api) {
            this.open_api = open_api;
        }
    }
}
