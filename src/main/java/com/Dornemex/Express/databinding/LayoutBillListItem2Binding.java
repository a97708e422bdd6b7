/*
 * Wraps the layout_bill_list__item2 tree, rooted in a RelativeLayout, in seventeen typed
 * child-view fields. Either inflate overload builds the tree and always hands it to bind. bind
 * resolves every child by id in a fixed order, and the first one not found ends the search with a
 * NullPointerException naming that id. A returned binding therefore has all seventeen fields
 * non-null, and they stay bound to the same views. getRoot gives the RelativeLayout the tree hangs
 * from.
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
import com.eltara.widgets.express.CircleLoadingView;

public final class LayoutBillListItem2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View billListBottomDivider;

    @NonNull
    public final CheckBox checkBill;

    @NonNull
    public final ImageView imgBillNew;

    @NonNull
    public final ImageView imgBillStatus;

    @NonNull
    public final KdCircleImageView ivBillListCompanyLogo;

    @NonNull
    public final ImageView ivExpFrom;

    @NonNull
    public final ImageView ivMenuMore;

    @NonNull
    public final LinearLayout layoutExpContent;

    @NonNull
    public final LinearLayout llBillState;

    @NonNull
    public final LinearLayout llTimeAndFrom;

    @NonNull
    public final CircleLoadingView pb;

    @NonNull
    public final RelativeLayout relateLogo;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView tvExpNumber;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvStatusContent;

    @NonNull
    public final TextView tvStatusTime;

    /**
     * Parameters arrive in the same order bind resolves them and the final call passes them.
     * Adding or removing a view means changing the field, this parameter list, the matching lookup
     * step and that call together, or the wrong view lands in a field.
     */
    private LayoutBillListItem2Binding(@NonNull RelativeLayout rootView,
            @NonNull View billListBottomDivider, @NonNull CheckBox checkBill,
            @NonNull ImageView imgBillNew, @NonNull ImageView imgBillStatus,
            @NonNull KdCircleImageView ivBillListCompanyLogo, @NonNull ImageView ivExpFrom,
            @NonNull ImageView ivMenuMore, @NonNull LinearLayout layoutExpContent,
            @NonNull LinearLayout llBillState, @NonNull LinearLayout llTimeAndFrom,
            @NonNull CircleLoadingView pb, @NonNull RelativeLayout relateLogo,
            @NonNull View topDivider, @NonNull TextView tvExpNumber, @NonNull TextView tvRemark,
            @NonNull TextView tvStatusContent, @NonNull TextView tvStatusTime) {
        this.rootView = rootView;
        this.billListBottomDivider = billListBottomDivider;
        this.checkBill = checkBill;
        this.imgBillNew = imgBillNew;
        this.imgBillStatus = imgBillStatus;
        this.ivBillListCompanyLogo = ivBillListCompanyLogo;
        this.ivExpFrom = ivExpFrom;
        this.ivMenuMore = ivMenuMore;
        this.layoutExpContent = layoutExpContent;
        this.llBillState = llBillState;
        this.llTimeAndFrom = llTimeAndFrom;
        this.pb = pb;
        this.relateLogo = relateLogo;
        this.topDivider = topDivider;
        this.tvExpNumber = tvExpNumber;
        this.tvRemark = tvRemark;
        this.tvStatusContent = tvStatusContent;
        this.tvStatusTime = tvStatusTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBillListItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent for layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillListItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching, if
        // asked for, happens next.
        View root = inflater.inflate(R.layout.layout_bill_list__item2, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBillListItem2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every step writes id before its lookup so the failure path can report the exact
            // view. With several views absent only the earliest is named: a tree lacking both
            // check_bill and tv_remark reports check_bill.
            id = R.id.bill_list_bottom_divider;
            // findChildViewById searches only below the root and returns null when no descendant
            // carries the id, which is what triggers the break.
            View billListBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (billListBottomDivider == null) {
                break missingId;
            }

            id = R.id.check_bill;
            CheckBox checkBill = ViewBindings.findChildViewById(rootView, id);
            if (checkBill == null) {
                break missingId;
            }

            id = R.id.img_bill_new;
            ImageView imgBillNew = ViewBindings.findChildViewById(rootView, id);
            if (imgBillNew == null) {
                break missingId;
            }

            id = R.id.img_bill_status;
            ImageView imgBillStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgBillStatus == null) {
                break missingId;
            }

            id = R.id.iv_bill_list_company_logo;
            // The lookup's result is cast to KdCircleImageView at this assignment. A view with
            // this id but another class throws ClassCastException here instead of reaching the
            // missing-view message.
            KdCircleImageView ivBillListCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBillListCompanyLogo == null) {
                break missingId;
            }

            id = R.id.iv_exp_from;
            ImageView ivExpFrom = ViewBindings.findChildViewById(rootView, id);
            if (ivExpFrom == null) {
                break missingId;
            }

            id = R.id.iv_menu_more;
            ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuMore == null) {
                break missingId;
            }

            id = R.id.layout_exp_content;
            LinearLayout layoutExpContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpContent == null) {
                break missingId;
            }

            id = R.id.ll_bill_state;
            LinearLayout llBillState = ViewBindings.findChildViewById(rootView, id);
            if (llBillState == null) {
                break missingId;
            }

            id = R.id.ll_time_and_from;
            LinearLayout llTimeAndFrom = ViewBindings.findChildViewById(rootView, id);
            if (llTimeAndFrom == null) {
                break missingId;
            }

            // CircleLoadingView gets the same cast-at-assignment treatment as the other custom
            // widget type.
            id = R.id.pb;
            CircleLoadingView pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            // relate_logo is a RelativeLayout found below the root, so it is a separate object
            // from the root RelativeLayout.
            id = R.id.relate_logo;
            RelativeLayout relateLogo = ViewBindings.findChildViewById(rootView, id);
            if (relateLogo == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.tv_exp_number;
            TextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvExpNumber == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_status_content;
            TextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusContent == null) {
                break missingId;
            }

            id = R.id.tv_status_time;
            TextView tvStatusTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTime == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all seventeen lookups succeed, so a
            // wrong root type shows up as ClassCastException only when no view is missing.
            return new LayoutBillListItem2Binding((RelativeLayout) rootView, billListBottomDivider,
                    checkBill, imgBillNew, imgBillStatus, ivBillListCompanyLogo, ivExpFrom,
                    ivMenuMore, layoutExpContent, llBillState, llTimeAndFrom, pb, relateLogo,
                    topDivider, tvExpNumber, tvRemark, tvStatusContent, tvStatusTime);
        }
        // Only a break reaches this line; getResourceName turns the stored id into a name of the
        // form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
