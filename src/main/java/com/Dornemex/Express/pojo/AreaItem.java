package com.Dornemex.Express.pojo;

import java.io.Serializable;

/**
 * One province, city or district of the old address page: its name (also the shown text) and region code.
 */
public class AreaItem implements Serializable {
    private String name;
    private String xzqCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXzqCode() {
        return xzqCode;
    }

    public void setXzqCode(String xzqCode) {
        this.xzqCode = xzqCode;
    }

    public String getText() {
        return name;
    }
}
