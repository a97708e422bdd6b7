/*
 * Holds typed references to the views of the common_market_info layout, so callers can reach the
 * courier logo, the call and message icons, and the market name, address, distance and tip texts
 * without their own lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by ID and builds the binding through the private constructor.
 * A missing child stops binding with an exception naming the absent ID, so a successful binding
 * has every field filled. The root must be a RelativeLayout, because bind casts it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class CommonMarketInfoBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. The same object is also stored in
     * contentLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final KdCircleImageView courierLogo;

    @NonNull
    public final ImageView courierHatIcon;

    @NonNull
    public final ImageView callIcon;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final View separator;

    @NonNull
    public final ImageView showMoreIcon;

    @NonNull
    public final RelativeLayout marketInfoLayout;

    @NonNull
    public final RelativeLayout marketLogoLayout;

    /**
     * Not looked up by ID: bind passes the root itself here, so this field and getRoot() refer to
     * one view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView chooseMarketText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView marketNameText;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView tips2Text;

    @NonNull
    public final TextView tips3Text;

    /**
     * Only bind calls this, passing views in parameter order. Many parameters share a type, so
     * swapping two arguments would still compile but would wire the wrong views.
     */
    private CommonMarketInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull KdCircleImageView courierLogo, @NonNull ImageView courierHatIcon,
            @NonNull ImageView callIcon, @NonNull ImageView messageIcon,
            @NonNull View separator, @NonNull ImageView showMoreIcon,
            @NonNull RelativeLayout marketInfoLayout,
            @NonNull RelativeLayout marketLogoLayout, @NonNull RelativeLayout contentLayout,
            @NonNull TextView chooseMarketText, @NonNull TextView distanceText,
            @NonNull TextView addressText, @NonNull TextView marketNameText,
            @NonNull TextView tipsText, @NonNull TextView tips2Text,
            @NonNull TextView tips3Text) {
        this.rootLayout = rootView;
        this.courierLogo = courierLogo;
        this.courierHatIcon = courierHatIcon;
        this.callIcon = callIcon;
        this.messageIcon = messageIcon;
        this.separator = separator;
        this.showMoreIcon = showMoreIcon;
        this.marketInfoLayout = marketInfoLayout;
        this.marketLogoLayout = marketLogoLayout;
        this.contentLayout = contentLayout;
        this.chooseMarketText = chooseMarketText;
        this.distanceText = distanceText;
        this.addressText = addressText;
        this.marketNameText = marketNameText;
        this.tipsText = tipsText;
        this.tips2Text = tips2Text;
        this.tips3Text = tips3Text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static CommonMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params for the root.
        // The explicit addView then attaches it, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.common_market_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child of rootView in a fixed order and returns a binding only when
     * all are found. The first missing child ends the lookup.
     */
    @NonNull
    public static CommonMarketInfoBinding bind(@NonNull View rootView) {
                int id;
// Each step stores the ID before its lookup, so when a break leaves this block, id still holds the
// ID of the view that was not found.
missingId: {
            id = R.id.civ_market_courier_logo;
            KdCircleImageView courierLogo = ViewBindings.findChildViewById(rootView, id);
            if (courierLogo == null) {
                break missingId;
            }
            id = R.id.iv_courier_hat;
            ImageView courierHatIcon = ViewBindings.findChildViewById(rootView, id);
            if (courierHatIcon == null) {
                break missingId;
            }
            id = R.id.iv_market_call;
            ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
            if (callIcon == null) {
                break missingId;
            }
            id = R.id.iv_market_message;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }
            id = R.id.iv_market_sep;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.iv_show_more;
            ImageView showMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (showMoreIcon == null) {
                break missingId;
            }
            id = R.id.relayout_market_info;
            RelativeLayout marketInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketInfoLayout == null) {
                break missingId;
            }
            id = R.id.relayout_market_logo;
            RelativeLayout marketLogoLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketLogoLayout == null) {
                break missingId;
            }
            // The root doubles as contentLayout. A root that is not a RelativeLayout fails here
            // with a ClassCastException rather than the missing-ID exception.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            id = R.id.tv_choose_new_market;
            TextView chooseMarketText = ViewBindings.findChildViewById(rootView, id);
            if (chooseMarketText == null) {
                break missingId;
            }
            id = R.id.tv_distance;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }
            id = R.id.tv_market_address;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }
            id = R.id.tv_market_name;
            TextView marketNameText = ViewBindings.findChildViewById(rootView, id);
            if (marketNameText == null) {
                break missingId;
            }
            id = R.id.tv_market_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }
            id = R.id.tv_market_tips2;
            TextView tips2Text = ViewBindings.findChildViewById(rootView, id);
            if (tips2Text == null) {
                break missingId;
            }
            id = R.id.tv_market_tips3;
            TextView tips3Text = ViewBindings.findChildViewById(rootView, id);
            if (tips3Text == null) {
                break missingId;
            }

            return new CommonMarketInfoBinding((RelativeLayout) rootView, courierLogo,
                    courierHatIcon, callIcon, messageIcon, separator, showMoreIcon,
                    marketInfoLayout, marketLogoLayout, contentLayout, chooseMarketText,
                    distanceText, addressText, marketNameText, tipsText, tips2Text, tips3Text);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name; a missing distance text, for example, yields a message ending in
        // id/tv_distance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
