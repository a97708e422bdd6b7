package com.Dornemex.Express.module.payresult;

import com.Dornemex.Express.pojo.resp.CouponBean;

import io.reactivex.Observable;

/**
 * 领取活动券（红包分享后领券），与支付结果页同一个 sendActivityCoupon 请求
 */
public class CouponApi extends PayResultCouponApi {

    /**
     * @param cardType 券类型（RedPacketBean.getCouponId 给出的就是 cardtype）
     */
    public Observable<CouponBean> receiveCoupon(String cardType) {
        return requestCoupon(cardType);
    }
}
