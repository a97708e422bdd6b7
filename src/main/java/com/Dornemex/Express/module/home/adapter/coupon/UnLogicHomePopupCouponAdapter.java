/*
 * Binds the logged-out home popup's coupon rows from UnLogicHomeCouponBean, using the same row
 * layout and digit sizing as the logged-in popup. The price comes from a string field. The
 * validity text is taken from the bean rather than formatted from a timestamp.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.UnLogicHomeCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Description 未登录的首页弹窗的优惠券Item
 */
public class UnLogicHomePopupCouponAdapter extends BaseQuickAdapter<UnLogicHomeCouponBean, BaseViewHolder> {


    public UnLogicHomePopupCouponAdapter(@Nullable List<UnLogicHomeCouponBean> data) {
        super(R.layout.home_popup_coupon_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnLogicHomeCouponBean item) {


        // Unlike the logged-in popup, the parsed limit is shown as is, with no division by 100.
        double price = NumberUtils.parseDouble(item.getTop_limit());
        String priceStr = "";
        try {
            priceStr = NumberUtils.formatDecimal(price);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder sb = SpanUtils.createColoredText(MessageFormat.format("{0}元", priceStr)
                , priceStr, AppContext.getColor(R.color.white));

        // When no text was built, the price view is not set and keeps its previous text.
        if (sb != null) {

            // Four or more characters get 33dp, three get 40dp, and fewer get 48dp. An empty
            // string from a failed format gets 48dp over an empty range.
            if ( priceStr.length() >= 4) {
                sb.setSpan(new AbsoluteSizeSpan(33, true), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (priceStr.length() == 3) {
                sb.setSpan(new AbsoluteSizeSpan(40, true), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new AbsoluteSizeSpan(48, true), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            helper.setText(R.id.tv_home_popup_coupon_item_price, sb);
        }


        helper.setText(R.id.tv_popup_coupon_item_title, item.getTitle());
        // Text that already contains the validity label is shown unchanged, so the label never
        // appears twice. Any other value, including an empty one, gets the label prefixed.
        if(StringUtils.isNotEmpty(item.getUseabletime())&&item.getUseabletime().contains("有效期")){
            helper.setText(R.id.tv_popup_coupon_item_date, item.getUseabletime());
        }else {
            helper.setText(R.id.tv_popup_coupon_item_date, String.format("有效期 : %s", item.getUseabletime()));
        }
    }
}
