package com.Dornemex.Express.pojo.resp.freshorder;

import java.io.Serializable;

/**
 * Insurance fee rule for one declared-value range "min-max": type "2" means value is a rate, else a fixed fee.
 */
public class ValinsPayConfigsRsp implements Serializable {
    private String range;
    private String type;
    private String value;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
