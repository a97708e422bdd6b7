/*
 * Binds the rows of the time-and-price detail list, choosing a layout for each TimeDetailItem by
 * its view type: one info header, the station rows of the route, and a footer holding the expand
 * toggle and the order button. convert switches on the holder's view type and reads only the
 * payload that fits it, so each item's type and payload must have been set together by
 * TimeDetailItem's setters. buildPriceText turns the first-weight and extra-weight prices into one
 * line for the header. Child click listeners are only registered here; the fragment's
 * OnItemChildClickListener handles them.
 */
package com.Dornemex.Express.module.time.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.time.TimeOrderTypes;
import com.Dornemex.Express.module.time.TimePathFooter;
import com.Dornemex.Express.module.time.list.TimeTagHelper;
import com.Dornemex.Express.pojo.time.TimeDetailBean;
import com.Dornemex.Express.pojo.time.TimePathModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * Rows are recycled, so each branch in convert sets every view property it touches on both sides
 * of its conditions; leaving one out would show values from an earlier row.
 */
public class TimeDetailAdapter extends BaseMultiItemQuickAdapter<TimeDetailItem, BaseViewHolder> {
    public TimeDetailAdapter(List<TimeDetailItem> data) {
        super(data);
        // Each view type constant is mapped to its layout here; TYPE_PATH_COLLAPSED has a layout
        // but no case in convert, so such rows are inflated without any binding.
        addItemType(TimeDetailItem.TYPE_INFO, R.layout.item_time_detail_info);
        addItemType(TimeDetailItem.TYPE_PATH, R.layout.item_time_path);
        addItemType(TimeDetailItem.TYPE_FOOTER, R.layout.item_footer_time_path);
        addItemType(TimeDetailItem.TYPE_PATH_COLLAPSED, R.layout.item_time_path_not_expanded);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeDetailItem item) {
        switch (holder.getItemViewType()) {
            case TimeDetailItem.TYPE_INFO:
                TimeDetailBean detail = item.getDetail().detail;
                ImageLoader.load(DefaultOptions.failOptions().context(mContext)
                        .url(detail.logo)
                        .into((ImageView)holder.getView(R.id.iv_com_logo))
                        .build());
                holder.setText(R.id.tv_company_name, detail.name);
                // setGone(id, true) makes the view visible, so the total price and its label
                // appear only when totalprice parses to a value above 0.
                holder.setGone(R.id.tv_cost_money_predict, NumberUtils.parseDoubleSafe(detail.totalprice) > 0);
                holder.setGone(R.id.tv_cost_money_label, NumberUtils.parseDoubleSafe(detail.totalprice) > 0);
                holder.setText(R.id.tv_cost_money_predict, MessageFormat.format("{0}元起", detail.totalprice));
                String priceStr = buildPriceText(detail);
                // Three outcomes: no breakdown and no total give the no-price text; a total above
                // 0 gives the weight and the no-breakdown text even when a breakdown exists;
                // otherwise the weight and the breakdown. Example: totalWeight "2", totalprice
                // "0", firstPrice "10", overprice "5" gives "2公斤" and "首重10元起，续5元/1公斤" on the
                // second line.
                if(StringUtils.isNullOrEmpty(priceStr)&&NumberUtils.parseDoubleSafe(detail.totalprice) <= 0){
                    holder.setText(R.id.tv_time_and_price, "暂无参考价格\n");
                }else {
                    if(NumberUtils.parseDoubleSafe(detail.totalprice) > 0){
                        holder.setText(R.id.tv_time_and_price, detail.totalWeight + "公斤" + "\n" + "暂无价格明细");
                    }else{
                        holder.setText(R.id.tv_time_and_price, detail.totalWeight + "公斤" + "\n" + priceStr);
                    }
                }
                TimeTagHelper.addTagViews((LinearLayout) holder.getView(R.id.ll_company_info),
                        detail.label,
                        2);
                holder.setText(R.id.tv_time_predict, detail.totalAvg);
                if(StringUtils.isNullOrEmpty(detail.totalAvg)){
                    holder.setText(R.id.tv_time_predict,"暂无预计时间");
                }else{
                    holder.setText(R.id.tv_time_predict,"预计"+detail.totalAvg+"天可到达");
                }
                break;
            case TimeDetailItem.TYPE_PATH:
                TimePathModel pathItem = item.getPathModel();
                TextView tvDate = ((TextView) holder.getView(R.id.tv_date));
                TextView tvTime = ((TextView) holder.getView(R.id.tv_time));
                // A null result means arrivalTime could not be split. The date cell then shows a
                // larger placeholder, and the time cell is cleared.
                String[] dateTimeText = DateTimeUtils.splitDateTimeFields(pathItem.arrivalTime);
                if (dateTimeText!=null) {
                    tvDate.setText(dateTimeText[0]);
                    tvDate.setTextSize(10);
                    tvTime.setText(dateTimeText[1]);
                } else {
                    tvDate.setTextSize(13);
                    tvDate.setText("暂无");
                    tvTime.setText("");
                }
                holder.setText(R.id.tv_express_state, pathItem.arrivalAddress);
                View top = holder.getView(R.id.line_top);
                View bottom = holder.getView(R.id.line_bottom);
                // pos is written by TimeDetailModel: 0 for the first station, 1 for the last and
                // -1 for a middle one. The start row hides its upper connector and the end row its
                // lower one, using INVISIBLE so the connector keeps its layout space.
                if (pathItem.pos == 0) {
                    top.setVisibility(View.INVISIBLE);
                    bottom.setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.img_status, R.drawable.time_detail_start);
                } else if (pathItem.pos == 1) {
                    top.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.INVISIBLE);
                    holder.setImageResource(R.id.img_status, R.drawable.time_detail_end);
                } else {
                    top.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.img_status, R.drawable.image_exp_status_wait_down);
                }
                // Only the end station (pos 1) is drawn in the highlight colour; every other row
                // gets the dark text colour, reset on each bind.
                tvDate.setTextColor(pathItem.pos == 1 ? AppContext.getColor(R.color.blue_kuaidi100) : AppContext.getColor(R.color.black_333));
                tvTime.setTextColor(pathItem.pos == 1 ? AppContext.getColor(R.color.blue_kuaidi100) : AppContext.getColor(R.color.black_333));
                holder.setTextColor(R.id.tv_express_state, pathItem.pos == 1 ? AppContext.getColor(R.color.blue_kuaidi100) : AppContext.getColor(R.color.black_333));
                break;
            case TimeDetailItem.TYPE_FOOTER:
                TimePathFooter footer = item.getFooter();
                TextView tvFooter = holder.getView(R.id.tv_time_path_footer);
                // expanded and title come from TimeDetailModel.buildItems; the suffix and the
                // arrow show which way a tap will toggle the list.
                if(footer.expanded){
                    tvFooter.setText(footer.title+"  收起");
                    tvFooter.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.time_detail_arrow_up,0);
                }else{
                    tvFooter.setText(footer.title+"  展开");
                    tvFooter.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.time_detail_arrow_down,0);
                }
                // title stays null when the route has two or fewer stations, so the toggle is
                // hidden then.
                holder.setGone(R.id.tv_time_path_footer, StringUtils.isNotEmpty(footer.title));
                // Clicks on these two views reach the fragment's OnItemChildClickListener, which
                // switches on these ids.
                holder.addOnClickListener(R.id.tv_order_now);
                holder.addOnClickListener(R.id.tv_time_path_footer);
                // With setGone's visible-when-true meaning, YouXuan shows the order button and all
                // four best labels, JiDaJian and official show only the order button, and every
                // other order type hides all five views.
                if(TimeOrderTypes.isYouXuan(footer.orderType)){
                    holder.setGone(R.id.tv_order_now,true);
                    holder.setGone(R.id.tv_kd_best_label,true);
                    holder.setGone(R.id.tv_kd_best_left,true);
                    holder.setGone(R.id.tv_kd_best_right,true);
                    holder.setGone(R.id.tv_kd_best_center,true);
                }else if(TimeOrderTypes.isJiDaJian(footer.orderType)
                        || TimeOrderTypes.isOfficial(footer.orderType)){
                    holder.setGone(R.id.tv_order_now,true);
                    holder.setGone(R.id.tv_kd_best_label,false);
                    holder.setGone(R.id.tv_kd_best_left,false);
                    holder.setGone(R.id.tv_kd_best_right,false);
                    holder.setGone(R.id.tv_kd_best_center,false);
                }else {
                    holder.setGone(R.id.tv_order_now,false);
                    holder.setGone(R.id.tv_kd_best_label,false);
                    holder.setGone(R.id.tv_kd_best_left,false);
                    holder.setGone(R.id.tv_kd_best_right,false);
                    holder.setGone(R.id.tv_kd_best_center,false);
                }
                // YouXuan and official leave the order button with no bottom constraint; every
                // other type pins it to the root layout's bottom with a 22 dp margin. Both
                // branches reassign the params because a recycled footer may carry the other
                // setting.
                if(TimeOrderTypes.isYouXuan(footer.orderType)
                        || TimeOrderTypes.isOfficial(footer.orderType)){
                    TextView textView = (TextView)holder.getView(R.id.tv_order_now);
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)textView.getLayoutParams();
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    textView.setLayoutParams(lp);
                }else{
                    TextView textView = (TextView)holder.getView(R.id.tv_order_now);
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)textView.getLayoutParams();
                    lp.bottomToBottom = R.id.cl_root_layout;
                    lp.bottomMargin = DensityUtils.dpToPx(22);
                    textView.setLayoutParams(lp);
                }
                break;
        default:
    }
}

    /**
     * Builds the price breakdown from string fields, treating any value that does not parse above
     * 0 as absent. Example: firstPrice "12", firstWeight "3", overprice "2" gives
     * "首重(3公斤)12元起，续2元/1公斤"; with firstWeight "1" the parenthesised weight is left out because it
     * must exceed 1. Returns an empty string when neither price is above 0.
     */
    public String buildPriceText(TimeDetailBean price) {
        StringBuilder sb = new StringBuilder();
        boolean hasFirstPrice = false;
        if(NumberUtils.parseDoubleSafe(price.firstPrice) > 0){
            hasFirstPrice = true;
            sb.append("首重");
            if(NumberUtils.parseDoubleSafe(price.firstWeight) > 1){
                sb.append("(");
                sb.append(MessageFormat.format("{0}", price.firstWeight));
                sb.append("公斤)");
            }
            sb.append(MessageFormat.format("{0}", price.firstPrice));
            sb.append("元起");
        }
        if(NumberUtils.parseDoubleSafe(price.overprice) > 0){
            // The separator is added only after a first-weight part, so a result with only an
            // extra-weight price starts directly with 续.
            if(hasFirstPrice){
                sb.append("，");
            }
            sb.append("续");
            sb.append(MessageFormat.format("{0}", price.overprice));
            sb.append("元/");
            sb.append("1公斤");
        }
        return sb.toString();
    }
}
