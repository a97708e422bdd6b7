package com.Dornemex.Express.module.mine.account;

/**
 * 用户信息的field字段约束
 */
public @interface UserInfoField {

    /**
     * 修改性别的key名
     */
    String GENDER="gender";
    /**
     * 修改出生日期的Key名
     */
    String BIRTH="birth";
    /**
     * 修改生活区域
     */
    String REGION="region";
}
