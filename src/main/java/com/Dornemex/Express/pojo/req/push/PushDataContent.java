/*
 * Plain holder of five string fields, t, st, id, thirdType and templateCode; unlike DataReportReq
 * it has no SerializedName annotations, so a Gson mapping keys each value by its Java field name.
 */
package com.Dornemex.Express.pojo.req.push;

public class PushDataContent {

    /**
     * Every field is a String that stays null until set; nothing here validates or converts the
     * values.
     */
    private String t;
    private String st;
    private String id;
    private String thirdType;
    private String templateCode;

    public String getId() {
        return id;
    }

    public String getSt() {
        return st;
    }

    public String getT() {
        return t;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
