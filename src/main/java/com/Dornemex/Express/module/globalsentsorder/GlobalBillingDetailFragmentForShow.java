package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;
import android.view.View;

import java.text.MessageFormat;

/**
 * 国际件计费详情实现类
 */
public class GlobalBillingDetailFragmentForShow extends GlobalBillingDetailFragment {



    /**
     * Same argument keys as the base factory, which setupViews reads.
     */
    public static GlobalBillingDetailFragmentForShow newShowInstance(String sign, long expid) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong("expId", expid);

        GlobalBillingDetailFragmentForShow fragment = new GlobalBillingDetailFragmentForShow();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // The base setup must run first so wechatPayButton is bound before it is hidden.
        super.initViews(view);
        //隐藏微信支付按钮
        wechatPayButton.setVisibility(View.GONE);

    }

    /**
     * No coupons are fetched, so the coupon row is driven only by onCouponLimitChanged.
     */
    @Override
    protected void showCoupons() {

    }

    /**
     * 已优惠的金额，在支付页不做实际显示
     * @param discount 已减免的金额
     */
    @Override
    protected void onCouponLimitChanged(double discount) {
        //优惠了多少钱
        if (discount > 0) {
            //存在优惠券记录
            couponLayout.setVisibility(View.VISIBLE);
            // costprice is shown as the discount already taken, for example 12.5 gives "-12.5元".
            couponText.setText(MessageFormat.format("-{0}元", discount));
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setTotalText(String money) {
        // The raw totalprice gets a 元 suffix here, for example "88" shows as "88元".
        totalMoneyText.setText(MessageFormat.format("{0}元",money));
    }
}
