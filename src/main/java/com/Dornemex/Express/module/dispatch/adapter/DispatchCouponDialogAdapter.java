/*
 * Binds coupon rows for a dialog. The price is drawn as the sub title plus a larger "元". Unusable
 * coupons get grey colours everywhere and no checkbox; usable ones get blue colours, and the
 * checkbox appears only when the adapter was built checkable. Each bind also wires a
 * collapse/expand toggle. The arrow view's tag holds the state "Hide" or "Show", the description
 * text swaps between a hint and getAllDesc(), and the arrow rotates to match.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.widgets.dash.DashView;

import java.util.List;

/**
 * 优惠券 适配器
 */
public class DispatchCouponDialogAdapter extends BaseQuickAdapter<BillingDetailBean, BaseViewHolder> {


    /**
     * Fixed at construction. It only decides checkbox visibility for usable coupons; unusable ones
     * always hide it.
     */
    private boolean isCheckable;

    public DispatchCouponDialogAdapter(List<BillingDetailBean> data, boolean isCheckable) {
        super(R.layout.item_new_dispatch_coupon, data);
        this.isCheckable = isCheckable;
    }


    @Override
    protected void convert(BaseViewHolder helper, BillingDetailBean item) {
        bindCoupon(helper, item);
    }


    protected void bindCoupon(BaseViewHolder helper, BillingDetailBean couponBean) {
        //优惠券金额
        String couponPrice = couponBean.getSub_title() + "元";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(couponPrice);
        // The span covers only the last character. For sub title "5", "5元" gets 16dp on index 1 to
        // 2.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), couponPrice.length() - 1, couponPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvCouponPrice = helper.getView(R.id.tv_coupon_price);
        tvCouponPrice.setText(spannableStringBuilder);
        //副标题
        helper.setText(R.id.tv_coupon_sub_title, couponBean.getTitle());

        /////////// 优惠券本身灰色不可选类型的需要特殊处理
        {
            // Both branches set the same views (texts, backgrounds, dash line, vertical line,
            // state icon tint), so a recycled holder never keeps the other state's colours.
            if (couponBean.isUnable()) {
                //优惠金额
                helper.setTextColor(R.id.tv_coupon_price, AppContext.getColor(R.color.color_bebebe));
                //标题
                helper.setTextColor(R.id.tv_coupon_sub_title, AppContext.getColor(R.color.color_bebebe));
                helper.setTextColor(R.id.tv_expire_time, AppContext.getColor(R.color.color_bebebe));
                helper.setVisible(R.id.cb_coupon_check, false);
                helper.setBackgroundRes(R.id.view_bg, R.drawable.bg_round_corner_bebebe_stroke_2_solid_transparent2);
                helper.setBackgroundRes(R.id.view_top_bg, R.drawable.bg_coupon_top_raidus_bebebe);
                DashView dashView = helper.getView(R.id.dash_view);
                dashView.setDashLineColor(AppContext.getColor(R.color.color_bebebe));
                helper.setBackgroundColor(R.id.view_vertical_line, AppContext.getColor(R.color.color_bebebe));
                ImageView ivCouponState = helper.getView(R.id.iv_coupon_state);
                ivCouponState.setColorFilter(AppContext.getColor(R.color.color_bebebe));
            } else {
                helper.setVisible(R.id.cb_coupon_check, isCheckable);
                // The checked state is set even when the checkbox is hidden, taken straight from
                // the bean.
                helper.setChecked(R.id.cb_coupon_check, couponBean.isChecked());
                //优惠金额
                helper.setTextColor(R.id.tv_coupon_price, AppContext.getColor(R.color.blue_kuaidi100));
                //标题
                helper.setTextColor(R.id.tv_coupon_sub_title, AppContext.getColor(R.color.blue_kuaidi100));
                helper.setTextColor(R.id.tv_expire_time, AppContext.getColor(R.color.blue_kuaidi100));
                helper.setBackgroundRes(R.id.view_top_bg, R.drawable.bg_coupon_top_raidus);
                helper.setBackgroundRes(R.id.view_bg, R.drawable.bg_round_corner_blue_stroke_2_solid_transparent2);
                DashView dashView = helper.getView(R.id.dash_view);
                dashView.setDashLineColor(AppContext.getColor(R.color.coupon_line_color));
                helper.setBackgroundColor(R.id.view_vertical_line, AppContext.getColor(R.color.coupon_line_color));
                ImageView ivCouponState = helper.getView(R.id.iv_coupon_state);
                ivCouponState.setColorFilter(AppContext.getColor(R.color.coupon_line_color));
            }
        }
        //过期时间
        helper.setText(R.id.tv_expire_time, couponBean.getUseabletime());
        //更多优惠券信息
        helper.setTag(R.id.iv_coupon_info_more, "Hide");
        // Every bind starts collapsed. clearAnimation drops a filled-after rotation left from the
        // previous coupon so the arrow returns to rest.
        helper.setText(R.id.tv_coupon_desc, "点击查看优惠券详情");
        ImageView moreImage = helper.getView(R.id.iv_coupon_info_more);
        moreImage.clearAnimation();
        helper.addOnClickListener(R.id.iv_coupon_info_more);
        helper.addOnClickListener(R.id.tv_coupon_desc);
        moreImage.setOnClickListener(v -> {
            // The tag is the only toggle state. "Hide" means collapsed, so this tap expands: the
            // full description is shown and the arrow turns 0 to 180 degrees over 400ms, held by
            // fillAfter.
            if ("Hide".equals(v.getTag().toString())) {
                helper.setTag(R.id.iv_coupon_info_more, "Show");
                helper.setText(R.id
                        .tv_coupon_desc, couponBean.getAllDesc());
                RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(400);
                rotateAnimation.setFillAfter(true);
                moreImage.startAnimation(rotateAnimation);
            } else {
                helper.setTag(R.id.iv_coupon_info_more, "Hide");
                helper.setText(R.id.tv_coupon_desc, "点击查看优惠券详情");
                // Turning 180 to 360 ends at the same angle as 0, so the arrow points back to its
                // starting direction.
                RotateAnimation rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(400);
                rotateAnimation.setFillAfter(true);
                moreImage.startAnimation(rotateAnimation);
            }
        });

        helper.getView(R.id.tv_coupon_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the description runs the arrow's listener, so both views share one
                // toggle and tag.
                moreImage.performClick();
            }
        });

    }
}
