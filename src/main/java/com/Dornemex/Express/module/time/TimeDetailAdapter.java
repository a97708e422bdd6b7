package com.Dornemex.Express.module.time;

import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.FailImageLoadingListener;
import com.Dornemex.Express.module.senddelivery.around.CourierAroundNewAdapter;
import com.Dornemex.Express.util.CompanyLogoUtils;
import com.eltara.text.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.kd100app.pojo.time.TimeListBean;
import com.eltara.kd100app.pojo.time.TimePathModel;

import com.eltara.util.AppContext;
import common.base.util.check.DefaultValueChecker;
import common.base.util.check.ValueChecker;
import common.base.util.span.ColorSpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 时效时间列表的适配器
 */
public class TimeDetailAdapter extends CourierAroundNewAdapter<TimeDetailItem> {
    /**
     * Registers six view types on top of the parent's. These numbers must match the item types
     * TimeDetailItem reports. Types 1 and 4, handled in convert, are not registered here.
     */
    public TimeDetailAdapter(List<TimeDetailItem> data) {
        super(data, null);

        addItemType(1116, R.layout.item_time_detail_info);
        addItemType(1117, R.layout.item_time_path);
        addItemType(1118, R.layout.item_footer_time_path);
        addItemType(1119, R.layout.item_footer_big_data);

        addItemType(11110, R.layout.item_header_courier_around);
        addItemType(11111, R.layout.item_time_path_not_expanded);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeDetailItem item) {
        // The parent binds first, so the cases below can override what it set, such as hiding the
        // collect menu for types 1 and 4.
        super.convert(helper, item);
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1116:
                TimeListBean bean = item.getTimeInfo().bean;
                CompanyLogoUtils.loadImage((CircleImageView) helper.getView(R.id.iv_com_logo), bean.logo, new FailImageLoadingListener(R.drawable.kd100_loading_fail));
                helper.setText(R.id.tv_company_name, bean.companyName);
                helper.setVisible(R.id.iv_least_time, bean.leastTime == 1);
                helper.setVisible(R.id.iv_least_price, bean.leastPrice == 1);
                // Visibility depends only on totalPrice being non-empty. The text below is set
                // either way.
                helper.setVisible(R.id.tv_cost_money_predict, StringUtils.isNotEmpty(bean.totalPrice));
                helper.setText(R.id.tv_cost_money_predict, "预计" + bean.totalPrice + "元");

                // An empty result means no price parts were built, so the weight line is dropped
                // as well.
                String priceText = buildPriceText(bean);
                if (StringUtils.isEmpty(priceText)) {
                    helper.setText(R.id.tv_time_and_price, "暂无参考价格");
                } else {
                    helper.setText(R.id.tv_time_and_price, bean.totalWeight + "公斤\n" + priceText);
                }
                if (StringUtils.isEmpty(bean.avgTime)) {
                    helper.setText(R.id.tv_time_predict, "暂无时效预测");
                } else {
                    helper.setText(R.id.tv_time_predict, "预计" + bean.avgTime + "天可到达");
                }

                break;
            case 1117:
                TimePathModel model = item.getPathModel();
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvTIme = helper.getView(R.id.tv_time);
                // Text size is set in both branches because holders are reused. Each branch must
                // reset what the other one changed.
                String[] timeArray = StringUtils.formatTime(mContext, model.arrivalTime, false);
                if (timeArray != null) {
                    tvDate.setText(timeArray[0]);
                    tvDate.setTextSize(8f);
                    tvTIme.setText(timeArray[1]);
                } else {
                    tvDate.setTextSize(15f);
                    tvDate.setText("暂无");
                    tvTIme.setText("");
                }
                helper.setText(R.id.tv_express_state, model.arrivalAddress);
                View topLine = helper.getView(R.id.line_top);
                View bottomLine = helper.getView(R.id.line_bottom);
                // pos is a role flag, not a list index. 0 is the first stop, 1 is the last stop,
                // and any other value is a middle stop. The first stop hides its top connector and
                // the last stop hides its bottom one.
                int position = model.pos;
                if (position == 0) {//首个
                    topLine.setVisibility(View.INVISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.img_status, R.drawable.lable_shou_time);
                } else if (position == 1) {//末个
                    topLine.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.img_status, R.drawable.lable_ji_time);
                } else {//中间
                    topLine.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.img_status, R.drawable.image_exp_status_wait);
                }
                break;
            case 1118:
                TimePathFooter footer = item.getFooter();
                TextView tvTimePathFooter = helper.getView(R.id.tv_time_path_footer);
                // The label suffix and the right-hand arrow icon must both follow the expanded
                // flag.
                if (footer.expanded) {
                    tvTimePathFooter.setText(footer.title + "  " + "收起");
                    tvTimePathFooter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_shouqi, 0);
                } else {
                    tvTimePathFooter.setText(footer.title + "  " + "展开");
                    tvTimePathFooter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_zhankai, 0);
                }
                break;
            // This footer layout has nothing to bind.
            case 1119:
                break;
            case 11110:
                CourierAroundInfo courierInfo = item.getCourierAroundInfo();
                TextView tvCourierCount = helper.getView(R.id.tv_header_courier_around);
                // Clear the text before appending, since the holder may be reused. Otherwise the
                // spans from earlier binds would pile up.
                tvCourierCount.setText(null);
                // The second argument is the part of the sentence drawn in the highlight color.
                tvCourierCount.append(ColorSpanUtils.buildColorText("周围有" + courierInfo.courierCount + "名快递员", String.valueOf(courierInfo.courierCount), AppContext.getColor(R.color.blue_kuaidi100)));
                tvCourierCount.append(ColorSpanUtils.buildColorText("可提供" + courierInfo.serviceName + "的寄件服务", courierInfo.serviceName, AppContext.getColor(R.color.blue_kuaidi100)));
                break;
            case 1:
            case 4:
                helper.setVisible(R.id.iv_collect_courier_menu, false);
                break;
            default:
                break;
        }

    }

    /**
     * Returns an empty string when firstPrice and overprice are both empty. The caller then shows
     * "暂无参考价格".
     */
    public String buildPriceText(TimeListBean item) {
        StringBuilder buffer = new StringBuilder();

        ValueChecker checker = new DefaultValueChecker();
        // Adds the comma separator only when an earlier segment was written.
        boolean showFirstPoundPrice = false;
        if (!checker.isEmpty(item.firstPrice)) {
            buffer.append("首重");
            buffer.append(item.firstPrice);
            buffer.append("元");

            showFirstPoundPrice = true;
        }
        if (!checker.isEmpty(item.overprice)) {
            if (showFirstPoundPrice) {
                buffer.append("，");
            }
            buffer.append("续");
            buffer.append(item.overprice);
            buffer.append("元/");
            buffer.append(item.weight);
            buffer.append("kg");
        }

        return buffer.toString();
    }
}
