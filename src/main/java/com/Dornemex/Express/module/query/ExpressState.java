/*
 * Gives each express tracking state a string key, a display description and a numeric code, all
 * fixed at construction and exposed read-only through getters.
 */
package com.Dornemex.Express.module.query;

public enum ExpressState{

    TRANS("TRANS", "在途", 0),
    GOT("GOT", "揽收", 1),
    EXCEPTION("EXCEPTION", "疑难", 2),
    SIGNED("SIGNED", "签收", 3),
    RETSIGNED("RETSIGNED", "退签", 4),

    SENDING("SENDING", "派件", 5),
    RET("RET", "退回件", 6),
    TOTHIRD("TOTHIRD", "转投", 7),
    /**
     * Codes jump from 7 to 10 here, so getCode() no longer matches ordinal() from this constant
     * onward.
     */
    DQG("DQG", "待清关", 10),
    QGZ("QGZ", "清关中", 11),
    YQG("YQG", "已清关", 12),
    QGYC("QGYC", "清关异常", 13),
    JQ("JQ", "拒签", 14);


    ExpressState(String key, String description, int code) {
        this.key = key;
        this.description = description;
        this.code = code;
    }

    //对应状态码
    private int code;
    private String description;
    private String key;


    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
