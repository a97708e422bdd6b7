/*
 * Describes a menu configuration as two lists of MiniConfigBean entries plus an integer
 * xzqVersion. Each entry bundles a logo, a name, an app id, a page path, tips, a type and a url.
 * The class does no parceling or serialization of its own and is a plain mutable holder with
 * getters and setters.
 */
package com.Dornemex.Express.pojo;

import java.util.List;

public class HomeMiniConfigBean {
    /**
     * Both this list and secondMenuList stay null until their setters are called, so readers must
     * handle null as well as empty.
     */
    private List<MiniConfigBean> menuList;
    private List<MiniConfigBean> secondMenuList;
    private int xzqVersion;

    /**
     * Declares only the seven-argument constructor, so the class has no no-argument constructor.
     */
    public static class MiniConfigBean {
        private String appId;
        private String logo;
        private String name;
        /**
         * The constructor does not set this field, so it stays null unless setOldAppId is called.
         */
        private String oldAppId;
        private String pagePath;
        private String tips;
        private String type;
        private String url;

        /**
         * The parameters come in a different order from the fields (logo, name, appId, pagePath,
         * tips, type, url). All are Strings, so swapping two arguments still compiles and only
         * shows up as wrong data.
         */
        public MiniConfigBean(String logo, String name, String appId, String pagePath, String tips, String type, String url) {
            this.logo = logo;
            this.name = name;
            this.appId = appId;
            this.pagePath = pagePath;
            this.tips = tips;
            this.type = type;
            this.url = url;
        }

        public String getAppId() {
            return appId;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getOldAppId() {
            return oldAppId;
        }

        public String getPagePath() {
            return pagePath;
        }

        public String getTips() {
            return tips;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOldAppId(String oldAppId) {
            this.oldAppId = oldAppId;
        }

        public void setPagePath(String pagePath) {
            this.pagePath = pagePath;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public List<MiniConfigBean> getMenuList() {
        return menuList;
    }

    public List<MiniConfigBean> getSecondMenuList() {
        return secondMenuList;
    }

    public int getXzqVersion() {
        return xzqVersion;
    }

    public void setMenuList(List<MiniConfigBean> menuList) {
        // Stores the caller's list reference as is, so later changes to that list show through
        // getMenuList.
        this.menuList = menuList;
    }

    public void setSecondMenuList(List<MiniConfigBean> secondMenuList) {
        this.secondMenuList = secondMenuList;
    }

    public void setXzqVersion(int xzqVersion) {
        this.xzqVersion = xzqVersion;
    }
}
