/*
 * Value holder for one entry of a software list: all eight string fields are set once in the
 * constructor and exposed through getters, with no setters.
 */
package com.Dornemex.Express.pojo;

// M页支持的软件列表项
public class ImportListBean {
    private String _id;
    private String name; // 软件名称
    private String loginurl; // 授权登录页
    private String logo;
    private String keys; //半自动软件依据不同的key
    private String loadjs; //半自动操作页交互js
    private String neeframe; // 平台是否在iframe里登陆
    private String popmsg; // 授权登录页提示语

    /**
     * Stores each argument as given, with no null checks. All eight parameters are Strings, so
     * arguments passed out of order are not caught by the compiler.
     */
    public ImportListBean(String _id, String name, String loginurl, String logo, String keys, String loadjs, String neeframe, String popmsg) {
        this._id = _id;
        this.name = name;
        this.loginurl = loginurl;
        this.logo = logo;
        this.keys = keys;
        this.loadjs = loadjs;
        this.neeframe = neeframe;
        this.popmsg = popmsg;
    }

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getLoginurl() {
        return loginurl;
    }

    public String getLogo() {
        return logo;
    }

    public String getKeys() {
        return keys;
    }

    public String getLoadjs() {
        return loadjs;
    }

    public String getNeeframe() {
        return neeframe;
    }

    public String getPopmsg() {
        return popmsg;
    }
}
