/*
 * Holds one module's configuration as a mutable bean: eleven private fields, each read and written
 * only through a plain getter and setter, plus a nested ExtBean holding a single button string
 * that is reached through data.
 */
package com.Dornemex.Express.pojo.resp.home;

public class ModuleConfigBean {

    private String code;
    /**
     * Stays null until setData is called, so a caller reading getData().getButton() must check it
     * first.
     */
    private ExtBean data;
    private String id;
    private String intr;
    /**
     * Held as an int rather than a boolean, so any integer is accepted; if never set, it reads as
     * 0.
     */
    private int    isLogin;
    private String label;
    private String logo;
    private String name;
    private String platform;
    /**
     * Defaults to 0 when never set; no range is enforced here.
     */
    private int    type;
    private String uri;

    public String getCode() {
        return code;
    }

    public ExtBean getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getIntr() {
        return intr;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getLabel() {
        return label;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the reference as given, so later changes to that ExtBean show through this bean.
     */
    public void setData(ExtBean data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Being static, it can be created without a ModuleConfigBean instance; its button field starts
     * null.
     */
    public static class ExtBean {

        private String button;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
    }
}
