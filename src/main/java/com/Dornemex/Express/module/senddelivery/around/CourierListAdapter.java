/*
 * Binds stored Courier records into list rows showing name, company short name with remark, phone,
 * logo and a status badge. Couriers that are out of date are greyed out, shown with the lock logo,
 * and get no badge. For all others, the courier id picks the path. An id containing "-" gets its
 * own logo or its company's logo plus the courier_manual badge. Any other id gets its own logo
 * and, when logged in, a work or rest badge.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;
import com.eltara.common.database.table.Courier;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourierListAdapter extends BaseListAdapter<Courier> {

    public CourierListAdapter(Context c, List<Courier> data) {
        super(c, R.layout.layout_courier_list_child_item,data);
    }

    @Override
    protected void convert(CourierBaseViewHolder holder, Courier courier) {
        // A null holder or courier leaves the row without binding.
        if(holder==null || courier == null){
            return;
        }

        CircleImageView logoView = (CircleImageView) holder.getView(R.id.iv_courier_logo);
        holder.setText(R.id.courier_name,courier.getName());
        // With no company the text starts with two spaces. Otherwise the short name and the remark
        // are joined by two spaces, so "ABC" and "near gate" give "ABC  near gate".
        String remark = (courier.getCompany()==null?"  "+courier.getRemark():courier.getCompany().getShortName()+"  "+courier.getRemark());
        holder.setText(R.id.courier_ground,remark);
        holder.setText(R.id.tv_phone,courier.getPhone());

        if(courier.getIsOutDate()){
            holder.setTextColor(R.id.courier_name, ContextCompat.getColor(context,R.color.courier_lock));
            holder.setTextColor(R.id.tv_phone, ContextCompat.getColor(context,R.color.courier_lock));
            holder.setTextColor(R.id.courier_ground, ContextCompat.getColor(context,R.color.courier_lock));
            logoView.setImageResource(R.drawable.courier_locked);
            holder.setVisible(R.id.img_tip,false);
        }else {

            // Restores the normal colors, because a recycled row may have been greyed for an
            // out-of-date courier.
            holder.setTextColor(R.id.courier_name, ContextCompat.getColor(context,R.color.black_333));
            holder.setTextColor(R.id.tv_phone, ContextCompat.getColor(context,R.color.grey_878787));
            holder.setTextColor(R.id.courier_ground, ContextCompat.getColor(context,R.color.grey_878787));

            String courierId = courier.getCourierId();
            // Every path below sets img_tip's visibility, so a recycled row never keeps the
            // previous courier's badge.
            if(courierId.contains("-")){
                String courierLogo = courier.getLogo();
                //快递员Logo不可用时，采用公司logo
                String companyLogo = courier.getCompany()==null?null:courier.getCompany().getLogo();
                // Tries the courier logo first, then the company logo, then the app icon, and uses
                // the first that StringUtils.isUrl accepts.
                if(StringUtils.isUrl(courierLogo)) {
                    ImageLoader.load(logoView, courierLogo);
                }else if(StringUtils.isUrl(companyLogo)){
                    ImageLoader.load(logoView, companyLogo);
                }else{
                    logoView.setImageResource(R.drawable.ic_launcher);
                }
                holder.setImageResource(R.id.img_tip,R.drawable.courier_manual);
                holder.setVisible(R.id.img_tip,true);
            } else {
                // The badge starts hidden on this path and is shown only when the courier is
                // logged in.
                holder.setVisible(R.id.img_tip,false);
                String logo = courier.getLogo();
                if(StringUtils.isUrl(logo)) {
                    ImageLoader.load(logoView, courier.getLogo());
                }else{
                    logoView.setImageResource(R.drawable.ic_launcher);
                }
                if(courier.getIsLogin()){
                    holder.setVisible(R.id.img_tip,true);
                    // getWorking chooses between the work badge and the rest badge.
                    if(courier.getWorking()){
                        holder.setImageResource(R.id.img_tip,R.drawable.courier_work);
                    }else{
                        holder.setImageResource(R.id.img_tip,R.drawable.courier_rest);
                    }
                }
            }

        }
    }
}
