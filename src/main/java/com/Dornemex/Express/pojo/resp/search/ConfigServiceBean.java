package com.Dornemex.Express.pojo.resp.search;

import java.io.Serializable;

/**
 * One configured service entry of the search page: code, title, logo, link url or mini program (appid, pagePath), and an optional confirm dialog.
 */
public class ConfigServiceBean implements Serializable {
    private String id;
    private String code;
    private String title;
    private String logo;
    private String url;
    private String appid;
    private String pagePath;
    private DialogBean dialog;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }

    /**
     * Confirm dialog shown before the service opens.
     */
    public static class DialogBean implements Serializable {
        private String title;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
