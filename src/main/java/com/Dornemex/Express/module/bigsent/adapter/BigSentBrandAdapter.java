/*
 * Binds big-item express brands into card rows showing name, logo, a corner label, current and
 * struck-through original price, weight notes and a selected style. convert sets the name and the
 * unsupported overlay, then bindDetails fills the rest, ending with bindWeightTips. Most decisions
 * go through small protected hooks for label text, recommended, cheapest, selected, supported,
 * prices and name, so a subclass can change what a row shows without rewriting the binding. Two
 * adapter-wide flags, showSinglePrice and showPriceHint, change through setters that redraw every
 * row.
 */
package com.Dornemex.Express.module.bigsent.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

import com.eltara.util.screen.DensityUtils;

import com.eltara.util.number.NumberUtils;

import com.eltara.text.StringUtils;

import com.eltara.util.AppContext;

public class BigSentBrandAdapter extends BaseQuickAdapter<ExpressBrandBean, BaseViewHolder> {

    public BigSentBrandAdapter(@Nullable List<ExpressBrandBean> data) {
        super(R.layout.item_big_sent_company_layout, data);
    }

    /**
     * When true, a selected item with a positive consignee price shows only that price; see
     * isSinglePriceItem.
     */
    boolean showSinglePrice = false;

    /**
     * Controls tv_price_hint for rows that are not in single-price mode.
     */
    boolean showPriceHint = false;

