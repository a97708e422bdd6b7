/*
 * Pairs a status string with a nested ThirdDataBean that holds three strings: platform, openId and
 * userIcon. Both levels store arguments exactly as given. The message field stays null until
 * setMessage is called, so readers must check it before touching the nested getters.
 */
package com.Dornemex.Express.pojo.resp.login;

public class BindThirdBean {

    private ThirdDataBean message;
    private String status;

    public ThirdDataBean getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(ThirdDataBean message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared static, so it can be created without an enclosing BindThirdBean and attached later
     * with setMessage.
     */
    public static class ThirdDataBean {

        private String platform;
        private String openId;
        private String userIcon;

        public String getPlatform() {
            return platform;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }
    }
}
