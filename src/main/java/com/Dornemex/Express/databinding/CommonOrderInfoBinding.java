/*
 * Holds typed references to the views of the common_order_info layout: a selection checkbox, a
 * courier logo, label and signed icons, a market row, the courier name, the creation time and a
 * divider. The layout is inflated straight into a caller-given parent, and the binding is built
 * from that parent. getRoot therefore returns the parent rather than a view created by the layout.
 * bind finds each required child under that root and fails with an exception naming the first
 * absent ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class CommonOrderInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final KdCircleImageView courierLogo;

    @NonNull
    public final ImageView labelIcon;

    @NonNull
    public final ImageView signedIcon;

    @NonNull
    public final RelativeLayout marketLayout;

    @NonNull
    public final TextView courierNameText;

    @NonNull
    public final TextView createTimeText;

    @NonNull
    public final View dividerView;

    private CommonOrderInfoBinding(@NonNull View rootView, @NonNull CheckBox selectBox,
            @NonNull KdCircleImageView courierLogo, @NonNull ImageView labelIcon,
            @NonNull ImageView signedIcon, @NonNull RelativeLayout marketLayout,
            @NonNull TextView courierNameText, @NonNull TextView createTimeText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.selectBox = selectBox;
        this.courierLogo = courierLogo;
        this.labelIcon = labelIcon;
        this.signedIcon = signedIcon;
        this.marketLayout = marketLayout;
        this.courierNameText = courierNameText;
        this.createTimeText = createTimeText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout's views are added to parent itself, so there is no variant without a parent and
     * no attach flag.
     */
    @NonNull
    public static CommonOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is just "parent", before anything
        // is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.common_order_info, parent);
        // Binds against parent, not against a new root, so the lookups search all of the parent's
        // children, not only those just added.
        return bind(parent);
    }

    @NonNull
    public static CommonOrderInfoBinding bind(@NonNull View rootView) {
                int id;
// id is set before each lookup, so the throw below can name the view that was missing.
missingId: {
            id = R.id.cb_select;
            CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
            if (selectBox == null) {
                break missingId;
            }
            id = R.id.civ_market_courier_logo;
            KdCircleImageView courierLogo = ViewBindings.findChildViewById(rootView, id);
            if (courierLogo == null) {
                break missingId;
            }
            id = R.id.iv_label_special_courier;
            ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
            if (labelIcon == null) {
                break missingId;
            }
            id = R.id.iv_order_signed;
            ImageView signedIcon = ViewBindings.findChildViewById(rootView, id);
            if (signedIcon == null) {
                break missingId;
            }
            id = R.id.rl_market;
            RelativeLayout marketLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketLayout == null) {
                break missingId;
            }
            id = R.id.tv_market_courier_name;
            TextView courierNameText = ViewBindings.findChildViewById(rootView, id);
            if (courierNameText == null) {
                break missingId;
            }
            id = R.id.tv_market_create_time;
            TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
            if (createTimeText == null) {
                break missingId;
            }
            id = R.id.view_order_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Every argument is a located child except rootView, which is the view passed in
            // unchanged.
            return new CommonOrderInfoBinding(rootView, selectBox, courierLogo, labelIcon,
                    signedIcon, marketLayout, courierNameText, createTimeText, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
