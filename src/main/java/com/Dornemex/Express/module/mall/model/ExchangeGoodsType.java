package com.Dornemex.Express.module.mall.model;

/**
 * 兑换类型
 */
public @interface ExchangeGoodsType {
    /**
     * 优惠券
     */
    int TYPE_COUPON = 1;

    /**
     * 实物
     */
    int TYPE_GOODS = 2;
    /**
     * CD码
     */
    int TYPE_CD_CODE = 3;
    /**
     * CD KEY
     */
    int TYPE_CD_KEY = 4;

    /**
     * 第三方渠道合作
     */
    int TYPE_THIRD_COOP = 5;

    /**
     * 微信
     */
    int TYPE_WECHAT = 6;
}
