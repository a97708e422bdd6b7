/*
 * Binds each stored MyOrder to an order row: the user name, or "游客" when it is empty; the remark
 * with "评价：" in front, or a hidden view; the user avatar; and the booking time. The avatar starts
 * as the default courier logo and is loaded only when the stored value passes StringUtils.isUrl.
 * Tapping it opens ImageShowerActivity with the raw avatar value under "imageUrl".
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;
import com.eltara.common.database.table.MyOrder;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Function: 快递员订单
 */

public class MyOrderAdapter extends BaseListAdapter<MyOrder> {

    public MyOrderAdapter(Context context, List<MyOrder> orders) {
        super(context, R.layout.layout_courier_order_item, orders);
    }

    @Override
    protected void convert(CourierBaseViewHolder holder, MyOrder order) {
        String userName = order.getUserName();
        holder.setText(R.id.tv_name, StringUtils.isEmpty(userName) ? "游客" : userName);
        StringBuilder remark = new StringBuilder();
        String orderRemark = order.getRemark();
        // Visibility and text follow the same emptiness test, so an empty remark leaves an empty,
        // hidden view.
        holder.setVisible(R.id.tv_content, !StringUtils.isEmpty(orderRemark));
        if (!StringUtils.isEmpty(orderRemark)) {
            remark.append("评价：");
            remark.append(order.getRemark());
        }
        holder.setText(R.id.tv_content, remark.toString());

        CircleImageView civCourierLogo = (CircleImageView) holder.getView(R.id.iv_courier_order_logo);
        // The row starts from the default logo before any load, and the else branch sets the same
        // drawable when there is no URL.
        civCourierLogo.setImageResource(R.drawable.courier_default_logo);
        if (StringUtils.isUrl(order.getUserAvatar())) {
            ImageLoader.load(civCourierLogo, order.getUserAvatar());
        } else {// 无头像时使用默认头像
            civCourierLogo.setImageResource(R.drawable.courier_default_logo);
        }
        // The tag holds the raw avatar string, so a value that is not a URL, or is empty, still
        // goes to the viewer on tap.
        civCourierLogo.setTag(order.getUserAvatar());
        civCourierLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl = (String) v.getTag();
                Intent intent = new Intent(context, ImageShowerActivity.class);
                intent.putExtra("imageUrl", imageUrl);
                context.startActivity(intent);
            }
        });

        // createTime goes through Long.valueOf before DateTimeUtils.splitDateMonthDay formats it,
        // and the row prefixes the result with "预约时间：".
        String[] orderTimes = DateTimeUtils.splitDateMonthDay(context, Long.valueOf(order.getCreateTime()), true);
        // Shows the first two parts of splitDateMonthDay's result joined by a space.
        holder.setText(R.id.tv_time, "预约时间：" + orderTimes[0] + " " + orderTimes[1]);
    }
}
