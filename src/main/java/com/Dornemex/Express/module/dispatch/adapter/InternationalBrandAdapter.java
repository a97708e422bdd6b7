/*
 * Binds international courier options into a single row layout: display name, a not-supported
 * overlay, one label chosen by priority, a struck-through original price, the final price, checked
 * styling, a round logo and an arrival-day line. Every data read goes through a protected hook, so
 * a subclass can change where names, prices and flags come from, or turn off the cheapest label
 * through showCheapTag, without touching the private bindItem that arranges the views. convert
 * sets the name and the overlay, then hands the rest to bindItem, which ends with bindArrivalDay.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.globalsents.presenter.ZalvaLixConstants;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.List;

import com.eltara.text.StringUtils;

public class InternationalBrandAdapter extends BaseQuickAdapter<GlobalCompanyBean, BaseViewHolder> {


    public InternationalBrandAdapter(@Nullable List<GlobalCompanyBean> data) {
        super(R.layout.item_international_company_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GlobalCompanyBean item) {
        helper.setText(R.id.tv_name, getDisplayName(item));
        // The library's setGone(id, visible) shows the view when passed true, so the overlay
        // appears only for unsupported items.
        if (!isSupported(item)) {
            helper.setGone(R.id.view_not_support, true);
        } else {
            helper.setGone(R.id.view_not_support, false);
        }
        bindItem(helper, item);
    }


    protected String getTabTips(GlobalCompanyBean item) {
        return item.getTabTips();
    }

    /**
     * Two idxChar values get fixed two-line names in place of the name from the bean.
     */
    protected String getDisplayName(GlobalCompanyBean item) {
        if (ZalvaLixConstants.EUB_IDX_CHAR.equals(item.getIdxChar())) {
            return "星桥专线\n中邮EUB";
        }
        if ("koreapost".equals(item.getIdxChar())) {
            return "星桥专线\n（韩国邮政承运）";
        }
        return item.getName();
    }

    protected double getOriginPrice(GlobalCompanyBean item) {
        return item.getOriginPrice();
    }

    /**
     * The coupon amount is subtracted from the price, so a price of 120 with a coupon of 20 gives
     * 100.
     */
    protected double getFinalPrice(GlobalCompanyBean item) {
        return item.getPrice() - item.getNewCouponPrice();
    }

    protected boolean isCheap(GlobalCompanyBean item) {
        return item.getCheap() == 1;
    }

    protected boolean isChecked(GlobalCompanyBean item) {
        return item.isChecked();
    }

    /**
     * The EUB index character counts as recommended even when recommend is not 1.
     */
    protected boolean isRecommended(GlobalCompanyBean item) {
        return item.getRecommend() == 1 || ZalvaLixConstants.EUB_IDX_CHAR.equals(item.getIdxChar());
    }

    protected boolean isSupported(GlobalCompanyBean item) {
        return item.isSupport();
    }

    private void bindItem(BaseViewHolder helper, GlobalCompanyBean item) {
        TextView tvLabel = helper.getView(R.id.tv_label);
        // Only one label is shown, checked in this order: tab tips text, then the recommended
        // label, then the cheapest label if showCheapTag allows it. Otherwise the slot is
        // INVISIBLE and keeps its space.
        if (StringUtils.isNotEmpty(getTabTips(item))) {
            helper.setText(R.id.tv_label, getTabTips(item));
            tvLabel.setVisibility(View.VISIBLE);
        } else if (isRecommended(item)) {
            helper.setText(R.id.tv_label, "推荐");
            tvLabel.setVisibility(View.VISIBLE);
        } else if (isCheap(item)) {
            if (showCheapTag()) {
                helper.setText(R.id.tv_label, "最便宜");
                tvLabel.setVisibility(View.VISIBLE);
            } else {
                tvLabel.setVisibility(View.INVISIBLE);
            }
        } else {
            tvLabel.setVisibility(View.INVISIBLE);
        }
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        // The original price appears only when it is positive and differs from the final price;
        // with an origin of 150 and a final price of 100, it shows 150元 struck through.
        if (getOriginPrice(item) > 0 && getFinalPrice(item) != getOriginPrice(item)) {
            tvOriginPrice.setText(MessageFormat.format("{0}元", getOriginPrice(item)));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰
            tvOriginPrice.setVisibility(View.VISIBLE);
        } else {
            tvOriginPrice.setVisibility(View.GONE);
        }

        // MessageFormat formats the double with the default locale's number format, so 100.0 shows
        // as 100 and large values gain grouping separators.
        String price = MessageFormat.format("{0}", getFinalPrice(item));
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setTextSize(18);
        tvPrice.setText(price);

        // Both branches set all four styled views, so a recycled row never mixes selected and
        // unselected styling.
        if (isChecked(item)) {
            helper.setGone(R.id.iv_selected, true);
            helper.setBackgroundRes(R.id.ll_top, R.drawable.bg_dispatch_selected_company_name);
            helper.setBackgroundRes(R.id.cl_root, R.drawable.bg_dispatch_company_selector);
            helper.setTextColor(R.id.tv_name, AppContext.getColor(R.color.color_B2FFFFFF));
        } else {
            helper.setGone(R.id.iv_selected, false);
            helper.setBackgroundRes(R.id.ll_top, R.drawable.bg_dispatch_normal_company_name);
            helper.setBackgroundRes(R.id.cl_root, R.drawable.bg_dispatch_normal_company_selector);
            helper.setTextColor(R.id.tv_name, AppContext.getColor(R.color.color_B2001A32));
        }

        ImageView ivLogo = helper.getView(R.id.iv_company);
        // A corner radius equal to the 17dp image size draws the logo as a circle.
        ImageLoader2.loadImage(ImageLoadConfig
                .newBuilder()
                .setHeight(DensityUtils.dp2px(17))
                .setWidth(DensityUtils.dp2px(17))
                .setTransformation(new RoundedCorners(DensityUtils.dp2px(17)))
                .setErrorResId(R.drawable.kd100_loading_fail)
                .setPlaceholderResId(R.drawable.kd100_loading_fail)
                .setTarget(ivLogo)
                .setUrl(item.getLogo())
                .setContext(AppContext.getContext())
                .build());

        bindArrivalDay(helper, item);
    }

    /**
     * Shows the arrival-day text only when it is non-empty and hides the view otherwise; a
     * subclass can override this to source the tip differently.
     */
    protected void bindArrivalDay(BaseViewHolder helper, GlobalCompanyBean item) {
        if (StringUtils.isNotEmpty(item.getArrivalDay())) {
            helper.setText(R.id.tv_weight_tips, item.getArrivalDay());
            helper.setGone(R.id.tv_weight_tips, true);
        } else {
            helper.setGone(R.id.tv_weight_tips, false);
        }
    }

    /**
     * A subclass returning false hides the cheapest label, leaving the slot INVISIBLE for cheap
     * items that have no higher-priority label.
     */
    protected boolean showCheapTag() {
        return true;
    }
}
