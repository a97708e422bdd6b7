/*
 * Renders the expired-coupon tab by reusing the base coupon row and then greying it out and hiding
 * its action areas. The list is filled by passing 2 to loadCouponList, while the unused and used
 * tabs pass 0 and 1.
 */
package com.Dornemex.Express.module.coupon;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

/**
 * 功能：已过期优惠券列表页面
 **/
public class ExpiredCouponFragment extends CouponBaseFragment {
    @Override
    public void convertItem(BaseViewHolder helper, CouponBean item) {
        // The base binding runs first so that every colour, stamp and visibility set below
        // overrides whatever it applied to the same views.
        super.convertItem(helper, item);
        // All text views on the row, and the two tag chips, get the same expired colour, so the
        // whole card reads as inactive.
        helper.setTextColor(R.id.tv_coupon_title, AppContext.getColor(R.color.color_coupon_expired));
        helper.setTextColor(R.id.tv_coupon_sub_title, AppContext.getColor(R.color.color_coupon_expired));
        helper.setTextColor(R.id.tv_coupon_time, AppContext.getColor(R.color.color_coupon_expired));
        helper.setTextColor(R.id.tv_use_coupon_now, AppContext.getColor(R.color.color_coupon_expired));
        // The stamp image is switched to the expired artwork; the used tab puts its own stamp on
        // the same view.
        helper.setImageResource(R.id.iv_already_used, R.drawable.coupon_expired);
        helper.setBackgroundRes(R.id.tv_coupon_tags1, R.drawable.bg_coupon_roung_corner_grey);
        helper.setTextColor(R.id.tv_coupon_tags1, AppContext.getColor(R.color.color_coupon_expired));
        helper.setBackgroundRes(R.id.tv_coupon_tags2, R.drawable.bg_coupon_roung_corner_grey);
        helper.setTextColor(R.id.tv_coupon_tags2, AppContext.getColor(R.color.color_coupon_expired));
        helper.setTextColor(R.id.tv_coupon_desc, AppContext.getColor(R.color.color_coupon_expired));
        // Passing false to setGone hides the gift-to-friend area and the use-now button, so an
        // expired row offers no action.
        helper.setGone(R.id.rl_give_friend, false);
        helper.setGone(R.id.tv_use_coupon_now, false);
    }

    @Override
    public void refreshPage() {
        loadCouponList(2);
    }
}
