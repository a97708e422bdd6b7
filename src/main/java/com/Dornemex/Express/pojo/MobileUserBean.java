/*
 * Holds a UserBean in mobileuser and a token string, and extends BaseData. UserBean has its own
 * token field, and setting one token never updates the other. Each UserThird entry holds an app
 * name, a nickname and a uid. All the classes are plain holders whose getters return the stored
 * reference.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.BaseData;

import java.util.List;

public class MobileUserBean extends BaseData{
    private UserBean mobileuser;
    /**
     * This field is separate from mobileuser.token, and nothing here keeps the two equal.
     */
    private String token;

    public UserBean getMobileuser() {
        return mobileuser;
    }

    public void setMobileuser(UserBean mobileuser) {
        this.mobileuser = mobileuser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Holds the user fields. userid, adtime and time are longs that default to 0, and an object
     * field that is never set reads as null.
     */
    public static class UserBean {

        private long userid;
        private String username;
        private String nickname;
        private String telephone;
        private String email;
        private String gender;
        private String idCard;
        private String birth;
        private String avatar;
        private String token;
        private long adtime;
        private long time;
        /**
         * isvipuser is an int, not a boolean, so any number can be stored, and an unset value
         * reads as 0.
         */
        private int isvipuser;
        /**
         * The list is stored and returned by reference, so changes to the list passed to
         * setUserThirds show through getUserThirds. It is null if never set.
         */
        private List<UserThird> userThirds;
        private String appShareId;//app分享分享者id

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getAdtime() {
            return adtime;
        }

        public void setAdtime(long adtime) {
            this.adtime = adtime;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getIsvipuser() {
            return isvipuser;
        }

        public void setIsvipuser(int isvipuser) {
            this.isvipuser = isvipuser;
        }

        public List<UserThird> getUserThirds() {
            return userThirds;
        }

        public void setUserThirds(List<UserThird> userThirds) {
            this.userThirds = userThirds;
        }

        public String getAppShareId() {
            return appShareId;
        }

        public void setAppShareId(String appShareId) {
            this.appShareId = appShareId;
        }
    }

    /**
     * Holds one entry per app. None of its fields are checked, so any of them may be null.
     */
    public static class UserThird {
        private String appNickName;
        private String appUid;
        private String appName;

        public String getAppName() {
            return appName;
        }

        public String getAppNickName() {
            return appNickName;
        }

        public String getAppUid() {
            return appUid;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppNickName(String appNickName) {
            this.appNickName = appNickName;
        }

        public void setAppUid(String appUid) {
            this.appUid = appUid;
        }
    }
}
