/*
 * Holds one dictionary item as a plain mutable bean. Each getter and setter reads or assigns its
 * field directly, with no checks or shared state, so calls may come in any order.
 */
package com.Dornemex.Express.pojo.resp;

public class DictItem {

    /**
     * The long fields start at 0 and the String fields start at null until their setters run.
     */
    private long createTime;
    private String descr;
    private String dictCode;
    private long dictId;
    private long id;
    private String itemName;
    private String itemValue;
    private long sortOrder;

    public long getCreateTime() {
        return createTime;
    }

    public String getDescr() {
        return descr;
    }

    public String getDictCode() {
        return dictCode;
    }

    public long getDictId() {
        return dictId;
    }

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public long getSortOrder() {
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

    public void setDictId(long dictId) {
        this.dictId = dictId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    /**
     * Takes an int, which Java widens into the long field, so only int-range values can be stored
     * here; for example, 3 is stored as 3L.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
