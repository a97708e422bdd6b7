/*
 * Holds four string values, expid, kuaidiCom, kuaidiNum and source, each with a plain getter and
 * setter. Nothing is checked or defaulted, so every field stays null until it is set and accepts
 * any string, including an empty one.
 */
package com.Dornemex.Express.pojo.share;

public class ShareQueryBean {
    private String expid;
    private String kuaidiCom;
    private String kuaidiNum;
    private String source;


    public String getExpid() {
        return expid;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public String getKuaidiNum() {
        return kuaidiNum;
    }

    public String getSource() {
        return source;
    }

    public void setExpid(String expid) {
        this.expid = expid;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidiNum = kuaidiNum;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
