/*
 * Binds Courier records to search-result rows: the name, the company short name with the remark,
 * and the phone, then a logo and a small status tip image. Out-of-date couriers get a greyed
 * locked style. Other couriers are split into manually entered couriers and server couriers, each
 * with its own logo fallback and tip. Every branch sets colours and tip visibility explicitly
 * because the row views are reused between items.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.QuickAdapter;
import com.eltara.common.database.table.Courier;
import com.eltara.utils.string.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @ClassName: CourierSearchResultAdapter
 * @Description: 快递员搜索结果适配器
 */
public class CourierSearchResultAdapter extends QuickAdapter<Courier> {

    public CourierSearchResultAdapter(Context context,  List<Courier> coursers) {
        super(context, R.layout.layout_courier_list_child_item, coursers);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Courier item) {

        // Skips binding entirely on null input, leaving the row showing whatever it held before.
        if (helper == null || item == null) {
            return;
        }
        CircleImageView courier_logo = helper.getView(R.id.iv_courier_logo);

        helper.setText(R.id.courier_name, item.getName());
        // With no company the text is two spaces then the remark; otherwise it is the short name,
        // two spaces and the remark, e.g. "ABC  gate 3".
        helper.setText(R.id.courier_ground,
                item.getCompany() == null ? "  " + item.getRemark()
                        : item.getCompany().getShortName() + "  "
                        + item.getRemark());

        helper.setText(R.id.tv_phone, item.getPhone());
        if (item.getIsOutDate()) {// 快递员信息过期时显示锁定样式
            helper.setTextColor(R.id.courier_name,
                    ContextCompat.getColor(context, R.color.courier_lock));
            helper.setTextColor(R.id.tv_phone,
                    ContextCompat.getColor(context, R.color.courier_lock));
            helper.setTextColor(R.id.courier_ground,
                    ContextCompat.getColor(context, R.color.courier_lock));
            courier_logo.setImageResource(R.drawable.courier_locked);
            helper.setVisible(R.id.img_tip, false);
        } else {
            helper.setTextColor(R.id.courier_name,
                    ContextCompat.getColor(context, R.color.black_333));
            helper.setTextColor(R.id.tv_phone,
                    ContextCompat.getColor(context, R.color.grey_878787));
            helper.setTextColor(R.id.courier_ground,
                    ContextCompat.getColor(context, R.color.grey_878787));
            // Courier IDs containing a hyphen are treated as manually entered, the marker for an
            // ID that did not come from the server.
            if (item.getCourierId().contains("-")) {// 手动录入的快递员非服务端ID

                String courier_icon = item.getLogo();
                String company_icon = item.getCompany() == null ? null : item.getCompany().getLogo();

                // The logo fallback order is the courier's own URL, then the company logo URL,
                // then the launcher icon; a step whose value is not a URL is skipped.
                if (StringUtils.isURL(courier_icon)) {
                    GlideUtil.displayImage(courier_logo, courier_icon);
                } else if (StringUtils.isURL(company_icon)) {
                    GlideUtil.displayImage(courier_logo, company_icon);
                } else {
                    courier_logo.setImageResource(R.drawable.ic_launcher);
                }
                helper.setImageResource(R.id.img_tip, R.drawable.courier_manual);
                helper.setVisible(R.id.img_tip, true);
            } else {
                // The tip is hidden first so that an offline server courier shows none; it becomes
                // visible again only when the courier is logged in.
                helper.setVisible(R.id.img_tip, false);
                if (StringUtils.isURL(item.getLogo())) {
                    GlideUtil.displayImage(courier_logo, item.getLogo());
                } else {
                    courier_logo.setImageResource(R.drawable.ic_launcher);//默认图标
                }

                if (item.getIsLogin()) {// 在线
                    helper.setVisible(R.id.img_tip, true);
                    // Logged-in couriers show a working or resting icon depending on the working
                    // flag.
                    if (item.getWorking()) {// 工作状态
                        helper.setImageResource(R.id.img_tip, R.drawable.courier_work);
                    } else {
                        helper.setImageResource(R.id.img_tip, R.drawable.courier_rest);
                    }
                }
            }
        }
    }
}
