/*
 * Binds each courier company row of a list: logo, name, price, estimated delivery days, a label
 * icon, a selection checkbox and, when a row is selected and has several services, a row of
 * tappable service-type tags. Usable rows show prices and are clickable, while unusable rows are
 * greyed out and show the reason text in the price slot. A shared loading flag, set through
 * setLoading, replaces the price views with a spinner on every row bound afterwards. Tapping a
 * service tag writes that service's type and prices into the bean and calls notifyDataSetChanged,
 * so the whole list rebinds from the updated beans. Each bind also records its bean in a map keyed
 * by courier code, which getCompanyMap returns.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条目有2种类型
 * <p>
 * 1. 可点击，可用的快递公司条目
 * 2. 不可点击 显示不可用原因
 */
public class AllCompanyAdapter extends BaseQuickAdapter<AllCompanyBean, BaseViewHolder>{

    /**
     * Filled only while rows are bound, keyed by getKuaidiCom(), so it holds beans for rows bound
     * so far; a later bind with the same key replaces the earlier bean.
     */
    private Map<String, AllCompanyBean> companyMap = new HashMap<>();
    /**
     * Read on every bind; setLoading does not refresh the list, so the spinner appears only after
     * the caller triggers a rebind.
     */
    private boolean loading;

    public AllCompanyAdapter(List<AllCompanyBean> data) {
        super(R.layout.item_all_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCompanyBean item) {
        bindCompany(helper, item);
    }

    public Map<String, AllCompanyBean> getCompanyMap() {
        return companyMap;
    }

    /**
     * Rows are recycled, so each step sets visibility and constraints in both directions rather
     * than relying on defaults. The steps run in a fixed order and later ones override earlier
     * ones: the usable/unusable branch lays out name and price, then the loading/coupon block
     * re-decides which price views show, then selection and the justShow step decide the tag row
     * and separators.
     */
    protected void bindCompany(BaseViewHolder holder,AllCompanyBean companyBean){
        //1、加载图片
        ImageLoader.load(DefaultOptions.failOptions()
                .setImageView(holder.getView(R.id.civ_company_logo))
                .setUrl(companyBean.getLogo())
                .setContext(mContext)
                .setWidth(DensityUtils.dp2px(30))
                .setHeight(DensityUtils.dp2px(30))
                .build());
        //2、设置快递公司名称
        holder.setText(R.id.tv_company_name, companyBean.getName());

        TextView tvCostDetail = holder.getView(R.id.tv_cost_detail);
        TextView tvCostPrice = holder.getView(R.id.tv_cost_price);
        TextView tvCompanyName = holder.getView(R.id.tv_company_name);
        TextView tvTotalPrice = holder.getView(R.id.tv_avg_time);
        ImageView ivSelectState = holder.getView(R.id.iv_select_state);

        // Unusable rows reuse tv_cost_price to show the reason message and become non-clickable;
        // the loading/coupon block below still runs for them too.
        if (!companyBean.isUseable()) {
            // 不可用
            holder.setText(R.id.tv_cost_price, companyBean.getUnableMsg());
            holder.setTextColor(R.id.tv_cost_price, AppContext.getColor(R.color.color_bebebe));
            holder.setTextColor(R.id.tv_company_name, AppContext.getColor(R.color.color_bebebe));
            holder.setGone(R.id.tv_avg_time, false);
            // Pins the name's top and bottom to the content container with no margin, so it sits
            // vertically centred; the usable branch undoes this.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCompanyName.getLayoutParams();
            layoutParams.topToTop = R.id.cl_company_content;
            layoutParams.bottomToBottom = R.id.cl_company_content;
            layoutParams.topMargin = 0;
            tvCompanyName.setLayoutParams(layoutParams);

            ivSelectState.setVisibility(View.INVISIBLE);
            holder.setGone(R.id.tv_cost_detail, false);
            holder.setGone(R.id.tv_total_price, false);
            // Centres the reason text vertically in the same way as the name.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
            lp.topToTop = R.id.cl_company_content;
            lp.bottomToBottom = R.id.cl_company_content;
            lp.topMargin = 0;
            tvCostPrice.setLayoutParams(lp);
            holder.itemView.setSelected(false);
            holder.itemView.setClickable(false);
            holder.itemView.setBackgroundColor(AppContext.getColor(R.color.white_168));
        } else {
            //正常显示
            ivSelectState.setVisibility(View.VISIBLE);
            holder.setGone(R.id.tv_avg_time, true);
            holder.setTextColor(R.id.tv_cost_price, AppContext.getColor(R.color.black_333));
            holder.setTextColor(R.id.tv_company_name, AppContext.getColor(R.color.black_333));
            // A value of -1 is ConstraintLayout's UNSET, so the estimated-time view hangs below
            // the name and is no longer tied to the container bottom.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvTotalPrice.getLayoutParams();
            lp.topToBottom = R.id.tv_company_name;
            lp.bottomToBottom = -1;
            tvTotalPrice.setLayoutParams(lp);
            // Restores the usable layout: name tied to the container top only, with a 16dp top
            // margin, leaving room for the estimated time below it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCompanyName.getLayoutParams();
            layoutParams.topToTop = R.id.cl_company_content;
            layoutParams.bottomToBottom = -1;
            layoutParams.topMargin = DensityUtils.dp2px(16);
            tvCompanyName.setLayoutParams(layoutParams);
            holder.itemView.setClickable(true);

            // 显示费用相关的
            holder.setText(R.id.tv_total_price, MessageFormat.format("{0}元", companyBean.getTotalprice()));
            // The original total price is drawn struck through, as the crossed-out price next to
            // the payable one.
            strikeThrough(holder.getView(R.id.tv_total_price));
            // A recommended company (kdbest "Y") shows an exact price; others get the "from"
            // suffix. Example: cost price "12" and kdbest "N" gives "12元起"; a null cost price
            // becomes an empty string, giving just the suffix.
            String price = MessageFormat.format("Y".equals(companyBean.getKdbest()) ? "{0}元" : "{0}元起", StringUtils.nullToEmpty(companyBean.getCostTotalPrice()));
            SpannableStringBuilder ssb = new SpannableStringBuilder(price);
            // The span covers only the number's characters, from 0 to its length, and enlarges
            // them to 17dp. For "12元起" that is indices 0 to 2; for an empty price the span has
            // zero length.
            ssb.setSpan(new AbsoluteSizeSpan(17, true), 0, StringUtils.nullToEmpty(companyBean.getCostTotalPrice()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCostPrice.setText(ssb);
        }

        CircleLoadingView pbLoading = holder.getView(R.id.pb_loading);
        // While loading, the spinner replaces all three price views, whatever the usable branch
        // set.
        if (loading) {
            pbLoading.startAnimation(400);
            holder.setGone(R.id.pb_loading, true);
            holder.setGone(R.id.tv_cost_price, false);
            holder.setGone(R.id.tv_total_price, false);
            holder.setGone(R.id.tv_cost_detail, false);
        } else {
            // With a coupon, the payable price moves up with a 16dp top margin, and the coupon
            // text and struck-through total show below it. Without one, only the payable price
            // shows, centred vertically.
            if (companyBean.getCouponPrice() > 0) {
                pbLoading.stopAnimation();
                holder.setGone(R.id.pb_loading, false);
                // Builds the coupon sentence from the coupon value and highlights that same value,
                // as a string, in orange inside it.
                holder.setText(R.id.tv_cost_detail, HighlightUtils.highlightText(MessageFormat.format("优惠券可抵扣{0}元", String.valueOf(companyBean.getCouponPrice())), String.valueOf(companyBean.getCouponPrice()), AppContext.getColor(R.color.orange_ff7f02)));
                strikeThrough(holder.getView(R.id.tv_total_price));
                holder.setGone(R.id.tv_cost_price, true);
                holder.setGone(R.id.tv_total_price, true);
                holder.setGone(R.id.tv_cost_detail, true);
                // Places the coupon detail below the payable price and ties it to the container
                // bottom.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvCostDetail.getLayoutParams();
                lp.topToBottom = R.id.tv_cost_price;
                lp.bottomToBottom = R.id.cl_company_content;
                tvCostDetail.setLayoutParams(lp);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
                layoutParams.topToTop = R.id.cl_company_content;
                layoutParams.bottomToBottom = -1;
                layoutParams.topMargin = DensityUtils.dp2px(16);
                tvCostPrice.setLayoutParams(layoutParams);
            } else {
                // Every non-loading path stops the spinner animation, because a recycled row may
                // still be running it.
                pbLoading.stopAnimation();
                holder.setGone(R.id.tv_cost_price, true);
                holder.setGone(R.id.pb_loading, false);
                holder.setGone(R.id.tv_cost_detail, false);
                holder.setGone(R.id.tv_total_price, false);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
                layoutParams.topToTop = R.id.cl_company_content;
                layoutParams.bottomToBottom = R.id.cl_company_content;
                layoutParams.topMargin = 0;
                tvCostPrice.setLayoutParams(layoutParams);
            }
        }

        // 预计
        if (StringUtils.isNullOrEmpty(companyBean.getTotalAvg())) {
            // An empty or null estimate shows a fixed placeholder instead of the formatted day
            // count.
            holder.setText(R.id.tv_avg_time, "暂无预计时间");
        } else {
            holder.setText(R.id.tv_avg_time, MessageFormat.format("预计{0}天送达", companyBean.getTotalAvg()));
        }

        // The expand arrow needs all of these: useable "Y" (case-insensitive), not recommended,
        // servicecount above 1, and a service list with more than one entry.
        holder.setGone(R.id.iv_arrow_more, "Y".equalsIgnoreCase(companyBean.getUseable()) &&
                        !"Y".equals(companyBean.getKdbest()) && companyBean.getServicecount() > 1
                        && companyBean.getServiceList() != null && companyBean.getServiceList().size() > 1);

        //判断显示推荐
        if ("Y".equals(companyBean.getKdbest())) {
            // Label precedence: recommended first, then payway 1, then payway 3; otherwise the
            // icon is cleared so a recycled row does not keep a stale label.
            holder.setImageResource(R.id.iv_label, R.drawable.label_tuijian);
        } else if (companyBean.getPayway() == 1) {
            holder.setImageResource(R.id.iv_label, R.drawable.icon_label_payoff);
        } else if (companyBean.getPayway() == 3) {
            holder.setImageResource(R.id.iv_label, R.drawable.icon_label_payonline);
        } else {
            holder.setImageDrawable(R.id.iv_label, null);
        }

        //默认选择 && 默认设置背景色
        if (companyBean.isSelected()) {
            // This background replaces the one the usable/unusable branch set, for selected and
            // unselected rows alike.
            holder.setImageResource(R.id.iv_select_state, R.drawable.checkbox_checked);
            holder.itemView.setBackgroundColor(AppContext.getColor(R.color.list_set2top_blue_ecf4ff));
            //不只一种服务时，还要显示服务类型列表
            if ("N".equals(companyBean.getKdbest()) && companyBean.getServicecount() > 1 && companyBean.getServiceList() != null && companyBean.getServiceList().size() > 1) {
                // The tags are rebuilt only when kdbest is exactly "N", which is stricter than the
                // arrow's "not Y" test above.
                bindServiceTypes(companyBean, holder.getAdapterPosition(), holder.getView(R.id.smfl_service_type));
                holder.setGone(R.id.view_container_bottom_line, false);
                holder.setGone(R.id.smfl_service_type, true);
                holder.setGone(R.id.view_bottom_line, true);
            } else {
                holder.setGone(R.id.smfl_service_type, false);
                holder.setGone(R.id.view_bottom_line, false);
                holder.setGone(R.id.view_container_bottom_line, true);
            }
        } else {
            holder.setImageResource(R.id.iv_select_state, R.drawable.checkbox_unchecked);
            holder.itemView.setBackgroundColor(AppContext.getColor(R.color.transparent));
        }
        // Registers the tag container as a child-click target, so the adapter's item-child click
        // listener receives taps on it.
        holder.addOnClickListener(R.id.smfl_service_type);

        //判断是否要仅显示选择的项
        if (companyBean.isJustShow() && !"Y".equals(companyBean.getKdbest())) {
            // Runs after the selection step and overrides its tag-row and separator visibility
            // whenever justShow is set for a non-recommended company.
            holder.setGone(R.id.view_container_bottom_line, false);
            holder.setGone(R.id.smfl_service_type, true);
            holder.setGone(R.id.view_bottom_line, true);
            if (holder.getView(R.id.iv_arrow_more).getVisibility() == View.VISIBLE) {
                // Rotates a visible arrow from 0 to 180 degrees over 400ms, and fillAfter keeps
                // the final angle. The collapse branch turns it from 180 to 360, back to its
                // resting look.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(400);
                rotateAnimation.setFillAfter(true);// 设置保持动画最后的状态
                holder.getView(R.id.iv_arrow_more).startAnimation(rotateAnimation);
            }
        } else {
            holder.setGone(R.id.smfl_service_type, false);
            holder.setGone(R.id.view_bottom_line, false);
            holder.setGone(R.id.view_container_bottom_line, true);
            if (holder.getView(R.id.iv_arrow_more).getVisibility() == View.VISIBLE) {
                // This animation runs on every bind while the arrow is visible, not only when the
                // state changes.
                RotateAnimation rotateAnimation = new RotateAnimation(180f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(400);
                rotateAnimation.setFillAfter(true);// 设置保持动画最后的状态
                holder.getView(R.id.iv_arrow_more).startAnimation(rotateAnimation);
            }
        }

        // Happens after all view binding, for usable and unusable beans alike.
        companyMap.put(companyBean.getKuaidiCom(), companyBean);

        View view_bottom_line = holder.getView(R.id.view_bottom_line);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_bottom_line.getLayoutParams();
        // The last recommended entry gets a full-width 10dp gap. Other rows get a 0.5dp hairline
        // inset 20dp on each side.
        if (companyBean.isLastKdBeast()) {
            layoutParams.height = DensityUtils.dp2px(10);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
            view_bottom_line.setLayoutParams(layoutParams);
            view_bottom_line.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = DensityUtils.dp2px(0.5f);
            layoutParams.leftMargin = DensityUtils.dp2px(20);
            layoutParams.rightMargin = DensityUtils.dp2px(20);
            layoutParams.topMargin = DensityUtils.dp2px(16);
            view_bottom_line.setLayoutParams(layoutParams);
            // The hairline shows only when the container bottom line is hidden, so at most one of
            // the two lines appears under the row.
            view_bottom_line.setVisibility(holder.getView(R.id.view_container_bottom_line).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Returns without touching the layout when there are no options. Otherwise it rebuilds every
     * tag from scratch. The layout's tag_select_view tag holds the currently selected tag view,
     * and it is cleared first so a stale view from a previous bind is never deselected.
     */
    private void bindServiceTypes(AllCompanyBean item, int position, SupportMaxLineFlowLayout flowLayout) {
        if (item.getServiceList() == null || item.getServiceList().isEmpty()) {
            return;
        }
        // Removing the old children is needed because the same layout is rebound after every
        // notifyDataSetChanged.
        flowLayout.removeAllViews();
        flowLayout.setTag(R.id.tag_select_view, null);
        for (DispatchServiceOption option : item.getServiceList()) {
            TextView textView = createServiceTagView();

            // The format puts the name, five spaces, then the price with the "from" suffix.
            // Example: name "A" and price "10" gives "A     10元起".
            String text = MessageFormat.format("{0}     {1}元起", option.getServiceTypeName(), com.eltara.text.StringUtils.nullToEmpty(option.getPriceText()));
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // The range comes from indexOf, which finds the first occurrence of the price text.
            // For "A     10元起" that is 6 to 8, made bold and 14dp. If the name contains the same
            // digits, the span lands in the name instead. An empty price gives a zero-length span
            // at 0.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(com.eltara.text.StringUtils.nullToEmpty(option.getPriceText())), text.indexOf(com.eltara.text.StringUtils.nullToEmpty(option.getPriceText())) + com.eltara.text.StringUtils.nullToEmpty(option.getPriceText()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(14, true), text.indexOf(com.eltara.text.StringUtils.nullToEmpty(option.getPriceText())), text.indexOf(com.eltara.text.StringUtils.nullToEmpty(option.getPriceText())) + com.eltara.text.StringUtils.nullToEmpty(option.getPriceText()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
            textView.setPadding(DensityUtils.dp2px(6), 0, DensityUtils.dp2pxSize(6), 0);
            // The option is stored on the view so the click handler can read back both the new and
            // the previous option.
            textView.setTag(option);
            textView.setSelected(option.isChecked());
            // If several options are already checked, the last one becomes the remembered tag and
            // sets the bean's service type and name.
            if (option.isChecked()) {
                flowLayout.setTag(R.id.tag_select_view, textView);
                item.setServicetype(option.getServiceType());//设置服务类型
                item.setServiceTypeName(option.getServiceTypeName());
            }
            // On a tap on an unselected tag, the previous tag and option are unchecked and the new
            // one is checked. The bean gets the service type and name, is marked selected, and
            // takes the prices from priceInfo when present. notifyDataSetChanged then rebinds all
            // rows, which rebuilds these tags from the checked flags.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tag that is already selected does nothing, and no refresh
                    // happens.
                    if (v.isSelected()) {
                        return;
                    }
                    //1、清除上次的选择
                    Object object = flowLayout.getTag(R.id.tag_select_view);
                    // No previous selection is remembered on a freshly built row whose options are
                    // all unchecked, so nothing is cleared in that case.
                    if (object instanceof TextView) {
                        TextView selectView = (TextView) object;
                        DispatchServiceOption oldOption = (DispatchServiceOption) selectView.getTag();
                        oldOption.setChecked(false);
                        selectView.setSelected(false);
                    }
                    //2、设置选择效果
                    DispatchServiceOption selectOption = (DispatchServiceOption) textView.getTag();
                    selectOption.setChecked(true);
                    item.setServicetype(selectOption.getServiceType());
                    item.setServiceTypeName(selectOption.getServiceTypeName());
                    textView.setSelected(true);
                    flowLayout.setTag(R.id.tag_select_view, textView);
                    //3、把选中的条目处理为选中
                    item.setSelected(true);
                    //4、把正确的运费信息赋值对应的bean上
                    if (selectOption.getPriceInfo() != null) {
                        // Appending "" turns the numeric prices into the strings the bean's
                        // setters take. Coupon id and amount are copied as they are.
                        item.setCostTotalPrice(selectOption.getPriceInfo().getCostTotalPrice() + "");
                        item.setTotalprice(selectOption.getPriceInfo().getTotalPrice() + "");
                        item.setCouponId(selectOption.getPriceInfo().getCouponId());
                        item.setCouponPrice(selectOption.getPriceInfo().getCouponPrice());
                    }
                    //5、刷新界面
                    notifyDataSetChanged();
                }
            });

            // Each tag is wrap-width and 26dp tall, with 7dp side margins; MarginLayoutParams
            // carries those margins to the flow layout.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26));
            layoutParams.leftMargin = DensityUtils.dp2px(7);
            layoutParams.rightMargin = DensityUtils.dp2px(7);
            textView.setLayoutParams(layoutParams);

            flowLayout.addView(textView);
        }
        // Called once, after all tags are added.
        flowLayout.refreshLayout();
    }


    /**
     * Tags are 12sp, single-line, end-ellipsized and centred. The text colour comes from a
     * ColorStateList, so it can follow the view state set by setSelected.
     */
    private TextView createServiceTagView() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(12);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_all_company_item);
        textView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_company_color));
        return textView;
    }

    /**
     * setFlags replaces all paint flags, so the second call leaves exactly strike-through plus
     * anti-alias. Any other flag the paint had is dropped.
     */
    private void strikeThrough(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Returns a new list of two options, both with service type "PACKAGE" and price text "10".
     */
    private List<DispatchServiceOption> buildTestServices() {
        List<DispatchServiceOption> options = new ArrayList<>();

        DispatchServiceOption option1 = new DispatchServiceOption();
        option1.setServiceTypeName("德邦快递1");
        option1.setPriceText("10");
        option1.setServiceType("PACKAGE");
        options.add(option1);

        DispatchServiceOption option2 = new DispatchServiceOption();
        option2.setServiceTypeName("德邦快递2");
        option2.setPriceText("10");
        option2.setServiceType("PACKAGE");
        options.add(option2);

        return options;
    }

    /**
     * Only stores the flag; rows change on their next bind.
     */
    public void setLoading(boolean pricing) {
        this.loading = pricing;
    }
}
