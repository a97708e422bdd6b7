/*
 * Holds the views of one courier row on the wish-sent screen. The constructor looks each view up
 * once, and the chainable setters then fill in the texts, the logo, the call button and the
 * wish-sent badge. Each setter returns this, so a caller can set up a whole row in one expression.
 */
package com.Dornemex.Express.module.wishsent;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dispatchorder.view.BaseHolder;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WishSentCourierViewHolder extends BaseHolder {
    private TextView designCourierText;
    private TextView designateTipsText;
    private TextView alreadyWaitText;
    private CircleImageView courierLogo;
    private TextView courierNameText;
    private ImageView callIcon;
    private ImageView wishSentIcon;

    /**
     * The lookups depend on these ids being present in the inflated layout. A missing id leaves
     * the field null, and the matching setter then fails.
     */
    public WishSentCourierViewHolder(View itemView) {
        super(itemView);
        designCourierText = itemView.findViewById(R.id.tv_dispatch_design_courier);
        designateTipsText = itemView.findViewById(R.id.tv_dispatch_order_designate_courier_tips);
        alreadyWaitText = itemView.findViewById(R.id.tv_dispatch_design_courier_already_wait);
        courierLogo = itemView.findViewById(R.id.civ_market_courier_logo);
        courierNameText = itemView.findViewById(R.id.tv_courier_name);
        callIcon = itemView.findViewById(R.id.iv_market_call);
        wishSentIcon = itemView.findViewById(R.id.iv_wish_sent_courier);
    }

    public WishSentCourierViewHolder setDesignCourier(String text) {
        designCourierText.setText(text);
        return this;
    }

    public WishSentCourierViewHolder setDesignateTips(String tips) {
        designateTipsText.setText(tips);
        return this;
    }

    public WishSentCourierViewHolder setAlreadyWait(SpannableStringBuilder alreadyWait) {
        alreadyWaitText.setText(alreadyWait);
        return this;
    }

    /**
     * Loads the logo at 50 dp square, converted to pixels for this device. The default courier
     * drawable serves as both the placeholder and the error image, so a missing or failed URL
     * still shows a logo. The context comes from the row's own view.
     */
    public WishSentCourierViewHolder loadLogo(String logo) {
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setPlaceholderId(R.drawable.courier_default_logo)
                .setErrorId(R.drawable.courier_default_logo)
                .setWidth(DensityUtils.dp2px(50.0F))
                .setHeight(DensityUtils.dp2px(50.0F))
                .setImageView(courierLogo)
                .setContext(getItemView().getContext())
                .setUrl(logo)
                .build());
        return this;
    }

    public WishSentCourierViewHolder setCourierName(SpannableStringBuilder courierName) {
        courierNameText.setText(courierName);
        return this;
    }

    public WishSentCourierViewHolder setCallClickListener(View.OnClickListener listener) {
        this.callIcon.setOnClickListener(listener);
        return this;
    }

    public WishSentCourierViewHolder setCallVisible(boolean enable) {
        // GONE rather than INVISIBLE lets the layout close the space the call icon would take.
        callIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
        return this;
    }

    public WishSentCourierViewHolder setWishSentVisible(boolean enable) {
        // Works the same way as setCallVisible: when hidden, the badge takes no space.
        wishSentIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
        return this;
    }
}
