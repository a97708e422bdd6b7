/*
 * Renders the used-coupon tab by reusing the base coupon row, greying it, hiding its actions and
 * stamping it as used or transferred. The list is filled by passing 1 to loadCouponList.
 */
package com.Dornemex.Express.module.coupon;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

/**
 * 功能：已使用优惠券列表页面
 **/
public class UsedCouponFragment extends CouponBaseFragment {

    @Override
    public void convertItem(BaseViewHolder helper, CouponBean item) {
        // The base binding runs first so that the colours, backgrounds and visibility set below
        // take effect over it.
        super.convertItem(helper, item);
        helper.setTextColor(R.id.tv_coupon_title, AppContext.getColor(R.color.color_coupon_expired));
        helper.setTextColor(R.id.tv_coupon_sub_title, AppContext.getColor(R.color.color_coupon_expired));
        helper.setTextColor(R.id.tv_coupon_time, AppContext.getColor(R.color.color_coupon_expired));
        helper.setTextColor(R.id.tv_use_coupon_now, AppContext.getColor(R.color.color_coupon_expired));

        helper.setBackgroundRes(R.id.tv_coupon_tags1, R.drawable.bg_coupon_roung_corner_grey);
        helper.setTextColor(R.id.tv_coupon_tags1, AppContext.getColor(R.color.color_coupon_expired));

        helper.setBackgroundRes(R.id.tv_coupon_tags2, R.drawable.bg_coupon_roung_corner_grey);
        helper.setTextColor(R.id.tv_coupon_tags2, AppContext.getColor(R.color.color_coupon_expired));

        helper.setTextColor(R.id.tv_coupon_desc, AppContext.getColor(R.color.color_coupon_expired));

        // Used coupons offer neither gifting nor use-now, so both are hidden.
        helper.setGone(R.id.rl_give_friend, false);
        helper.setGone(R.id.tv_use_coupon_now, false);

        // Status 5 gets the gift mask artwork and every other status gets the used stamp, both in
        // the same image view.
        if (item.getStatus() == 5) {//已转赠
            helper.setImageResource(R.id.iv_already_used, R.drawable.mask_coupon_give_friend);
        } else {
            helper.setImageResource(R.id.iv_already_used, R.drawable.coupon_used);
        }
    }

    @Override
    public void refreshPage() {
        loadCouponList(1);
    }
}
