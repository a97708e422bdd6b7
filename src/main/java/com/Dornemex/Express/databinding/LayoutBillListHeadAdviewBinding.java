/*
 * Wraps the layout_bill_list_head_adview tree, whose root is a FrameLayout, in five typed
 * child-view fields. inflate creates the tree and always passes it to bind. bind resolves
 * banner_container, iv_ads_more, iv_customs_banner, ll_ads_label and tv_ads_label in that order.
 * It throws a NullPointerException naming the first of these it cannot find, so a returned binding
 * never holds a null field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutBillListHeadAdviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final ImageView ivAdsMore;

    @NonNull
    public final ImageView ivCustomsBanner;

    @NonNull
    public final LinearLayout llAdsLabel;

    @NonNull
    public final TextView tvAdsLabel;

    private LayoutBillListHeadAdviewBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout bannerContainer, @NonNull ImageView ivAdsMore,
            @NonNull ImageView ivCustomsBanner, @NonNull LinearLayout llAdsLabel,
            @NonNull TextView tvAdsLabel) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.ivAdsMore = ivAdsMore;
        this.ivCustomsBanner = ivCustomsBanner;
        this.llAdsLabel = llAdsLabel;
        this.tvAdsLabel = tvAdsLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBillListHeadAdviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form is the detached case: no parent for layout parameters and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillListHeadAdviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attachToRoot stays false, and attaching
        // is handled separately below.
        View root = inflater.inflate(R.layout.layout_bill_list_head_adview, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView before
        // any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBillListHeadAdviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is assigned before every lookup so the failure path can name it. If
            // iv_ads_more and tv_ads_label were both absent, the message would name iv_ads_more,
            // the earlier one.
            id = R.id.banner_container;
            RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.iv_ads_more;
            ImageView ivAdsMore = ViewBindings.findChildViewById(rootView, id);
            if (ivAdsMore == null) {
                break missingId;
            }

            id = R.id.iv_customs_banner;
            ImageView ivCustomsBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomsBanner == null) {
                break missingId;
            }

            id = R.id.ll_ads_label;
            LinearLayout llAdsLabel = ViewBindings.findChildViewById(rootView, id);
            if (llAdsLabel == null) {
                break missingId;
            }

            id = R.id.tv_ads_label;
            TextView tvAdsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsLabel == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all five lookups succeed, so a missing view
            // is reported before a wrong root type.
            return new LayoutBillListHeadAdviewBinding((FrameLayout) rootView, bannerContainer,
                    ivAdsMore, ivCustomsBanner, llAdsLabel, tvAdsLabel);
        }
        // Only a break reaches this line, and id then holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
