/*
 * Binds logged-out home coupon rows, with one layout for a lone coupon and one for several. Each
 * row shows a title, a colored price and a usable-time text taken straight from the coupon. Taps
 * on the use button pass the coupon's order type, parsed to an int, to the listener set through
 * setClickListener.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.util.number.NumberUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Description 未登录的首页弹窗的优惠券list
 */
public class UnLoginHomeCouponListAdapter extends BaseMultiItemQuickAdapter<UnLoginCouponItem, BaseViewHolder> {


    /**
     * Stays null until setClickListener runs, and taps are ignored in the meantime.
     */
    private OnCouponOrderListener clickListener = null;

    public UnLoginHomeCouponListAdapter(List<UnLoginCouponItem> data) {
        super(data);

        // 1: 只有一张, 2: 多张
        addItemType(1, R.layout.home_un_login_one_coupon_list_item_layout);
        addItemType(2, R.layout.home_un_login_more_coupon_list_item_layout);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, UnLoginCouponItem item) {

        TextView tvUseHomeCouponItem = helper.getView(R.id.tv_use_home_coupon_item);

        helper.setText(R.id.tv_home_coupon_item_title, item.getCoupon().getTitle());
        SpannableStringBuilder sb = SpanUtils.createColoredText(MessageFormat.format("{0}元", item.getCoupon().getTop_limit())
                , String.valueOf(item.getCoupon().getTop_limit()), AppContext.getColor(R.color.home_coupon_price_FF5E03));

        // When no text was built, sizing is skipped and the price view is left unset.
        if(sb!=null){
            // Type 1, a lone coupon, gets 28dp digits and type 2 gets 21dp. The span covers the
            // characters of the limit's string form.
            if (item.getItemType() == 1) {
                sb.setSpan(new AbsoluteSizeSpan(28, true), 0, String.valueOf(item.getCoupon().getTop_limit()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new AbsoluteSizeSpan(21, true), 0, String.valueOf(item.getCoupon().getTop_limit()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            helper.setText(R.id.tv_home_coupon_item_price, sb);
        }


        // Shown raw, with no validity prefix, unlike the logged-out popup.
        helper.setText(R.id.tv_home_coupon_item_date, item.getCoupon().getUseabletime());

        tvUseHomeCouponItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {

                if (clickListener != null) {
                    // The order type arrives here as a string, while the logged-in list passes the
                    // coupon's order page directly.
                    clickListener.onOrderPage(NumberUtils.parseInt(item.getCoupon().getOrderType()));
                }

            }
        });

    }

    public void setClickListener(OnCouponOrderListener clickListener) {
        this.clickListener = clickListener;
    }
}
