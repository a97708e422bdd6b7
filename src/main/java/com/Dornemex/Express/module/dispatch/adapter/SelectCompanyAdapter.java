/*
 * Binds each courier company row in a selection list: the logo, the name, availability styling,
 * the price with a struck-through total, a coupon line, the estimated time, a label icon, the
 * checkbox and an expandable flow of service-type chips. The `loading` flag, set through
 * setLoading, replaces the price area with a spinner on every bind. Chips built by
 * fillServiceTypes write the chosen service and recomputed prices back into the AllCompanyBean,
 * then call notifyDataSetChanged, so the next bind redraws from the updated bean. Each bound bean
 * is recorded in a map keyed by its courier code, and coupon taps go to an optional
 * CouponClickListener.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Raw BaseQuickAdapter whose items are cast to AllCompanyBean in convert, so a list entry of any
 * other type throws ClassCastException when its row binds.
 */
public class SelectCompanyAdapter extends BaseQuickAdapter {
    /**
     * Filled by bindCompany each time a row binds, so it holds only companies that have been bound
     * at least once. A repeated courier code replaces the earlier bean, and this class never
     * removes entries.
     */
    private Map<String, AllCompanyBean> companies = new HashMap<>();
    /**
     * May be null; the chip coupon click checks for null before forwarding.
     */
    CouponClickListener listener;
    /**
     * Read on every bind; setLoading does not refresh rows itself, so the caller must notify the
     * adapter for the change to show.
     */
    private boolean loading;

    /**
     * Library bind callback, which delegates everything to bindCompany.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCompany(helper, (AllCompanyBean) item);
    }

    /**
     * Returns the live field, so callers see later puts and can change the map the adapter writes
     * to.
     */
    public Map<String, AllCompanyBean> getCompanies() {
        return companies;
    }

    /**
     * Every row inflates item_select_all_company, and the given list becomes the adapter's data.
     */
    public SelectCompanyAdapter(List data) {
        super(R.layout.item_select_all_company, data);
    }

