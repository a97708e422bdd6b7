/*
 * Binds each courier company row of a selectable list: logo, name, delivery-time text, price with
 * an optional discount line, first and continued weight pricing, a label, a struck-through line
 * price and, for selected rows with several services, a row of service-type chips. convert reads
 * an AllCompanyBean and, through bindServiceTypes, also writes derived prices and the chosen
 * service back into that bean, so what is shown and the bean state stay coupled. The loading flag
 * set by setLoading swaps prices for a spinner; it is read only during binding, so it shows after
 * the next refresh. Every bound item is recorded in a map keyed by its company code.
 */
package com.Dornemex.Express.module.returnsent.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * 选择快递公司列表Adapter 用于可用快递公司的展示
 */
public class SelectReturnSentCompanyAdapter extends BaseQuickAdapter<AllCompanyBean, BaseViewHolder> {

    // 存储 快递公司编码为key 对象为value
    private Map<String, AllCompanyBean> companyMap = new HashMap<>();

    /**
     * When true, convert shows the spinner in place of the price views and bindServiceTypes hides
     * the cost detail; the flag only takes effect when rows are rebound.
     */
    private boolean loading;
    /**
     * Hands the row layout to the base adapter; the list may be null per its annotation.
     */
    public SelectReturnSentCompanyAdapter(@Nullable List<AllCompanyBean> data) {
        super(R.layout.item_retrun_select_all_company, data);
    }

