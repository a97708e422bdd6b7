/*
 * String constants naming the profile fields a key/value update can target.
 */
package com.Dornemex.Express.module.mine.account;

public @interface ModifyUserInfoKey {

    //修改性别
    String GENDER = "gender";
    //修改出生日期
    String BIRTH = "birth";
    //修改地区
    String REGION = "region";
}
