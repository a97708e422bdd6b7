/*
 * Binds order rows for a courier's order list through CommonAdapter's convert callback. It shows
 * the user name, an optional remark, the avatar and the booking time. Tapping the avatar opens
 * ImageShowerActivity with the avatar address taken from the view's tag.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.eltara.baseadapter.CommonAdapter;
import com.eltara.baseadapter.ViewHolder;
import com.eltara.common.database.table.MyOrder;
import com.eltara.utils.date.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.util.StringUtils;

/**
 * @description 快递员订单列表Adapter
 */
public class CourierOrderAdapter extends CommonAdapter<MyOrder> {


    public CourierOrderAdapter(Context context, List<MyOrder> datas) {
        super(context, R.layout.layout_courier_order_item, datas);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, MyOrder courierOrderBean) {
        // A blank or null user name is replaced by a fixed placeholder label.
        String nickName = courierOrderBean.getUserName();
        viewHolder.setText(R.id.tv_name, StringUtils.isBlank(nickName) ? "游客" : nickName);

        StringBuilder desc = new StringBuilder();

        // When the remark is blank the view is hidden and its text is still set to an empty
        // string. This clears any text a recycled row kept from an earlier order.
        String remark = courierOrderBean.getRemark();
        viewHolder.setVisible(R.id.tv_content, !StringUtils.isBlank(remark));
        if (!StringUtils.isBlank(remark)) {
            desc.append("评价：");
            desc.append(courierOrderBean.getRemark());
        }

        viewHolder.setText(R.id.tv_content, desc.toString());

        CircleImageView logo = (CircleImageView) viewHolder.getView(R.id.iv_courier_order_logo);
        // Resets the recycled view to the default image before any load. Otherwise a previous
        // row's avatar stays visible when this order's address has no scheme.
        logo.setImageResource(R.drawable.courier_default_logo);

        if (StringUtils.isUrlWithScheme(courierOrderBean.getUserAvatar())) {
            ImageLoader.load(logo,courierOrderBean.getUserAvatar());
        } else {
            logo.setImageResource(R.drawable.courier_default_logo);
        }

        // The tag holds the raw avatar value even when it is blank or has no scheme. The click
        // handler reads the tag from the clicked view, not from the bound order, so it always
        // opens the value last bound to that view.
        logo.setTag(courierOrderBean.getUserAvatar());
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                Intent intent = new Intent(mContext, ImageShowerActivity.class);
                intent.putExtra("imageUrl",tag);
                mContext.startActivity(intent);
            }
        });

        // Only the first two entries of the returned array are used, joined by one space after the
        // label.
        String[] timeArray = DateUtils.splitMonthDayRelative(mContext, courierOrderBean.getCreateTime(), true);
        viewHolder.setText(R.id.tv_time, "预约时间：" + timeArray[0] + " " + timeArray[1]);
    }
}
