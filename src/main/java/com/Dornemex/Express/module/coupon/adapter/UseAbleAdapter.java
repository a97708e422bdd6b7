/*
 * Binds a two-type coupon list. Rows of type 1 use the title layout and get no binding. Rows of
 * type 0 get the full coupon card. bindCoupon sets the card's text, sizes, colours and visibility,
 * and wires its clicks. The expand arrow's view tag, "Hide" or "Show", holds the toggle state that
 * toggleDescription reads and flips. A tap on the bottom area is forwarded to the arrow, so both
 * paths run the same toggle. Taps on the give-friend, use-now and content views are registered
 * with the adapter for the host to handle.
 */
package com.Dornemex.Express.module.coupon.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;

import java.util.List;

/**
 * 可使用优惠券底层adapter
 */

public class UseAbleAdapter extends BaseMultiItemQuickAdapter<CouponBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        bindCoupon(helper, item);
    }

    public UseAbleAdapter(List<CouponBean> data) {
        super(data);
        // The value returned by CouponBean.getItemType picks the layout: 0 is the coupon card and
        // 1 is the section title.
        addItemType(0, R.layout.item_unuse_cupon_new);
        addItemType(1, R.layout.item_coupon_unuse_title);
    }

    protected void bindCoupon(BaseViewHolder helper, CouponBean item) {
        // Title rows have none of the coupon views looked up below, so binding stops here.
        if (item.getItemType() == 1) {
            return;
        }
        TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
        // If the title is null, the title view is left untouched.
        if (item.getTitle() != null) {
            String cardType = StringUtils.nullToEmpty(item.getCardTypeName());
            String text = item.getTitle() + "\n" +cardType;
            // Only the first "折" gets the larger size, or the first "元" if there is no "折". For
            // example, "8折券" with card type "次卡" gives "8折券\n次卡", pos 1, and a span over [1,2).
            int pos = text.indexOf("折");
            if (pos == -1) {
                pos = text.indexOf("元");
            }
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (pos != -1) {
                // The true flag gives the size in dip, not pixels.
                style.setSpan(new AbsoluteSizeSpan(15, true), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //设置卡类型的样式
            if (StringUtils.isNotEmpty(cardType)){
                // The 11dp span starts right after the newline, where the card type line begins.
                int start = item.getTitle().length() + 1;
                // In the example above, start is 3 + 1 = 4 and the span ends at 4 + 2 = 6, which
                // is the full text length.
                style.setSpan(new AbsoluteSizeSpan(11, true), start, start + cardType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCouponTitle.setText(style);
        }
        helper.setText(R.id.tv_coupon_sub_title, item.getSub_title());
        // The tag is reset on every bind, so a reused row starts in the collapsed state, matching
        // the first-description text set below.
        helper.setTag(R.id.iv_coupon_info_more, "Hide");
        final ImageView ivCouponInfoMore = helper.getView(R.id.iv_coupon_info_more);
        helper.setText(R.id.tv_coupon_time, item.getUseabletime());
        helper.setText(R.id.tv_coupon_desc, item.getFirstDesc());
        // For BaseViewHolder.setGone, true means VISIBLE and false means GONE.
        helper.setGone(R.id.iv_coupon_info_more, item.isNeedShowDescMore());
        // The lambda captures this row's helper and item. v is the arrow itself, whose tag holds
        // the state.
        ivCouponInfoMore.setOnClickListener(v -> toggleDescription(helper, item, ivCouponInfoMore, v));
        helper.getView(R.id.rl_coupon_bottom).setOnClickListener(v -> triggerImageClick(ivCouponInfoMore, v));
        helper.setText(R.id.tv_coupon_tags1, item.getUse_channel_name());
        helper.setGone(R.id.tv_coupon_tags1, StringUtils.isNotEmpty(item.getUse_channel_name()));
        helper.setGone(R.id.ll_coupon_tags, StringUtils.isNotEmpty(item.getUse_channel_name()));
        // The used stamp is cleared because views are reused across rows.
        helper.setImageDrawable(R.id.iv_already_used, null);
        helper.setBackgroundRes(R.id.tv_coupon_tags1, R.drawable.bg_coupon_round_corner);
        helper.setTextColor(R.id.tv_coupon_tags1, AppContext.getColor(R.color.orange_ff7f02));
        helper.setBackgroundRes(R.id.tv_coupon_tags2, R.drawable.bg_coupon_round_corner);
        helper.setTextColor(R.id.tv_coupon_tags2, AppContext.getColor(R.color.orange_ff7f02));
        helper.setGone(R.id.rl_give_friend, item.isCan_give_friend());
        // These child clicks reach the adapter's item-child click listener, not a handler here.
        helper.addOnClickListener(R.id.tv_give_friend);
        helper.setBackgroundRes(R.id.tv_use_coupon_now, R.drawable.bg_coupon_btn);
        helper.setTextColor(R.id.tv_use_coupon_now, AppContext.getColor(R.color.white));
        // A non-empty timeout-days text replaces the usable-time text and turns red. Otherwise the
        // usable time shows in the normal description colour.
        if (StringUtils.isNotEmpty(item.getTimeoutdays())) {
            helper.setText(R.id.tv_coupon_time, item.getTimeoutdays());
            helper.setTextColor(R.id.tv_coupon_time, AppContext.getColor(R.color.red_ff0000));
        } else {
            helper.setText(R.id.tv_coupon_time, item.getUseabletime());
            helper.setTextColor(R.id.tv_coupon_time, AppContext.getColor(R.color.color_coupon_desc));
        }
        // Calling equalsIgnoreCase on the constant handles a null channel, which counts as not
        // from a friend.
        helper.setVisible(R.id.ll_friend_give, "FROM_FRIEND_GIVE".equalsIgnoreCase(item.getGetchannnel()));
        //不可用角标
        helper.setVisible(R.id.view_un_useable, "N".equalsIgnoreCase(item.getUseable()));
        helper.addOnClickListener(R.id.tv_use_coupon_now);
        helper.addOnClickListener(R.id.rl_coupon_content);
    }

    /**
     * The tag is set during bind, so it is not null here. On "Hide" the method shows the full
     * description and spins the arrow 0→180. Otherwise it shows the first description and spins it
     * 180→360, so the arrow ends upright again.
     */
    private static void toggleDescription(BaseViewHolder helper, CouponBean item, ImageView ivCouponInfoMore, View v) {
        if ("Hide".equals(v.getTag().toString())) {
            helper.setTag(R.id.iv_coupon_info_more, "Show");
            helper.setText(R.id.tv_coupon_desc, item.getAllDesc());
            // Both pivots are 0.5 of the view's own size, so the arrow turns about its centre.
            RotateAnimation anim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setRepeatCount(0);
            anim.setDuration(400L);
            // fillAfter keeps the arrow at its final angle after the 400 ms run.
            anim.setFillAfter(true);
            ivCouponInfoMore.startAnimation(anim);
        } else {
            helper.setTag(R.id.iv_coupon_info_more, "Hide");
            helper.setText(R.id.tv_coupon_desc, item.getFirstDesc());
            RotateAnimation anim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setRepeatCount(0);
            anim.setDuration(400L);
            anim.setFillAfter(true);
            ivCouponInfoMore.startAnimation(anim);
        }
    }

    /**
     * performClick runs the arrow's own listener, so the bottom area and the arrow share one
     * toggle path.
     */
    private static void triggerImageClick(ImageView ivCouponInfoMore, View v) {
        ivCouponInfoMore.performClick();
    }
}
