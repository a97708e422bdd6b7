/*
 * Binds big-item express brands into item_select_all_company rows. Each row shows a logo, a
 * shortened name, the price with a smaller currency sign, subsidy text, over-weight price,
 * delivery time, a weight range label and a checkbox. An adapter-wide isLoading flag, set through
 * setLoading, switches rows into a spinner state that hides prices. Every bound item is also
 * recorded in brandMap under its sign, and a later item with the same sign replaces the earlier
 * one. Clicks on cl_root, tv_cost_detail and smfl_service_type are registered as child clicks.
 */
package com.Dornemex.Express.module.bigsent.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.express.CircleLoadingView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.eltara.util.number.NumberUtils;

import com.eltara.text.StringUtils;

import com.eltara.util.screen.DensityUtils;

/**
 * 大件发快递品牌 adapter
 */
public class SelectBigSentCompanyAdapter extends BaseQuickAdapter<ExpressBrandBean, BaseViewHolder> {

    /**
     * Filled only inside convert, so it holds the items that have been bound rather than the whole
     * data list.
     */
    private Map<String, ExpressBrandBean> brandMap = new HashMap<>();
    /**
     * Read in convert for every row. The setter does not redraw, so a change shows only after rows
     * are bound again.
     */
    private boolean isLoading;

    public SelectBigSentCompanyAdapter(@Nullable List<ExpressBrandBean> data) {
        super(R.layout.item_select_all_company, data);
    }

    /**
     * Payway 1 or 2 yields 先寄 plus the origin price and a cash-back part; for example, origin "30"
     * gives 先寄￥30,返现￥ followed by the coupon price. Any other payway yields 平台补贴￥ with the coupon
     * price. convert calls this only when payway is 0 or 3, so only the second form reaches the
     * screen.
     */
    private String getSubsidyText(ExpressBrandBean pr) {
        String couponPrice = String.valueOf(pr.getCouponPrice());
        boolean isScanPay = pr.getPayway() == 1 || pr.getPayway() == 2;
        String couponText = "返现￥" + couponPrice;
        return isScanPay ? MessageFormat.format("先寄￥{0},{1}", String.valueOf(pr.getOriginPrice()), couponText) : MessageFormat.format("平台补贴￥{0}", couponPrice);
    }

