/*
 * Binds home-page coupon rows of three kinds: a lone coupon, one of several coupons, and a
 * trailing "view all" entry. Coupon rows show a title, a colored price with enlarged digits and an
 * expiry date, and taps on their use button go to the listener set through setClickListener. The
 * "view all" row opens the coupon list app link, and only when the user is logged in.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.Dornemex.Express.module.applink.AppLinkHelper;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Description 首页的优惠券list
 */
public class HomeCouponListAdapter extends BaseMultiItemQuickAdapter<HomeCouponItem, BaseViewHolder> {


    /**
     * Null until setClickListener is called, and taps on the use button do nothing while it stays
     * null.
     */
    private OnCouponOrderListener clickListener = null;

    public HomeCouponListAdapter(List<HomeCouponItem> data) {
        super(data);

        // 1: 只有一张, 2: 多张, 3: 查看全部
        addItemType(1, R.layout.home_one_coupon_list_item_layout);
        addItemType(2, R.layout.home_more_coupon_list_item_layout);
        addItemType(3, R.layout.home_coupon_list_item_all);


    }


    /**
     * Type 3 only wires a root click and never touches the coupon, while types 1 and 2 read every
     * field from item.getCoupon().
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeCouponItem item) {
        if (item.getItemType() == 3) {
            helper.getView(R.id.cl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Account.isLoggedOut()){
                        return;
                    }
                    AppLinkHelper.open(mContext,"kuaidi100://ilovegirl/coupons");
                }
            });
        }else {
            TextView tvUseHomeCouponItem = helper.getView(R.id.tv_use_home_coupon_item);

            helper.setText(R.id.tv_home_coupon_item_title, item.getCoupon().getSub_title());
            // The text is the limit followed by the yuan sign, with the limit colored. The size
            // span below covers the same characters, from 0 to the length of the limit's string
            // form.
            SpannableStringBuilder sb = SpanUtils.createColoredText(MessageFormat.format("{0}元", item.getCoupon().getTop_limit())
                    , String.valueOf(item.getCoupon().getTop_limit()), AppContext.getColor(R.color.home_coupon_price_FF5E03));

            // A lone coupon gets 28dp digits and rows with several coupons get 21dp. The true flag
            // makes the size density-independent.
            if (item.getItemType() == 1) {
                sb.setSpan(new AbsoluteSizeSpan(28, true), 0, String.valueOf(item.getCoupon().getTop_limit()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new AbsoluteSizeSpan(21, true), 0, String.valueOf(item.getCoupon().getTop_limit()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            helper.setText(R.id.tv_home_coupon_item_price, sb);

            // The end timestamp is formatted as month-day with its dashes turned into dots, so
            // "03-15" becomes "03.15", followed by the expiry word.
            helper.setText(R.id.tv_home_coupon_item_date, DateUtils.formatTime(item.getCoupon().getEndtimestamp(), "MM-dd").replaceAll("-", ".") + "过期");

            tvUseHomeCouponItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {

                    // The listener is read at tap time, so one set after binding still takes
                    // effect.
                    if (clickListener != null) {
                        clickListener.onOrderPage(item.getCoupon().getOrderPage());
                    }

                }
            });

        }

    }

    public void setClickListener(OnCouponOrderListener clickListener) {
        this.clickListener = clickListener;
    }
}
