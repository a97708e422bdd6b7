/*
 * Holds three string constants for order source values, each equal to its own name.
 */
package com.Dornemex.Express.pojo.resp.pay;

public class WechatPayConst {

    /** 订单在微信小程序中心的来源*/
    public static final String KDWEIXINAPP = "KDWEIXINAPP";

    /** 订单的来源：代表是快递员发单*/
    public static final String KDAPP_PAYAFTER = "KDAPP_PAYAFTER";
    public static final String WXAPP_PAYAFTER = "WXAPP_PAYAFTER";

}
