/*
 * Binds the courier-designation block of an order screen. The constructor looks up every child
 * widget once from the given root view. The setters then fill the three text lines and the courier
 * name, load the courier logo, attach the call handler and toggle two icons. Every setter returns
 * this, so calls can be chained in any order after construction.
 */
package com.Dornemex.Express.module.wishsent;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.module.dispatchorder.view.BaseOrderView;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WishSendDesignateCourierView extends BaseOrderView {

    private TextView tvFirstLine;
    private TextView tvSecondLine;
    private TextView tvThirdLine;
    private CircleImageView civ_market_courier_logo;
    private TextView tv_courier_name;
    private ImageView iv_market_call;
    private ImageView iv_wish_sent_courier;

    /**
     * If the layout lacks one of these ids, findViewById returns null, and the matching setter
     * later throws a NullPointerException.
     */
    public WishSendDesignateCourierView(View view) {
        super(view);
        tvFirstLine = view.findViewById(R.id.tv_dispatch_design_courier);
        tvSecondLine = view.findViewById(R.id.tv_dispatch_order_designate_courier_tips);
        tvThirdLine = view.findViewById(R.id.tv_dispatch_design_courier_already_wait);
        civ_market_courier_logo = view.findViewById(R.id.civ_market_courier_logo);
        tv_courier_name = view.findViewById(R.id.tv_courier_name);
        iv_market_call = view.findViewById(R.id.iv_market_call);
        iv_wish_sent_courier = view.findViewById(R.id.iv_wish_sent_courier);
    }

    public WishSendDesignateCourierView setTitle(String title) {
        tvFirstLine.setText(title);
        return this;
    }

    public WishSendDesignateCourierView setSecondLine(String secondLine) {
        tvSecondLine.setText(secondLine);
        return this;
    }

    public WishSendDesignateCourierView setThirdLineText(SpannableStringBuilder builder) {
        tvThirdLine.setText(builder);
        return this;
    }

    public WishSendDesignateCourierView showLogo(String logoUrl) {
        // The logo is requested at 50dp square, with the default courier drawable configured as
        // both placeholder and error image. The Context comes from getView().
        GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                .setPlaceHolder(R.drawable.courier_default_logo)
                .setError(R.drawable.courier_default_logo)
                .setTargetWidth(DensityUtils.dp2px(50))
                .setTargetHeight(DensityUtils.dp2px(50))
                .setImageView(civ_market_courier_logo)
                .setContext(getView().getContext())
                .setUrl(logoUrl).build());
        return this;
    }

    public WishSendDesignateCourierView showCourierName(SpannableStringBuilder builder) {
        tv_courier_name.setText(builder);
        return this;
    }

    public WishSendDesignateCourierView onMarketCall(View.OnClickListener listener) {
        // A later call replaces any listener set earlier on the call icon.
        iv_market_call.setOnClickListener(listener);
        return this;
    }

    public WishSendDesignateCourierView showMarketCall(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden icon also gives up its layout space.
        iv_market_call.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public WishSendDesignateCourierView showWishSentFlag(boolean isShow) {
        // Same visibility rule as the call icon: hidden means GONE.
        iv_wish_sent_courier.setVisibility(isShow?View.VISIBLE:View.GONE);
        return this;
    }
}
