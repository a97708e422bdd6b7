package com.Dornemex.Express.module.home.adapter;

/**
 * 快递单来源标识，用于展示对应的来源图标
 */

public @interface ExpSource {

    //发件单入口的标识
    String SEND = "send";
    //收件单入口的标识
    String REC = "rec";
    //发件单入口通过手机号查询的标识
    String SEND_PHONE = "send_phone";
    //收件单入口通过手机号查询的标识
    String REC_PHONE = "rec_phone";
}
