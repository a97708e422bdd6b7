/*
 * Holds one rule entry as eight mutable fields: the ids and sortOrder as int, createTime as long
 * and the rest as Strings, each passed through its getter and setter unchanged. Unset numbers read
 * 0 and unset strings read null.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class SigninRuleBean {
    private long createTime;
    private String descr;
    private String dictCode;
    private int dictId;
    private int id;
    private String itemName;
    private String itemValue;
    /**
     * sortOrder is only stored; nothing in this class compares or orders instances by it, so any
     * sorting is up to the code that holds a collection of them.
     */
    private int sortOrder;

    public long getCreateTime() {
        return createTime;
    }

    public String getDescr() {
        return descr;
    }

    public String getDictCode() {
        return dictCode;
    }

    public int getDictId() {
        return dictId;
    }

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
