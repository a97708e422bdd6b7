package com.Dornemex.Express.pojo.backgoods;

/**
 * One platform a parcel can be returned to: shown name and value.
 */
public class BackPlatformData {
    private String itemName;
    private String itemValue;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