    /**
     * 渲染公司
     */
    protected void bindCompany(BaseViewHolder helper, AllCompanyBean item) {
        //公司
        ImageLoader.load(DefaultOptions.failOptions()
                .setImageView((ImageView) helper.getView(R.id.civ_company_logo))
                .setUrl(item.getLogo())
                .setContext(mContext)
                .setWidth(DensityUtils.dp(30f))
                .setHeight(DensityUtils.dp(30f))
                .build());
        helper.setText(R.id.tv_company_name, item.getName());//公司名字
        TextView tvCon = helper.getView(R.id.tv_cost_detail);//优惠券信息
        TextView tvCost = helper.getView(R.id.tv_cost_price);//价格详情
        TextView tvName = helper.getView(R.id.tv_company_name);//公司名字
        TextView tvTime = helper.getView(R.id.tv_avg_time);//预计时间
        ImageView ivSelect = helper.getView(R.id.iv_select_state);//是否选中某个公司
        // Registers the whole row with the library's child-click mechanism, so the owner's
        // child-click listener receives row taps.
        helper.addOnClickListener(R.id.cl_root);
        // 不可用的，灰色显示

        if (!item.isUseable()) {
            // Unavailable company: the price slot shows the unable message, and the name and price
            // turn grey.
            helper.setText(R.id.tv_cost_price, item.getUnableMsg());
            helper.setTextColor(R.id.tv_cost_price, AppContext.getColor(R.color.color_bebebe));
            helper.setTextColor(R.id.tv_company_name, AppContext.getColor(R.color.color_bebebe));
            // In BaseViewHolder the second argument of setGone means visible: true shows the view
            // and false makes it GONE.
            helper.setGone(R.id.tv_avg_time, false);
            // Rows are recycled, so each branch must reset every constraint it touches. Here the
            // name is centred vertically in cl_company_content, undoing the top-pinned layout an
            // available row would have left.
            ConstraintLayout.LayoutParams costLayoutParams = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
            costLayoutParams.topToTop = R.id.cl_company_content;
            costLayoutParams.bottomToBottom = R.id.cl_company_content;
            costLayoutParams.topMargin = 0;
            tvName.setLayoutParams(costLayoutParams);
            ivSelect.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.tv_cost_detail, false);  //底部优惠券信息
            //头部 总价
            helper.setGone(R.id.tv_total_price, false); //隐藏头部总价
            // The price is centred the same way, with its top margin cleared, because the time and
            // total views are hidden.
            ConstraintLayout.LayoutParams costPriceLayoutParams = (ConstraintLayout.LayoutParams) tvCost.getLayoutParams();
            costPriceLayoutParams.topToTop = R.id.cl_company_content;
            costPriceLayoutParams.bottomToBottom = R.id.cl_company_content;
            costPriceLayoutParams.topMargin = 0;
            tvCost.setLayoutParams(costPriceLayoutParams);
            // Not selectable or clickable; the available branch sets clickable back to true when
            // the view is reused.
            helper.itemView.setSelected(false);
            helper.itemView.setClickable(false);
            helper.itemView.setBackgroundColor(AppContext.getColor(R.color.white_168));

        } else {
            //公司可用

            ivSelect.setVisibility(View.VISIBLE);
            //头部 预计时间
            helper.setGone(R.id.tv_avg_time, true);
            // 价格
            helper.setTextColor(R.id.tv_cost_price, AppContext.getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_company_name, AppContext.getColor(R.color.black_333));

            //改变位置

            ConstraintLayout.LayoutParams avgTimeLayoutParams = (ConstraintLayout.LayoutParams) tvTime.getLayoutParams();
            avgTimeLayoutParams.topToBottom = R.id.tv_company_name;
            avgTimeLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            tvTime.setLayoutParams(avgTimeLayoutParams);
            // The name is pinned to the top with a 16dp margin, reversing the centring applied for
            // unavailable rows.
            ConstraintLayout.LayoutParams nameLayoutParams = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
            nameLayoutParams.topToTop = R.id.cl_company_content;
            nameLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            nameLayoutParams.topMargin = DensityUtils.dp(16f);
            tvName.setLayoutParams(nameLayoutParams);
            helper.itemView.setClickable(true);
            // Fills the header total and strikes it through before the discounted price is written
            // below.
            helper.setText(R.id.tv_total_price, MessageFormat.format("", item.getTotalprice()));
            //头部删除划线
            applyStrikeStyle(helper.getView(R.id.tv_total_price));


            //价格
            String pt = !"".equals(item.getKdbest()) ? "" : "";
            // The 17-dip size span covers the first price.length() characters of the formatted
            // text, starting at index 0. For price "12.5", characters 0 to 4 are enlarged.
            String price = StringUtils.nullToEmpty(item.getCostTotalPrice());
            String priceText = MessageFormat.format(pt, price);
            SpannableStringBuilder costBuilder = new SpannableStringBuilder(priceText);
            costBuilder.setSpan(new AbsoluteSizeSpan(17, true), 0, StringUtils.nullToEmpty(item.getCostTotalPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCost.setText(costBuilder);


        }
        // Everything from here overrides the visibility set above, because it runs after the
        // availability branch.
        CircleLoadingView pbLoading = helper.getView(R.id.pb_loading);

        // While loading, the spinner starts (with 400) and the price, total and coupon views are
        // hidden for every row, whatever its availability.
        if (loading) {
            pbLoading.startLoading(400);
            helper.setGone(R.id.pb_loading, true);
            helper.setGone(R.id.tv_cost_price, false);
            helper.setGone(R.id.tv_total_price, false);
            helper.setGone(R.id.tv_cost_detail, false);
        } else {
            // A positive coupon amount makes the coupon line clickable and fills it from
            // buildCouponText.
            if (item.getCouponPrice() > 0) {
                pbLoading.stopLoading();
                helper.setGone(R.id.pb_loading, false);
                //头部维持原来的样式
                helper.addOnClickListener(R.id.tv_cost_detail);
                helper.setText(R.id.tv_cost_detail, buildCouponText(item));
                //头部删除划线
                applyStrikeStyle(helper.getView(R.id.tv_total_price));
                //如果公司可用

                if (item.isUseable()) {
                    helper.setGone(R.id.tv_cost_price, true);
                    helper.setGone(R.id.tv_total_price, true);
                    helper.setGone(R.id.tv_cost_detail, true);
                    ConstraintLayout.LayoutParams costLayoutParams = (ConstraintLayout.LayoutParams) tvCon.getLayoutParams();
                    costLayoutParams.topToBottom = R.id.tv_cost_price;
                    costLayoutParams.bottomToBottom = R.id.cl_company_content;
                    tvCon.setLayoutParams(costLayoutParams);

                    ConstraintLayout.LayoutParams costPriceLayoutParams = (ConstraintLayout.LayoutParams) tvCost.getLayoutParams();
                    costPriceLayoutParams.topToTop = R.id.cl_company_content;
                    costPriceLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    costPriceLayoutParams.topMargin = DensityUtils.dp(16f);
                    tvCost.setLayoutParams(costPriceLayoutParams);
                }


            } else {
                // No coupon: the price slot is shown and centred vertically, and the total and
                // coupon lines are hidden. For unavailable rows this slot carries the unable
                // message.
                pbLoading.stopLoading();
                helper.setGone(R.id.tv_cost_price, true);
                helper.setGone(R.id.pb_loading, false);
                helper.setGone(R.id.tv_cost_detail, false);
                helper.setGone(R.id.tv_total_price, false);
                ConstraintLayout.LayoutParams costPriceLayoutParams = (ConstraintLayout.LayoutParams) tvCost.getLayoutParams();
                costPriceLayoutParams.topToTop = R.id.cl_company_content;
                costPriceLayoutParams.bottomToBottom = R.id.cl_company_content;
                costPriceLayoutParams.topMargin = 0;
                tvCost.setLayoutParams(costPriceLayoutParams);
            }
        }


        // Null or empty average time falls back to the fixed "暂无预计时间" text.
        if (StringUtils.isNullOrEmpty(item.getTotalAvg())) {
            helper.setText(R.id.tv_avg_time, "暂无预计时间");
        } else {
            String total = MessageFormat.format("", item.getTotalAvg());

            helper.setText(R.id.tv_avg_time, total);
        }
        //服务类型数量大于1才需要显示更多图标(可展开的icon)
        helper.setGone(R.id.iv_arrow_more,
                "".equalsIgnoreCase(item.getUseable())
                        && !"".equals(item.getKdbest())
                        && item.getServicecount() > 1
                        && item.getServiceList() != null
                        && item.getServiceList().size() > 1
        );
        //判断优选标签
        if ("".equals(item.getKdbest())) {
            // Label icon choice. When the first check fails, payway 1 and 3 select their drawables
            // and any other value clears the image, so a recycled row never keeps an earlier icon.
            helper.setImageResource(R.id.iv_label, R.drawable.label_tuijian);
        } else {
            if (item.getPayway() == 1) {
                helper.setImageResource(R.id.iv_label, R.drawable.icon_label_payoff);
            } else if (item.getPayway() == 3) {
                helper.setImageResource(R.id.iv_label, R.drawable.icon_label_payonline);
            } else {
                helper.setImageDrawable(R.id.iv_label, null);
            }
        }

        //若是被选中的元素需要显示动态列表
        //当前服务类型
        if (item.isSelected()) {
            // A selected row gets the checked box and a blue background; an unselected row gets
            // the unchecked box and a transparent background.
            helper.setImageResource(R.id.iv_select_state, R.drawable.checkbox_checked);
            helper.itemView.setBackgroundColor(AppContext.getColor(R.color.list_set2top_blue_ecf4ff));
            //判断服务类型数量
            if ("".equals(item.getKdbest()) && item.getServicecount() > 1 && item.getServiceList() != null && item.getServiceList().size() > 1) {
                // Builds the chips and shows the flow layout with its divider. The row coupon line
                // is hidden because each checked chip carries its own coupon text.
                fillServiceTypes(item, helper, (SupportMaxLineFlowLayout) helper.getView(R.id.smfl_service_type));
                helper.setGone(R.id.view_container_bottom_line, false);
                helper.setGone(R.id.smfl_service_type, true);
                helper.setGone(R.id.view_bottom_line, true);
                helper.setGone(R.id.tv_cost_detail, false);
            } else {

                helper.setGone(R.id.smfl_service_type, false);
                helper.setGone(R.id.view_bottom_line, false);
                helper.setGone(R.id.view_container_bottom_line, true);
            }
        } else {
            helper.setImageResource(R.id.iv_select_state, R.drawable.checkbox_unchecked);
            helper.itemView.setBackgroundColor(AppContext.getColor(R.color.transparent));
        }
        //展开icon的箭头动画
        helper.addOnClickListener(R.id.smfl_service_type);
        // This block runs after the selection block, so it decides the final visibility of the
        // chip area and both dividers.
        if (item.isJustShow() && !"".equals(item.getKdbest())) {
            helper.setGone(R.id.view_container_bottom_line, false);
            helper.setGone(R.id.smfl_service_type, true);
            helper.setGone(R.id.view_bottom_line, true);
            if (helper.getView(R.id.iv_arrow_more).getVisibility() == View.VISIBLE) {
                // Rotates the visible arrow 0 to 180 degrees around its centre over 400 ms.
                // setFillAfter keeps it flipped after the animation ends.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(400);
                rotateAnimation.setFillAfter(true);
                helper.getView(R.id.iv_arrow_more).startAnimation(rotateAnimation);
            }
        } else {
            helper.setGone(R.id.smfl_service_type, false);
            helper.setGone(R.id.view_bottom_line, false);
            helper.setGone(R.id.view_container_bottom_line, true);
            if (helper.getView(R.id.iv_arrow_more).getVisibility() == View.VISIBLE) {
                // Turns the arrow from 180 to 360 degrees, back to its resting look. It runs on
                // every bind while the arrow is visible, including binds triggered by
                // notifyDataSetChanged.
                RotateAnimation rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(400);
                rotateAnimation.setFillAfter(true);
                helper.getView(R.id.iv_arrow_more).startAnimation(rotateAnimation);
            }
        }

        //需要记录公司快递跟具体信息
        companies.put(item.getKuaidiCom(), item);
        View view = helper.getView(R.id.view_bottom_line);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // A row flagged isLastKdBeast gets a full-width 10dp band that is always visible. Other
        // rows get a 0.5dp divider inset 20dp, shown only when view_container_bottom_line is
        // hidden, so only one of the two dividers appears.
        if (item.isLastKdBeast()) {
            layoutParams.height = DensityUtils.dp(10f);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = DensityUtils.dp(0.5f);
            layoutParams.leftMargin = DensityUtils.dp(20f);
            layoutParams.rightMargin = DensityUtils.dp(20f);
            layoutParams.topMargin = DensityUtils.dp(16f);
            view.setLayoutParams(layoutParams);
            view.setVisibility(helper.getView(R.id.view_container_bottom_line).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds the service chips for one bean and syncs the bean and header with the checked
     * option. A null or empty list returns before clearing, leaving any earlier chips in place.
     */
    private void fillServiceTypes(AllCompanyBean bean, BaseViewHolder helper, SupportMaxLineFlowLayout flowLayout) {
        if (bean.getServiceList() == null || bean.getServiceList().isEmpty()) {
            return;
        }

        // Bind runs again on recycling and after notifyDataSetChanged, so old chips are removed to
        // avoid duplicates.
        flowLayout.removeAllViews();
        for (DispatchServiceOption item : bean.getServiceList()) {
            View itemView = inflateServiceView(flowLayout);
            TextView nameView = itemView.findViewById(R.id.tv_service_name);
            TextView couponInfoView = itemView.findViewById(R.id.tv_coupon_info);
            String content = MessageFormat.format("", item.getServiceTypeName(), StringUtils.nullToEmpty(item.getPriceText()));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

            // Bold and 14-dip spans cover the range starting at the first indexOf match of the
            // price text and ending after its length.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf(StringUtils.nullToEmpty(item.getPriceText())), content.indexOf(StringUtils.nullToEmpty(item.getPriceText())) + StringUtils.nullToEmpty(item.getPriceText()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), content.indexOf(StringUtils.nullToEmpty(item.getPriceText())), content.indexOf(StringUtils.nullToEmpty(item.getPriceText())) + StringUtils.nullToEmpty(item.getPriceText()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(spannableStringBuilder);

            // The option is stored on the chip so the click handler can recover it from the
            // previously selected view.
            itemView.setTag(item);
            nameView.setSelected(item.isChecked());
            if (item.isChecked()) {
                // The checked chip is kept in the flow layout tag, so the next click can uncheck
                // it without scanning the list.
                flowLayout.setTag(R.id.tag_select_view, itemView);
                bean.setServicetype(item.getServiceType());
                bean.setServiceTypeName(item.getServiceTypeName());
                // Prices are rebuilt from the checked option. For price text "20" and a coupon of
                // 5, totalprice becomes "20.0" and costTotalPrice holds NumberUtils.round(15.0) as
                // a string.
                double itemPrice = NumberUtils.parseDoubleSafe(item.getPriceText());
                bean.setCostTotalPrice(String.valueOf(NumberUtils.round(itemPrice - bean.getCouponPrice())));
                bean.setTotalprice(String.valueOf(itemPrice));

                helper.setText(R.id.tv_total_price, MessageFormat.format("", bean.getTotalprice()));
                applyStrikeStyle(helper.getView(R.id.tv_total_price));
                //价格
                String pt = !"".equals(bean.getKdbest()) ? "" : "";
                String price = StringUtils.nullToEmpty(bean.getCostTotalPrice());
                String priceText = MessageFormat.format(pt, price);
                SpannableStringBuilder costBuilder = new SpannableStringBuilder(priceText);
                costBuilder.setSpan(new AbsoluteSizeSpan(17, true), 0, StringUtils.nullToEmpty(bean.getCostTotalPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_cost_price, costBuilder);
                // The coupon text shows under the checked chip only, and taps on it hand the bean
                // to the listener when one is set.
                if (bean.getCouponPrice() > 0) {
                    couponInfoView.setVisibility(View.VISIBLE);
                    couponInfoView.setText(buildCouponText(bean));
                    couponInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {
                                listener.onCouponClick(bean);
                            }
                        }
                    });
                    helper.addOnClickListener(R.id.tv_coupon_info);
                } else {
                    couponInfoView.setVisibility(View.GONE);
                }

            }
            // Taps on an already selected chip do nothing. Otherwise the previous option is
            // unchecked through the layout tag, the new one is checked, the service type and name
            // are copied into the bean, and the bean is marked selected.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        return;
                    }
                    Object oldTag = flowLayout.getTag(R.id.tag_select_view);
                    if (oldTag instanceof View) {
                        View oldSelectView = (View) oldTag;
                        DispatchServiceOption option = (DispatchServiceOption) oldSelectView.getTag();
                        option.setChecked(false);
                        oldSelectView.setSelected(false);
                    }
                    DispatchServiceOption dispatchServiceOption = (DispatchServiceOption) itemView.getTag();
                    dispatchServiceOption.setChecked(true);
                    bean.setServicetype(dispatchServiceOption.getServiceType());
                    bean.setServiceTypeName(dispatchServiceOption.getServiceTypeName());
                    nameView.setSelected(true);
                    flowLayout.setTag(R.id.tag_select_view, itemView);
                    bean.setSelected(true);

                    // Same price rule as the checked-chip path. For price text "30" and a coupon
                    // of 8, totalprice is "30.0" and costTotalPrice is the rounded 22.0.
                    double costPrice = NumberUtils.parseDoubleSafe(dispatchServiceOption.getPriceText());
                    double couponPrice = NumberUtils.round(costPrice - bean.getCouponPrice());
                    bean.setCostTotalPrice(String.valueOf(couponPrice));
                    bean.setTotalprice(String.valueOf(costPrice));
                    //在选择不同的服务后需要改变价格
                    notifyDataSetChanged();

                }
            });
            flowLayout.addView(itemView);
        }
        // Called once, after all chips have been added.
        flowLayout.refresh();


    }

    /**
     * The label decides which sentence is shown: a pay-first and after-shipping sentence, or a
     * coupon-deduction sentence. Selected beans get a trailing " >" hint, and the amount is
     * highlighted orange.
     */
    private SpannableStringBuilder buildCouponText(AllCompanyBean bean) {
        boolean noCoupon = "".equalsIgnoreCase(bean.getLabel());
        String couponPrice = bean.getCouponPrice() + "";
        // With totalprice "20" and coupon text c, an unselected bean gives "先付20元,寄出后c元".
        String content = MessageFormat.format(bean.isSelected() ? "先付{0}元,寄出后{1}元 >" : "先付{0}元,寄出后{1}元", String.valueOf(bean.getTotalprice()), couponPrice);
        String couponStr = String.valueOf(bean.getCouponPrice());
        String couponText = MessageFormat.format(bean.isSelected() ? "优惠券可抵扣{0}元 >" : "优惠券可抵扣{0}元", couponStr);

        SpannableStringBuilder builder = HighlightUtils.highlightText(noCoupon ? content : couponText,
                noCoupon ? couponPrice : couponStr,
                AppContext.getColor(R.color.orange_ff7f02));

        return builder;
    }

    /**
     * attachToRoot is false, so the flow layout supplies layout params while the caller attaches
     * the view with addView.
     */
    private View inflateServiceView(SupportMaxLineFlowLayout layout) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_company_service_type, layout, false);
    }

    /**
     * The second setFlags replaces the first, so the paint ends with only strike-through and
     * anti-alias, and any other paint flags are dropped.
     */
    private void applyStrikeStyle(TextView priceTextView) {
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Replaces any earlier listener; null stops coupon taps from being forwarded.
     */
    public void setListener(CouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean whose chip coupon text was tapped.
     */
    public interface CouponClickListener {
        void onCouponClick(AllCompanyBean bean);
    }

    /**
     * Only stores the flag; rows change on their next bind.
     */
    public void setLoading(boolean isloading) {
        this.loading = isloading;
    }
}
