/*
 * Binds the logged-in home popup's coupon rows from HomeCouponBean. Each row gets a white price
 * whose digits are sized by their character count, the subtitle, and a full end date.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.HomeCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.util.number.NumberUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Description 首页弹窗的优惠券Item
 */
public class HomePopupCouponAdapter extends BaseQuickAdapter<HomeCouponBean, BaseViewHolder> {


    public HomePopupCouponAdapter(@Nullable List<HomeCouponBean> data) {
        super(R.layout.home_popup_coupon_item_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeCouponBean item) {

        // The fee is divided by 100 before display, so 1500 becomes 15.0.
        double price = item.getTopLimitFee() / 100f;
        String priceStr = "";
        // If formatting throws, priceStr stays empty. The row then shows only the yuan sign, and
        // the size span covers an empty range.
        try {
            priceStr = NumberUtils.formatDecimal(price);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder sb = SpanUtils.createColoredText(MessageFormat.format("{0}元", priceStr)
                , priceStr, AppContext.getColor(R.color.white));

        // Longer amounts get smaller digits so they fit: "1000" gets 33dp, "100" gets 40dp, and
        // "15" gets 48dp.
        if (priceStr.length() >= 4) {
            sb.setSpan(new AbsoluteSizeSpan(33, true), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (priceStr.length() == 3) {
            sb.setSpan(new AbsoluteSizeSpan(40, true), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new AbsoluteSizeSpan(48, true), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.tv_home_popup_coupon_item_price, sb);
        helper.setText(R.id.tv_popup_coupon_item_title, item.getSub_title());
        // The year-month-day date has its dashes replaced by dots and follows the validity label.
        helper.setText(R.id.tv_popup_coupon_item_date, "有效期 : " + DateUtils.formatTime(item.getEndTimestamp(), "yyyy-MM-dd").replaceAll("-", "."));
    }
}
