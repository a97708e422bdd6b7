/*
 * Holds one cargo entry: a name, a long sort key and a temperature range kept as raw text, with
 * plain accessors and no checks.
 */
package com.Dornemex.Express.pojo.resp.freshorder;

public class CargosRsp {

    private String name;
    private long sort;
    private String tempRange;

    public String getName() {
        return name;
    }

    public long getSort() {
        return sort;
    }

    public String getTempRange() {
        return tempRange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setTempRange(String tempRange) {
        this.tempRange = tempRange;
    }
}
