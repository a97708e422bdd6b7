/*
 * Binds each CourierFollower to a row of layout_courier_follow_item: the username fills the name
 * text and the logo URL is loaded into a circular avatar, with face_default shown while loading
 * and when loading fails. Tapping the avatar opens ImageShowerActivity with that URL under the
 * "imageUrl" extra.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.CourierFollower;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Function: 快递员粉丝 adapter
 */

public class CourierFollowerAdapter extends BaseListAdapter<CourierFollower> {

    public CourierFollowerAdapter(Context context, List<CourierFollower> courierFollowers) {
        // Rows come from the given list through BaseListAdapter, which calls convert once per
        // bound row.
        super(context, R.layout.layout_courier_follow_item, courierFollowers);
    }

    @Override
    protected void convert(CourierBaseViewHolder holder, CourierFollower courierFollower) {
        holder.setText(R.id.tv_courier_name, courierFollower.getUsername());
        CircleImageView civCourierLogo = (CircleImageView) holder.getView(R.id.iv_courier_follower_logo);
        ImageLoader.load(DefaultOptions.emptyOptions().placeHolder(R.drawable.face_default)
                .error(R.drawable.face_default).url(courierFollower.getLogoUrl()).imageView(civCourierLogo)
                .context(context).build());

        // The click listener reads the URL back from the tapped view's tag, so it always sends the
        // value stored by the latest bind of that view; the listener itself is replaced on every
        // bind.
        civCourierLogo.setTag(courierFollower.getLogoUrl());
        civCourierLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl = (String) v.getTag();
                Intent intent = new Intent(context, ImageShowerActivity.class);
                intent.putExtra("imageUrl", imageUrl);
                context.startActivity(intent);
            }
        });
    }
}
