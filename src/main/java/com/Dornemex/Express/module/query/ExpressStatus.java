/*
 * Enumerates tracking result states, each pairing a code equal to its constant name, a Chinese
 * display label and a numeric value; values jump from 7 to 10, so getValue() does not match
 * ordinal().
 */
package com.Dornemex.Express.module.query;

/**
 * @Description: 查询结果状态
 */
public enum ExpressStatus {
    TRANS("TRANS", "在途", 0),
    GOT("GOT", "揽收", 1),
    EXCEPTION("EXCEPTION", "疑难", 2),
    SIGNED("SIGNED", "签收", 3),
    RETSIGNED("RETSIGNED", "退签", 4),
    SENDING("SENDING", "派件", 5),
    RET("RET", "退回件", 6),
    TOTHIRD("TOTHIRD", "转投", 7),
    DQG("DQG","待清关",10),
    QGZ("QGZ","清关中",11),
    YQG("YQG","已清关",12),
    QGYC("QGYC","清关异常",13),
    JQ("JQ","拒签",14);

    ExpressStatus(String code, String label, int value) {
        this.code = code;
        this.label = label;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    private String code;
    private String label;
}