    /**
     * 绑定服务类型选项
     */
    private void bindServiceTypes(AllCompanyBean allCompanyBean, BaseViewHolder helper, SupportMaxLineFlowLayout flContainer) {
        // With no service options, no chip is inflated and the container is left as it is.
        if (allCompanyBean.getServiceList() == null || allCompanyBean.getServiceList().isEmpty()) return;

        // Recycled holders reuse the same flow layout, so old chips are cleared before adding;
        // otherwise each rebind would append duplicates.
        flContainer.removeAllViews();
        for (DispatchServiceOption service : allCompanyBean.getServiceList()) {
            View serviceItemView = inflateServiceItem(flContainer);
            TextView tvServiceName = serviceItemView.findViewById(R.id.tv_service_name);
            // Chip text is the service name, three spaces, then "¥", the price from
            // StringUtils.formatPrice and the "起" suffix.
            String serviceNameText = MessageFormat.format("{0}   ¥{1}起",
                    service.getServiceTypeName(),
                    StringUtils.formatPrice(service.getPriceText()));
            tvServiceName.setText(new SpannableStringBuilder(serviceNameText));
            // The option is kept as the chip's tag so the click listener can recover the model
            // from a view alone.
            serviceItemView.setTag(service);
            // The view's selected state mirrors the model's checked flag; the click listener reads
            // it to ignore taps on the current choice.
            tvServiceName.setSelected(service.isChecked());

            // 选中状态处理
            if (service.isChecked()) {
                flContainer.setTag(R.id.tag_select_view, serviceItemView);
                allCompanyBean.setServicetype(service.getServiceType());
                allCompanyBean.setServiceTypeName(service.getServiceTypeName());
                // The stored total is the chip's price text, while the cost comes from
                // calculateCostPrice. For example, a priceInfo total of 15, coupon price 3 with a
                // coupon id set and discount "2" store a cost of "10.0".
                double totalPrice = NumberUtils.toDouble(service.getPriceText());
                allCompanyBean.setCostTotalPrice(String.valueOf(calculateCostPrice(allCompanyBean)));
                allCompanyBean.setTotalprice(String.valueOf(totalPrice));
                // The "起" suffix is dropped only when kdbest is "Y"; SpanUtils colours just the
                // amount part orange.
                String tvCostPriceText = MessageFormat.format("Y".equals(allCompanyBean.getKdbest()) ? "¥{0}" : "¥{0}起", StringUtils.formatPrice(allCompanyBean.getCostTotalPrice()));
                SpannableStringBuilder costPriceBuilder = SpanUtils.createColoredText(
                        tvCostPriceText,
                        StringUtils.formatPrice(allCompanyBean.getCostTotalPrice()), AppContext.getColor(R.color.orange_FF6411));
                // Only the first character, the "¥" sign, is shrunk to 12dp, because the last
                // argument makes the size density-independent.
                costPriceBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_cost_price, costPriceBuilder);
                // The cost detail appears only when not loading and a positive coupon price or
                // discount amount exists; in every other case it is hidden.
                if (!loading && (allCompanyBean.getCouponPrice() > 0 || NumberUtils.toDouble(allCompanyBean.getDisCountsAmount()) > 0)) {
                    helper.setText(R.id.tv_cost_detail, buildCostDetail(allCompanyBean));
                    helper.setGone(R.id.tv_cost_detail, true);
                } else {
                    helper.setGone(R.id.tv_cost_detail, false);
                }
            }
            // 点击事件
            tvServiceName.setOnClickListener(view -> {

                // Taps on the chip that is already selected change nothing.
                if (view.isSelected()) {
                    return;
                }
                // The container's tag holds the currently selected service view, and that view's
                // tag is its DispatchServiceOption (set while binding). Unchecking it here keeps at most
                // one checked service per company.
                Object tagView = flContainer.getTag(R.id.tag_select_view);
                // The instanceof check also covers the first tap, when no chip has been recorded
                // on the container yet.
                if (tagView instanceof View) {
                    View tagItemView = (View) tagView;
                    DispatchServiceOption tagService = (DispatchServiceOption) tagItemView.getTag();
                    tagService.setChecked(false);
                    tagItemView.setSelected(false);
                }
                DispatchServiceOption serviceTypeItem = (DispatchServiceOption) serviceItemView.getTag();
                serviceTypeItem.setChecked(true);

                allCompanyBean.setServicetype(serviceTypeItem.getServiceType());
                allCompanyBean.setServiceTypeName(serviceTypeItem.getServiceTypeName());
                tvServiceName.setSelected(true);
                flContainer.setTag(R.id.tag_select_view, serviceItemView);
                allCompanyBean.setSelected(true);
                // On tap the cost is the chip price minus the coupon price, e.g. "12" with coupon
                // 3 gives "9.0"; the next bind of the checked chip replaces it with
                // calculateCostPrice's result.
                double totalPrice = NumberUtils.toDouble(serviceTypeItem.getPriceText());
                double costTotalPrice = totalPrice - allCompanyBean.getCouponPrice();
                allCompanyBean.setCostTotalPrice(String.valueOf(costTotalPrice));
                allCompanyBean.setTotalprice(String.valueOf(totalPrice));
                // Rebinds every row so convert redraws the checkmark, chips and prices from the
                // updated bean.
                notifyDataSetChanged();
            });
            flContainer.addView(serviceItemView);
        }
        // Called once after all chips are added, so the layout works on the complete set.
        flContainer.relayoutToAlign();
    }

    /**
     * Without a service list, returns the stored costTotalPrice parsed, with no reductions.
     * Otherwise it starts from the first checked option that has priceInfo (0 if none), subtracts
     * the coupon price only when couponId is positive, and subtracts the discount amount when
     * positive; nothing stops the result going below zero.
     */
    private double calculateCostPrice(AllCompanyBean allCompanyBean) {
        double costTotalPrice = 0;
        if (allCompanyBean.getServiceList() != null && allCompanyBean.getServiceList().size() > 0) {
            for (DispatchServiceOption serviceTypeItem : allCompanyBean.getServiceList()) {
                if (serviceTypeItem.isChecked() && serviceTypeItem.getPriceInfo() != null) {
                    costTotalPrice = serviceTypeItem.getPriceInfo().getTotalPrice();
                    break;
                }
            }
        } else {
            return NumberUtils.toDouble(allCompanyBean.getCostTotalPrice());
        }
        if (allCompanyBean.getCouponId() > 0L) {
            costTotalPrice = costTotalPrice - allCompanyBean.getCouponPrice();
        }
        if (NumberUtils.toDouble(allCompanyBean.getDisCountsAmount()) > 0d) {
            costTotalPrice = costTotalPrice - NumberUtils.toDouble(allCompanyBean.getDisCountsAmount());
        }
        return costTotalPrice;
    }

    /**
     * The red packet is the coupon price plus the discount amount, e.g. 3 + "2", formatted as a price. A
     * "线下支付" label shows the pay-first text with cash back; any other label shows the platform
     * subsidy.
     */
    private String buildCostDetail(AllCompanyBean allCompanyBean) {
        // Coupon price and discount are summed before formatting; when the red packet is shown, at
        // least one of them is positive.
        double redPacketPrice = allCompanyBean.getCouponPrice() + NumberUtils.toDouble(allCompanyBean.getDisCountsAmount());
        String redPacketText = StringUtils.formatPrice(String.valueOf(redPacketPrice));
        boolean isOfflinePay = "线下支付".equalsIgnoreCase(allCompanyBean.getLabel());
        // 构造返现文案
        String extraText = "返现￥" + redPacketText;
        // The pay-first amount uses the stored totalprice string unformatted, unlike the red
        // packet which passes through formatPrice.
        String mainText = MessageFormat.format("先寄￥{0},{1}", String.valueOf(allCompanyBean.getTotalprice()), extraText);

        String blillText = MessageFormat.format("平台补贴￥{0}", redPacketText);
        return isOfflinePay ? (mainText) : blillText;
    }

    /**
     * Returns null when neither over-weight field is set, or when only the per-kg branch applies
     * and its price is empty; convert uses null to hide the detail and centre the price.
     */
    private @Nullable SpannableStringBuilder buildOverWeightText(AllCompanyBean allCompanyBean) {
        SpannableStringBuilder costPriceTextBuilder = null;
        if (allCompanyBean.getOverWeightPrice() != null || allCompanyBean.getOverTotalPrice() != null) {
            // The over total counts only when it is non-null and not exactly "0.0" or "0". For
            // example first weight "10" and over total "5" give "首重¥10+" and "续重¥5" on two lines,
            // both amounts red.
            if (allCompanyBean.getOverTotalPrice() != null && !"0.0".equals(allCompanyBean.getOverTotalPrice())
                    && !"0".equals(allCompanyBean.getOverTotalPrice())) {
                String tvCostPriceText = MessageFormat.format("首重¥{0}+" + "\n续重¥{1}", allCompanyBean.getFirstWeightPrice(), allCompanyBean.getOverTotalPrice());
                costPriceTextBuilder = SpanUtils.createColoredTexts(tvCostPriceText,
                        new String[]{"¥" + allCompanyBean.getFirstWeightPrice(), "¥" + allCompanyBean.getOverTotalPrice()},
                        new int[]{
                                AppContext.getColor(R.color.red_ff0000),
                                AppContext.getColor(R.color.red_ff0000)}
                );
            } else {
                // Falls back to the per-kg continued-weight price, shown as "续重¥{0}/kg" with the
                // amount red.
                if (StringUtils.isNotEmpty(allCompanyBean.getOverWeightPrice())) {
                    String tvCostPriceText = MessageFormat.format("续重¥{0}/kg", allCompanyBean.getOverWeightPrice());
                    costPriceTextBuilder = SpanUtils.createColoredText(tvCostPriceText,
                            "¥" + allCompanyBean.getOverWeightPrice(),
                            AppContext.getColor(R.color.red_ff0000));

                }
            }
        }
        return costPriceTextBuilder;
    }


    private View inflateServiceItem(SupportMaxLineFlowLayout parent) {
        // The parent supplies layout params but attachToRoot is false; bindServiceTypes adds the
        // view itself after wiring it.
        return LayoutInflater.from(mContext)
                .inflate(R.layout.item_company_service_type, parent, false);
    }

    /**
     * The line price is the first checked option's priceInfo total when a service list exists (0
     * if none qualifies), else the parsed linePrice; convert compares it with calculateCostPrice
     * to decide the strikethrough.
     */
    private double getOriginalPrice(AllCompanyBean allCompanyBean) {
        double totalPrice = 0;
        if (allCompanyBean.getServiceList() != null && allCompanyBean.getServiceList().size() > 0) {
            for (DispatchServiceOption serviceTypeItem : allCompanyBean.getServiceList()) {
                if (serviceTypeItem.isChecked() && serviceTypeItem.getPriceInfo() != null) {
                    totalPrice = serviceTypeItem.getPriceInfo().getTotalPrice();
                    break;
                }
            }
        } else {
            totalPrice = NumberUtils.toDouble(allCompanyBean.getLinePrice());
        }
        return totalPrice;
    }

    /**
     * 设置删除线样式
     */
    private void applyStrikeThrough(TextView textView) {
        // setFlags replaces all paint flags, so after the second call only strikethrough and
        // anti-alias are set.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 删除线并开启抗锯齿
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Steps run in a fixed order: usable or unusable layout, loading state, weight text, label,
     * selection and chips, then the line price. The weight-text block always rewrites
     * tv_cost_price constraints, so its constraints win over those set earlier in this method.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllCompanyBean item) {

        TextView tvCostPrice = helper.getView(R.id.tv_cost_price);

        // 快递公司 LOGO
        ImageLoader2.loadImage(ImageLoadConfig.newBuilder()
                .imageView((ImageView) helper.getView(R.id.civ_company_logo))
                .url(item.getLogo()).context(mContext)
                .width(DensityUtils.dp2px(30.0F)).height(DensityUtils.dp2px(30.0F))
                .build());

        // 快递公司名称
        helper.setText(R.id.tv_company_name, item.getName());

        TextView tvCalculateDetails = helper.getView(R.id.tv_cost_detail);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvAvgTime = helper.getView(R.id.tv_avg_time);
        ImageView ivIcon = helper.getView(R.id.iv_select_state);
        helper.addOnClickListener(R.id.cl_root);
        // Unusable rows show the unable message in grey, centre the name and price vertically in
        // cl_company_content, hide the checkmark and stop the row taking clicks.
        if (!item.isUseable()) {

            helper.setGone(R.id.tv_cost_calculate_detail, false);
            helper.setText(R.id.tv_cost_price, item.getUnableMsg());
            helper.setTextColor(R.id.tv_cost_price, AppContext.getColor(R.color.color_bebebe));
            helper.setTextColor(R.id.tv_company_name, AppContext.getColor(R.color.color_bebebe));
            helper.setGone(R.id.tv_avg_time, false);
            ConstraintLayout.LayoutParams nameLl = (ConstraintLayout.LayoutParams) tvCompanyName.getLayoutParams();
            nameLl.topToTop = R.id.cl_company_content;
            nameLl.bottomToBottom = R.id.cl_company_content;
            nameLl.topMargin = 0;
            tvCompanyName.setLayoutParams(nameLl);
            ivIcon.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.tv_cost_detail, false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
            layoutParams.topToTop = R.id.cl_company_content;
            layoutParams.bottomToBottom = R.id.cl_company_content;
            layoutParams.topMargin = 0;
            tvCostPrice.setLayoutParams(layoutParams);
            helper.itemView.setSelected(false);
            helper.itemView.setClickable(false);
            helper.itemView.setBackgroundColor(AppContext.getColor(R.color.white_168));
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_avg_time, true);
            helper.setTextColor(R.id.tv_cost_price, AppContext.getColor(R.color.orange_FF6411));
            helper.setTextColor(R.id.tv_company_name, AppContext.getColor(R.color.black_333));
            ConstraintLayout.LayoutParams avgTimeLayoutParams = (ConstraintLayout.LayoutParams) tvAvgTime.getLayoutParams();
            avgTimeLayoutParams.topToBottom = R.id.tv_company_name;
            // -1 is ConstraintLayout's UNSET value; clearing the bottom anchor lets the time text
            // sit just under the name instead of being centred.
            avgTimeLayoutParams.bottomToBottom = -1;
            tvAvgTime.setLayoutParams(avgTimeLayoutParams);

            ConstraintLayout.LayoutParams lcl = (ConstraintLayout.LayoutParams) tvCompanyName.getLayoutParams();
            lcl.topToTop = R.id.cl_company_content;
            lcl.bottomToBottom = -1;
            lcl.topMargin = DensityUtils.dp2px(22.0F);
            tvCompanyName.setLayoutParams(lcl);
            helper.itemView.setClickable(true);
            // Usable rows show the cost without "起"; for a selected multi-service row
            // bindServiceTypes later replaces this text.
            SpannableStringBuilder costPriceBuilder = SpanUtils.createColoredText(
                    MessageFormat.format("¥{0}", StringUtils.formatPrice(item.getCostTotalPrice())),
                    StringUtils.formatPrice(item.getCostTotalPrice()), AppContext.getColor(R.color.orange_FF6411));
            costPriceBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCostPrice.setText(costPriceBuilder);
        }

        CircleLoadingView pbLoading = helper.getView(R.id.pb_loading);
        // While loading, price, detail, line price and weight detail are hidden; the weight detail
        // can be shown again below when buildOverWeightText returns text.
        if (loading) {
            pbLoading.startAnimation(400);
            helper.setGone(R.id.pb_loading, true);
            helper.setGone(R.id.tv_cost_price, false);
            helper.setGone(R.id.tv_cost_detail, false);
            helper.setGone(R.id.tv_origin_price, false);
            helper.setGone(R.id.tv_cost_calculate_detail, false);
        } else {
            // A coupon or discount sets the detail text and its click for every row, but only
            // usable rows make the price, detail and weight detail visible.
            if (item.getCouponPrice() > 0.0 || NumberUtils.toDouble(item.getDisCountsAmount()) > 0.0) {

                // 展示红包详情
                pbLoading.stopAnimation();
                helper.setGone(R.id.pb_loading, false);
                helper.addOnClickListener(R.id.tv_cost_detail);
                helper.setText(R.id.tv_cost_detail, buildCostDetail(item));
                if (item.isUseable()) {
                    helper.setGone(R.id.tv_cost_price, true);
                    helper.setGone(R.id.tv_cost_detail, true);
                    helper.setGone(R.id.tv_cost_calculate_detail, true);

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
                    layoutParams.topToTop = R.id.cl_company_content;
                    layoutParams.bottomToBottom = -1;
                    layoutParams.topMargin = DensityUtils.dp2px(23.0F);
                    tvCostPrice.setLayoutParams(layoutParams);
                }


            } else {
                pbLoading.stopAnimation();
                helper.setGone(R.id.tv_cost_price, true);
                helper.setGone(R.id.pb_loading, false);
                helper.setGone(R.id.tv_cost_detail, false);
            }
        }

        // 首重/续重 显示文案
        SpannableStringBuilder costPriceTextBuilder = buildOverWeightText(item);
        // No weight text: the price is centred vertically; otherwise it is pinned 23dp from the
        // top with the weight detail shown.
        if (costPriceTextBuilder == null) {
            helper.setGone(R.id.tv_cost_calculate_detail, false);
            ConstraintLayout.LayoutParams  lcl = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
            lcl.topToTop = R.id.cl_company_content;
            lcl.bottomToBottom = R.id.cl_company_content;
            lcl.topMargin = 0 ;
            tvCostPrice.setLayoutParams(lcl);
        } else {

            helper.setGone(R.id.tv_cost_calculate_detail, true);
            helper.setText(R.id.tv_cost_calculate_detail, costPriceTextBuilder);
            ConstraintLayout.LayoutParams  lcl = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
            lcl.topToTop = R.id.cl_company_content;
            lcl.bottomToBottom = -1;
            lcl.topMargin = DensityUtils.dp2px(23.0F);
            tvCostPrice.setLayoutParams(lcl);
        }

        // City delivery uses a fixed same-day text; other rows use totalAvg, or a default text
        // when it is empty.
        if (item.isCitySent()) {
            helper.setText(R.id.tv_avg_time, "现在取件 当日送达");
        } else {
            //没有时效时显示默认文案
            if (StringUtils.isEmpty(item.getTotalAvg())) {
                helper.setText(R.id.tv_avg_time, "送达时间以快递公司服务为准");
            } else {
                helper.setText(R.id.tv_avg_time, item.getTotalAvg());
            }
        }

        // Label priority: when kdbest is "Y" only kdbestTime is considered; otherwise the service
        // label, then the third-party time. Each needs a usable row, and setVisible keeps the
        // label's space when hidden.
        if ("Y".equals(item.getKdbest())) {
            if (StringUtils.isNotEmpty(item.getKdbestTime()) && item.isUseable()) {
                helper.setVisible(R.id.tv_label, true);
                helper.setText(R.id.tv_label, item.getKdbestTime());
            } else {
                helper.setVisible(R.id.tv_label, false);
            }
        } else if (StringUtils.isNotEmpty(item.getServiceLabel()) && item.isUseable()) {//服务标签
            helper.setVisible(R.id.tv_label, true);
            helper.setText(R.id.tv_label, item.getServiceLabel());
        } else if (StringUtils.isNotEmpty(item.getThirdTime()) && item.isUseable()) { // 第三方时效标签
            helper.setVisible(R.id.tv_label, true);
            helper.setText(R.id.tv_label, item.getThirdTime());
        } else {
            helper.setVisible(R.id.tv_label, false);
        }

        if (item.isSelected()) {
            //选中状态
            helper.setImageResource(R.id.iv_select_state, R.drawable.checkbox_checked);

            // kdbest 为 N 且有多个服务类型时才展示子服务项
            boolean isMultiService = "N".equals(item.getKdbest()) && item.getServicecount() > 1 && item.getServiceList() != null && item.getServiceList().size() > 1;
            if (isMultiService) {
                SupportMaxLineFlowLayout flContainer = helper.getView(R.id.smfl_service_type);
                bindServiceTypes(item, helper, flContainer);
                helper.setGone(R.id.smfl_service_type, true);
            } else {
                helper.setGone(R.id.smfl_service_type, false);
            }
        } else {
            helper.setImageResource(R.id.iv_select_state, R.drawable.checkbox_unchecked);
        }

        // 服务类型区域点击
        helper.addOnClickListener(R.id.smfl_service_type);

        // 仅展示时 kdbest 不为 Y 才显示子服务项
        if (item.isJustShow()) {
            if (!"Y".equals(item.getKdbest())) {
                helper.setGone(R.id.smfl_service_type, true);
            } else {
                helper.setGone(R.id.smfl_service_type, false);
            }
        } else {
            helper.setGone(R.id.smfl_service_type, false);
        }
        // Keyed by kuaidiCom, so a later bind with the same code replaces the entry; entries are
        // only added during binding.
        companyMap.put(item.getKuaidiCom(), item);

        // 划线价格处理
        double linePrice = getOriginalPrice(item);
        double costTotalPrice = calculateCostPrice(item);
        if (loading) {
            helper.setVisible(R.id.tv_origin_price, false);
        } else if (linePrice > costTotalPrice) {
            TextView tvOrigin = helper.getView(R.id.tv_origin_price);
            helper.setVisible(R.id.tv_origin_price, true).setText(R.id.tv_origin_price, String.format("¥%s", linePrice));
            // ORs in the strikethrough flag so flags already on the paint, such as anti-alias, are
            // kept.
            tvOrigin.getPaint().setFlags(tvOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setVisible(R.id.tv_origin_price, false);
        }
    }

    /**
     * Returns the adapter's own map, so callers see entries added by later binds.
     */
    public Map<String, AllCompanyBean> getCompanyMap() {
        return companyMap;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Callback contract with one method that receives a company bean.
     */
    public interface OnCompanyClickListener {
        void onCompanyClick(AllCompanyBean companyBean);
    }
}
