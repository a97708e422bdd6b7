/*
 * Binds follower rows with a username and a round avatar, using a default face as both placeholder
 * and error image. Tapping the avatar opens ImageShowerActivity with the avatar URL under the
 * "imageUrl" extra.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.pojo.CourierFollower;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.QuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 快递员关注者适配器
 */
public class MyFolledAdapter extends QuickAdapter<CourierFollower> {

    public MyFolledAdapter(Context context, List<CourierFollower> datas) {
        super(context, R.layout.layout_courier_follow_item, datas);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, CourierFollower item) {
        helper.setText(R.id.tv_courier_name, item.getUsername());

        CircleImageView courier_logo = helper.getView(R.id.iv_courier_follower_logo);
        GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                .setPlaceHolder(R.drawable.face_default)
                .setError(R.drawable.face_default)
                .setUrl(item.getLogoUrl())
                .setImageView(courier_logo)
                .setContext(context)
                .build());

        // The URL is kept in the view tag and read back on click, so a reused row opens the URL of
        // the item it was last bound to, not one captured earlier.
        courier_logo.setTag(item.getLogoUrl());
        // Each bind replaces the previous listener with a new one.
        courier_logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String uri = (String) v.getTag();
                Intent intent = new Intent(context, ImageShowerActivity.class);
                intent.putExtra("imageUrl", uri);
                context.startActivity(intent);
            }

        });

    }


}