    /**
     * The label is chosen in priority order. Single-price rows hide it. Otherwise a non-empty tag
     * wins, then 推荐 for recommended items, then 最便宜 for cheapest items. The cheapest label appears
     * only if shouldShowCheapestHint allows it, and this class returns false there. INVISIBLE
     * keeps the label's space reserved, so rows keep the same layout.
     */
    private void bindDetails(BaseViewHolder holder, ExpressBrandBean item) {
        TextView tvLabel = holder.getView(R.id.tv_label);

        // 先处理文案
        // 单个价格，不展示角标
        if (isSinglePriceItem(item)) {
            tvLabel.setVisibility(View.INVISIBLE);
        }
        // 有文案展示，，否则走默认逻辑
        else if (StringUtils.isNotEmpty(getLabelText(item))) {
            holder.setText(R.id.tv_label, getLabelText(item));
            tvLabel.setVisibility(View.VISIBLE);
        }
        // 默认展示推荐
        else if (isRecommended(item)) {
            holder.setText(R.id.tv_label, "推荐");
            tvLabel.setVisibility(View.VISIBLE);
        }
        else if (isCheapest(item)) {
            if (shouldShowCheapestHint()) {
                holder.setText(R.id.tv_label, "最便宜");
                tvLabel.setVisibility(View.VISIBLE);
            } else {
                tvLabel.setVisibility(View.INVISIBLE);
            }

        }
        else {
            tvLabel.setVisibility(View.INVISIBLE);
        }


        boolean isSinglePrice = isSinglePriceItem(item);

        TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
        // Single-price rows put the consignee price in the price view and hide both the original
        // price and the hint.
        if (isSinglePrice) {
            tvOriginPrice.setVisibility(View.GONE);
            holder.<TextView>getView(R.id.tv_price_hint).setVisibility(View.GONE);
            String originPriceStr = MessageFormat.format("{0}", item.getConsigneePrice());
            TextView tvPrice = holder.getView(R.id.tv_price);
            tvPrice.setTextSize(18);
            tvPrice.setText(originPriceStr);
        } else {
            // 两者都有值，且不相等，则展示原价
            if (getOriginPrice(item) > 0 && getPrice(item) != getOriginPrice(item)) {
                tvOriginPrice.setText(MessageFormat.format("{0}元", getOriginPrice(item)));
                // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing
                // set.
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOriginPrice.setVisibility(View.VISIBLE);
            } else {
                // 其余情况，均不展示
                tvOriginPrice.setVisibility(View.GONE);
            }

            String priceStr = MessageFormat.format("{0}", getPrice(item));
            TextView tvPrice = holder.getView(R.id.tv_price);
            tvPrice.setTextSize(18);
            tvPrice.setText(priceStr);

            holder.<TextView>getView(R.id.tv_price_hint).setVisibility(isShowPriceHint() ? View.VISIBLE : View.GONE);
        }


        // 根据选中状态设置样式
        if (isSelected(item)) {
            // In this holder, setGone(id, true) makes the view visible, so the selected item shows
            // iv_selected.
            holder.setGone(R.id.iv_selected, true);
            holder.setBackgroundRes(R.id.ll_top, R.drawable.bg_dispatch_selected_company_name);
            holder.setBackgroundRes(R.id.cl_root, R.drawable.bg_dispatch_company_selector);
            holder.setTextColor(R.id.tv_name, AppContext.getColor(R.color.color_B2FFFFFF));

        } else {
            holder.setGone(R.id.iv_selected, false);
            holder.setBackgroundRes(R.id.ll_top, R.drawable.bg_dispatch_normal_company_name);
            holder.setBackgroundRes(R.id.cl_root, R.drawable.bg_dispatch_normal_company_selector);
            holder.setTextColor(R.id.tv_name, AppContext.getColor(R.color.color_B2001A32));
        }

        // The weight line appears when there is an over-weight price or a first weight above 1 kg.
        // For example, first weight "2" and over-weight "5" give 首重2kg，续重¥5/kg, while first weight
        // "1" gives only 续重¥5/kg. The first-weight test is repeated so the separator is added only
        // when both parts are present.
        if (StringUtils.isNotEmpty(item.getOverWeightPrice()) || (item.getFirstWeight() != null && NumberUtils.parseDouble(item.getFirstWeight()) > 1)) {
            StringBuilder subSidyBuilder = new StringBuilder();
            if (item.getFirstWeight() != null && NumberUtils.parseDouble(item.getFirstWeight()) > 1) {
                subSidyBuilder.append(String.format("首重%skg", item.getFirstWeight()));
            }
            if (StringUtils.isNotEmpty(item.getOverWeightPrice())) {
                if (item.getFirstWeight() != null && NumberUtils.parseDouble(item.getFirstWeight()) > 1) {
                    subSidyBuilder.append("，");
                }
                subSidyBuilder.append(java.text.MessageFormat.format("续重¥{0}/kg", item.getOverWeightPrice()));
            }
            holder.setText(R.id.tv_over_weight_price, subSidyBuilder.toString());
            holder.setGone(R.id.tv_over_weight_price, true);
        } else {
            holder.setGone(R.id.tv_over_weight_price, false);
        }


        // The logo loads at 17 dp square with a 17 dp corner radius, which draws it round. The
        // same fallback image is used while loading and on error.
        ImageView itemImg = holder.<ImageView>getView(R.id.iv_company);
        ImageLoader2.load(ImageLoadConfig.builder()
                .height(DensityUtils.dp2px(17))
                .width(DensityUtils.dp2px(17))
                .transform(new RoundedCorners(DensityUtils.dp2px(17)))
                .placeholder(R.drawable.kd100_loading_fail)
                .error(R.drawable.kd100_loading_fail)
                .into(itemImg).url(item.getLogo())
                .context(AppContext.getContext())
                .build());

        bindWeightTips(holder, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExpressBrandBean item) {
        String companyName = getCompanyName(item);
        holder.setText(R.id.tv_name, companyName);
        // 不支持的快递公司显示遮罩
        if (!isSupported(item)) {
            // Both branches set the mask, so a recycled row never keeps the previous item's
            // overlay.
            holder.setGone(R.id.view_not_support, true);
        } else {
            holder.setGone(R.id.view_not_support, false);
        }

        bindDetails(holder, item);


    }


    protected String getLabelText(ExpressBrandBean item) {
        return item.getTag();
    }

    protected boolean isRecommended(ExpressBrandBean item) {
        return item.getRecommend() == 1;
    }

    protected boolean isCheapest(ExpressBrandBean item) {
        return item.getCheap() == 1;
    }

    /**
     * Selection is read from the bean's isDisabled flag. Both the selected style and single-price
     * mode depend on it.
     */
    protected boolean isSelected(ExpressBrandBean item) {
        return item.isDisabled();
    }

    protected boolean isSupported(ExpressBrandBean item) {
        return item.isUseableFlag();
    }

    /**
     * The origin price arrives as a string and is parsed here. The comparisons in bindDetails use
     * this parsed value.
     */
    protected double getOriginPrice(ExpressBrandBean item) {
        return NumberUtils.parseDouble(item.getOriginPrice());
    }

    protected double getPrice(ExpressBrandBean item) {
        return item.getPrice();
    }

    protected String getCompanyName(ExpressBrandBean item) {
        return item.getBrandName();
    }

    /**
     * All rows are redrawn because the flag changes which rows use single-price mode.
     */
    public void setShowSinglePrice(boolean showSinglePrice) {
        this.showSinglePrice = showSinglePrice;
        notifyDataSetChanged();
    }

    protected boolean shouldShowCheapestHint() {
        return false;
    }

    /**
     * All three conditions must hold: the item is selected (isDisabled), its consignee price is
     * above zero, and showSinglePrice is on.
     */
    protected boolean isSinglePriceItem(ExpressBrandBean item) {
        return item.isDisabled() && item.getConsigneePrice() > 0 && showSinglePrice;
    }

    /**
     * All rows are redrawn so every non-single-price row updates its hint visibility.
     */
    public void setShowPriceHint(boolean showPriceHint) {
        this.showPriceHint = showPriceHint;
        notifyDataSetChanged();
    }

    protected boolean isShowPriceHint() {
        return showPriceHint;
    }

    /**
     * Shows the weight remark when it is non-empty and hides the view otherwise. It is public, so
     * it can also be called outside bindDetails.
     */
    public void bindWeightTips(BaseViewHolder holder, ExpressBrandBean item) {
        if (StringUtils.isNotEmpty(item.getWeightRemark())) {
            holder.setText(R.id.tv_weight_tips, item.getWeightRemark());
            holder.setGone(R.id.tv_weight_tips, true);
        } else {
            holder.setGone(R.id.tv_weight_tips, false);
        }
    }
}