    /**
     * Returns null when there is no over-weight price or it parses as zero; convert then hides the
     * detail line and centres the price. Otherwise the ¥-prefixed amount is coloured orange; for
     * example, "8" gives 续重¥8/kg with ¥8 highlighted.
     */
    private SpannableStringBuilder getOverWeightSpan(ExpressBrandBean pr) {
        if (pr.getOverWeightPrice() == null || NumberUtils.parseDouble(pr.getOverWeightPrice()) == 0) {
            return null;
        }
        String y = "¥" + pr.getOverWeightPrice();
        return SpanUtils.createColoredText(MessageFormat.format("续重¥{0}/kg", pr.getOverWeightPrice()), y, AppContext.getColor(R.color.orange_FF6411));
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpressBrandBean item) {
        TextView tvPrice = holder.getView(R.id.tv_cost_price);

        ImageView item_img = holder.<ImageView>getView(R.id.civ_company_logo);
        ImageLoader2.load(ImageLoadConfig.newBuilder()
                .into(item_img).url(item.getLogo())
                .context(mContext)
                .width(DensityUtils.dp2px(30))
                .height(DensityUtils.dp2px(30))
                .build());
        // Names longer than 6 characters are cut: "ABCDEFGH" becomes "ABCDEF...". A null or empty
        // name clears the view's text.
        if (StringUtils.isNotEmpty(item.getBrandName()) && item.getBrandName().length() > 6) {
            //字数大于6时，名字截取 并显式 ……
            holder.setText(R.id.tv_company_name, item.getBrandName().substring(0, 6) + "...");
        } else if (StringUtils.isNotEmpty(item.getBrandName()) && item.getBrandName().length() <= 6) {
            holder.setText(R.id.tv_company_name, item.getBrandName());
        } else {
            holder.setText(R.id.tv_company_name, "");
        }
        TextView tv_subsidy = holder.getView(R.id.tv_cost_detail);
        TextView tvComName = holder.getView(R.id.tv_company_name);
        TextView tvTime = holder.getView(R.id.tv_avg_time);
        ImageView selectImg = holder.getView(R.id.iv_select_state);
        // Registered for every row, whether or not the brand is usable.
        holder.addOnClickListener(R.id.cl_root);
        //处理不支持
        if (!item.isUseableFlag()) {//无效快递公司
            // Unusable brands show the view_com_bg overlay and get an unselected, non-clickable
            // item view. Usable ones reset both, which recycled rows need.
            holder.itemView.setSelected(false);
            holder.itemView.setClickable(false);
            holder.setBackgroundRes(R.id.tv_label, R.drawable.bg_company_label)
                    .setGone(R.id.view_com_bg, true);
        } else {
            holder.itemView.setSelected(true);
            holder.itemView.setClickable(true);
            holder.setBackgroundRes(R.id.tv_label, R.drawable.bg_company_label)
                    .setGone(R.id.view_com_bg, false);
        }
        selectImg.setVisibility(View.VISIBLE);

        // The delivery time line is shown on every row; its text falls back to a fixed notice
        // further down when getTotalAvg is empty.
        holder.setGone(R.id.tv_avg_time, true);
        holder.setTextColor(R.id.tv_cost_price, AppContext.getColor(R.color.orange_FF6411));
        holder.setTextColor(R.id.tv_company_name, AppContext.getColor(R.color.black_333));
        // Pins the time under the name, and the name 22 dp below the content top. A value of -1
        // clears the bottom constraint. These constraints are reset on every bind because the
        // price view's constraints vary per item below.
        ConstraintLayout.LayoutParams timeLayoutParams = (ConstraintLayout.LayoutParams) tvTime.getLayoutParams();
        timeLayoutParams.topToBottom = R.id.tv_company_name;
        timeLayoutParams.bottomToBottom = -1;
        tvTime.setLayoutParams(timeLayoutParams);
        ConstraintLayout.LayoutParams comNameLayoutParams = (ConstraintLayout.LayoutParams) tvComName.getLayoutParams();
        comNameLayoutParams.topToTop = R.id.cl_company_content;
        comNameLayoutParams.bottomToBottom = -1;
        comNameLayoutParams.topMargin = DensityUtils.dp2px(22);
        tvComName.setLayoutParams(comNameLayoutParams);

        holder.itemView.setClickable(item.isUseableFlag());
        // Builds ¥ plus the price, colours the price part orange, and shrinks the first character,
        // the ¥, to 12 dp.
        String y = String.valueOf(item.getPrice());
        String priceText = MessageFormat.format("¥{0}", String.valueOf(item.getPrice()));
        SpannableStringBuilder span = SpanUtils.createColoredText(priceText, y, AppContext.getColor(R.color.orange_FF6411));
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 缩小货币符号
        tvPrice.setText(span);
        //刷新
        CircleLoadingView pbLoading = holder.getView(R.id.pb_loading);
        // Loading rows run the spinner and hide the current price, coupon block, original price
        // and over-weight detail.
        if (isLoading) {
            pbLoading.startAnimation(400);
            holder.setGone(R.id.pb_loading, true);
            holder.setGone(R.id.tv_cost_price, false); //现价
            holder.setGone(R.id.cl_coupon, false);
            holder.setGone(R.id.tv_origin_price, false);
            holder.setGone(R.id.tv_cost_calculate_detail, false);
        } else {// 是否有补贴价格
            // The coupon layout applies only with a positive coupon price and payway 0 or 3. For
            // unusable items, this branch updates only the spinner and the subsidy text.
            if (item.getCouponPrice() > 0 && (item.getPayway() == 0 || item.getPayway() == 3)) {
                pbLoading.stopAnimation();
                holder.setGone(R.id.pb_loading, false);
                holder.addOnClickListener(R.id.tv_cost_detail);
                holder.setText(R.id.tv_cost_detail, getSubsidyText(item));
                if (item.isUseableFlag()) {
                    holder.setGone(R.id.tv_cost_price, true); //现价
                    holder.setGone(R.id.cl_coupon, true); //补贴价
                    holder.setGone(R.id.tv_cost_calculate_detail, true);

                    // Anchors the price 23 dp below the content top instead of centring it, making
                    // room for the lines beneath it.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
                    layoutParams.topToTop = R.id.cl_company_content;
                    layoutParams.bottomToBottom = -1;
                    layoutParams.topMargin = DensityUtils.dp2px(23);
                    tvPrice.setLayoutParams(layoutParams);
                }
            } else {
                pbLoading.stopAnimation();
                holder.setGone(R.id.tv_cost_price, true); //现价
                holder.setGone(R.id.pb_loading, false);
                holder.setGone(R.id.cl_coupon, false);
            }
        }

        // 展示续重
        SpannableStringBuilder overWeightSpan = getOverWeightSpan(item);
        // This block runs after the coupon block and sets the price constraints again, so its
        // choice is final. Without an over-weight price, the price is centred in
        // cl_company_content and the detail line is hidden, even if the coupon branch showed it.
        // With one, the price sits 23 dp from the top.
        if (overWeightSpan == null) {
            holder.setGone(R.id.tv_cost_calculate_detail, false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
            layoutParams.topToTop = R.id.cl_company_content;
            layoutParams.bottomToBottom = R.id.cl_company_content;
            layoutParams.topMargin = 0;
            tvPrice.setLayoutParams(layoutParams);
        } else {
            holder.setGone(R.id.tv_cost_calculate_detail, true);
            holder.setText(R.id.tv_cost_calculate_detail, overWeightSpan);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
            layoutParams.topToTop = R.id.cl_company_content;
            layoutParams.bottomToBottom = -1;
            layoutParams.topMargin = DensityUtils.dp2px(23);
            tvPrice.setLayoutParams(layoutParams);
        }

        if (StringUtils.isEmpty(item.getTotalAvg())) {
            holder.setText(R.id.tv_avg_time, "送达时间以快递公司服务为准");
        } else {
            holder.setText(R.id.tv_avg_time, item.getTotalAvg());
        }

        // 展示适用重量范围
        if (StringUtils.isNotEmpty(item.getWeightStart()) && StringUtils.isNotEmpty(item.getWeightEnd())) {
            // Both ends must be non-empty; for example, "30" and "60" give 适合30~60kg. Otherwise
            // the label is hidden.
            holder.setText(R.id.tv_label, "适合" + item.getWeightStart() + "~" + item.getWeightEnd() + "kg");
            holder.setGone(R.id.tv_label, true);
        } else {
            holder.setGone(R.id.tv_label, false);
        }

        if (item.isDisabled()) {
            // The item whose isDisabled flag is set gets the checked box.
            holder.setImageResource(R.id.iv_select_state, R.drawable.checkbox_checked);
            holder.setGone(R.id.smfl_service_type, false);
        } else {
            holder.setImageResource(R.id.iv_select_state, R.drawable.checkbox_unchecked);
        }

        holder.addOnClickListener(R.id.smfl_service_type);
        // The service type view is hidden on every row, whatever ran above, but its click stays
        // registered.
        holder.setGone(R.id.smfl_service_type, false);

        // HashMap accepts a null key, so items without a sign share a single entry.
        brandMap.put(item.getSign(), item);

        // The original price is struck through only when the row is not loading and the parsed
        // origin exceeds the price. For example, origin "30" with price 25 shows ¥30.0, because %s
        // on a double prints 30.0. Here the strike flag is added to the paint's existing flags.
        double originPrice = NumberUtils.parseDouble(item.getOriginPrice());
        double price = item.getPrice();
        if (isLoading) {
            holder.setVisible(R.id.tv_origin_price, false);
        } else if (originPrice > price) {
            TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
            holder.setVisible(R.id.tv_origin_price, true)
                    .setText(R.id.tv_origin_price, String.format("¥%s", originPrice));
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.setVisible(R.id.tv_origin_price, false);
        }
    }

    /**
     * Returns the field itself, so callers see later binds.
     */
    public Map<String, ExpressBrandBean> getBrandMap() {
        return brandMap;
    }

    /**
     * Affects both the spinner block and the original-price check in convert.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
