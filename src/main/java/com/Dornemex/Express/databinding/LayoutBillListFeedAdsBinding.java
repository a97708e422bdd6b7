/*
 * Wraps the layout_bill_list_feed_ads tree, whose root is a RelativeLayout, in nine typed
 * child-view fields. Either inflate overload builds the tree and always hands it to bind. bind
 * looks the children up one at a time in a fixed order and stops at the first id it cannot find,
 * so a binding object exists only when every field is non-null. The fields are final and keep
 * pointing at the same views for the life of the binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutBillListFeedAdsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View billListBottomDivider;

    @NonNull
    public final CheckBox checkBill;

    @NonNull
    public final KdCircleImageView ivAdsLogo;

    @NonNull
    public final ImageView ivCloseAds;

    @NonNull
    public final LinearLayout layoutExpContent;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvAdsDes;

    @NonNull
    public final TextView tvAdsTitle;

    @NonNull
    public final TextView tvInmobisAdsLabel;

    private LayoutBillListFeedAdsBinding(@NonNull RelativeLayout rootView,
            @NonNull View billListBottomDivider, @NonNull CheckBox checkBill,
            @NonNull KdCircleImageView ivAdsLogo, @NonNull ImageView ivCloseAds,
            @NonNull LinearLayout layoutExpContent, @NonNull RelativeLayout rlContainer,
            @NonNull TextView tvAdsDes, @NonNull TextView tvAdsTitle,
            @NonNull TextView tvInmobisAdsLabel) {
        this.rootView = rootView;
        this.billListBottomDivider = billListBottomDivider;
        this.checkBill = checkBill;
        this.ivAdsLogo = ivAdsLogo;
        this.ivCloseAds = ivCloseAds;
        this.layoutExpContent = layoutExpContent;
        this.rlContainer = rlContainer;
        this.tvAdsDes = tvAdsDes;
        this.tvAdsTitle = tvAdsTitle;
        this.tvInmobisAdsLabel = tvInmobisAdsLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBillListFeedAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout attributes get no parent to build layout
        // parameters from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillListFeedAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent is used only to create layout parameters for the
        // root; adding the root to the parent happens below through addView.
        View root = inflater.inflate(R.layout.layout_bill_list_feed_ads, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException, so a
        // parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBillListFeedAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores the id before its lookup so that, after a break, id names the view
            // that was missing. When several views are missing only the first in this order is
            // reported: a tree lacking both check_bill and tv_ads_title reports check_bill.
            id = R.id.bill_list_bottom_divider;
            // findChildViewById searches below the root and returns null when no descendant has
            // the id. Its result is cast to the declared type at this assignment, so a view of the
            // wrong class throws ClassCastException here rather than taking the break.
            View billListBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (billListBottomDivider == null) {
                break missingId;
            }

            id = R.id.check_bill;
            CheckBox checkBill = ViewBindings.findChildViewById(rootView, id);
            if (checkBill == null) {
                break missingId;
            }

            id = R.id.iv_ads_logo;
            KdCircleImageView ivAdsLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivAdsLogo == null) {
                break missingId;
            }

            id = R.id.iv_close_ads;
            ImageView ivCloseAds = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseAds == null) {
                break missingId;
            }

            id = R.id.layout_exp_content;
            LinearLayout layoutExpContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpContent == null) {
                break missingId;
            }

            // rl_container is found as a descendant, so this RelativeLayout is a different object
            // from the RelativeLayout root.
            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_ads_des;
            TextView tvAdsDes = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsDes == null) {
                break missingId;
            }

            id = R.id.tv_ads_title;
            TextView tvAdsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsTitle == null) {
                break missingId;
            }

            id = R.id.tv_inmobis_ads_label;
            TextView tvInmobisAdsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInmobisAdsLabel == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups succeed, so a root of the wrong class
            // is reported as a ClassCastException only when no view is missing.
            return new LayoutBillListFeedAdsBinding((RelativeLayout) rootView,
                    billListBottomDivider, checkBill, ivAdsLogo, ivCloseAds, layoutExpContent,
                    rlContainer, tvAdsDes, tvAdsTitle, tvInmobisAdsLabel);
        }
        // Reached only through a break; getResourceName turns the numeric id into a name of the
        // form package:id/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
