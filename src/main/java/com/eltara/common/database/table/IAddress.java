/*
 * Declares what an address record provides: an id through getCouldId, a phone number that switches
 * between masked and original form, and whether the address has coordinates.
 */
package com.eltara.common.database.table;

public interface IAddress {
    //获取id
    public long getCouldId();

    //手机号是否脱敏
    boolean isDataDesensitized();

    //改变手机号脱敏状态
    void changeDesensitizedState(boolean mDesensitizedState);


    //获取手机号脱敏状态
    boolean desensitizedState();

    //获取原始手机号数据
    String getSourcePhoneData();

    //设置原始手机号
    void setSourcePhoneData(String sourcePhoneData);

    //地址是否已定位（有经纬度）
    boolean isLocated();
}
