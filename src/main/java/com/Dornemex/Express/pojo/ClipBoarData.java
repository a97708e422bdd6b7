package com.Dornemex.Express.pojo;

import java.io.Serializable;

/**
 * 记录剪切板的物流单号和物流公司Code
 */
public class ClipBoarData implements Serializable{
    private static final long serialVersionUID = 1L;
    private String expNumber;
    private String comCode;

    public String getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }
}
