package com.Dornemex.Express.module.officeorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

/**
 * Courier card of the official order detail, shown as a list header under the state card: avatar,
 * name, tips and a phone entry (layout_official_order_courier). Setters return this so calls can be
 * chained.
 */
public class OfficialOrderCourierView extends LinearLayout {

    private ImageView courierHead;
    private TextView courierName;
    private TextView courierPhone;
    private TextView courierTips;

    public OfficialOrderCourierView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        LayoutInflater.from(context).inflate(R.layout.layout_official_order_courier, this, true);
        courierHead = findViewById(R.id.iv_order_courier_head_2);
        courierName = findViewById(R.id.tv_order_courier_name_2);
        courierPhone = findViewById(R.id.tv_order_courier_phone_2);
        courierTips = findViewById(R.id.tv_order_courier_tips_2);
        courierPhone.setText("\u8054\u7cfb\u5feb\u9012\u5458");
    }

    public OfficialOrderCourierView setCourierName(String name) {
        courierName.setText(name);
        return this;
    }

    public OfficialOrderCourierView setCourierTips(String tips) {
        courierTips.setText(tips);
        return this;
    }

    /**
     * Loads the avatar at 40dp square; the courier logo shows while loading and on error.
     */
    public OfficialOrderCourierView setCourierHead(String url) {
        GlideUtil.displayImage(
                ConfigUtil.getDefaultConfig()
                        .setTargetWidth(DensityUtils.dp2px(40))
                        .setTargetHeight(DensityUtils.dp2px(40))
                        .setError(R.drawable.ico_market_courier_logo)
                        .setPlaceHolder(R.drawable.ico_market_courier_logo)
                        .setImageView(courierHead)
                        .setUrl(url)
                        .setContext(AppContext.getContext())
                        .build()
        );
        return this;
    }

    public OfficialOrderCourierView setPhoneClickListener(SingleClickListener listener) {
        courierPhone.setOnClickListener(listener);
        return this;
    }
}
