/*
 * Gives typed access to the views of the order-parent fragment layout, whose root is a
 * ConstraintLayout. inflate builds R.layout.fragment_order_parent, optionally adds it to a parent,
 * and passes the root to bind. bind looks up twelve required descendants by id, and stores the
 * root cast to ConstraintLayout as clContainer. The first lookup that returns null stops bind with
 * a NullPointerException naming that id, so a binding is never returned with a null field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.widgets.calender.DateSearchView;
import com.flyco.tablayout.SlidingTabLayout;
import com.eltara.widgets.DJEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * The only way to get an instance is through inflate or bind. Every field is final and fixed to
 * one view tree.
 */
public final class FragmentOrderParentBinding implements ViewBinding {
    /**
     * getRoot returns this field. It is the same object as clContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIRoundButton btOpen;

    /**
     * This is the root view itself, stored under a second name rather than found by id.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clSearchButton;

    @NonNull
    public final ViewPager cvpParentContainer;

    @NonNull
    public final DateSearchView dateSearchView;

    @NonNull
    public final DJEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSearchFlag;

    @NonNull
    public final QMUIRoundLinearLayout llOnlineService;

    @NonNull
    public final LinearLayoutCompat llSearch;

    @NonNull
    public final RelativeLayout rlNotifyTip;

    @NonNull
    public final SlidingTabLayout slidingTabs;

    @NonNull
    public final TextView tvBatchPayEntry;

    /**
     * Only bind calls this, after every lookup has succeeded. It copies the references without
     * checking them.
     */
    private FragmentOrderParentBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRoundButton btOpen, @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clSearchButton, @NonNull ViewPager cvpParentContainer,
            @NonNull DateSearchView dateSearchView, @NonNull DJEditText etSearch,
            @NonNull ImageView ivClose, @NonNull ImageView ivSearchFlag,
            @NonNull QMUIRoundLinearLayout llOnlineService,
            @NonNull LinearLayoutCompat llSearch, @NonNull RelativeLayout rlNotifyTip,
            @NonNull SlidingTabLayout slidingTabs, @NonNull TextView tvBatchPayEntry) {
        this.rootView = rootView;
        this.btOpen = btOpen;
        this.clContainer = clContainer;
        this.clSearchButton = clSearchButton;
        this.cvpParentContainer = cvpParentContainer;
        this.dateSearchView = dateSearchView;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.ivSearchFlag = ivSearchFlag;
        this.llOnlineService = llOnlineService;
        this.llSearch = llSearch;
        this.rlNotifyTip = rlNotifyTip;
        this.slidingTabs = slidingTabs;
        this.tvBatchPayEntry = tvBatchPayEntry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply only layout params. The addView below does the
        // attaching, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_order_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a layout with a missing view fails after it has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentOrderParentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // This lookup comes before the root cast. If bt_open is missing, the missing-view
            // exception is thrown even when the root has another type, instead of a
            // ClassCastException.
            id = R.id.bt_open;
            QMUIRoundButton btOpen = ViewBindings.findChildViewById(rootView, id);
            if (btOpen == null) {
                break missingId;
            }

            // This cast runs only after bt_open was found. For a root that is not a
            // ConstraintLayout, this is where bind fails.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.cl_search_button;
            ConstraintLayout clSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (clSearchButton == null) {
                break missingId;
            }

            id = R.id.cvp_parent_container;
            // The generic result is cast to the declared type. A view with this id but another
            // class throws ClassCastException here rather than the missing-view message.
            ViewPager cvpParentContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvpParentContainer == null) {
                break missingId;
            }

            id = R.id.date_search_view;
            DateSearchView dateSearchView = ViewBindings.findChildViewById(rootView, id);
            if (dateSearchView == null) {
                break missingId;
            }

            id = R.id.et_search;
            // Like every lookup here, this searches all of rootView's descendants, not just its
            // direct children.
            DJEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_search_flag;
            ImageView ivSearchFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchFlag == null) {
                break missingId;
            }

            id = R.id.ll_online_service;
            QMUIRoundLinearLayout llOnlineService = ViewBindings.findChildViewById(rootView, id);
            if (llOnlineService == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayoutCompat llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rl_notify_tip;
            RelativeLayout rlNotifyTip = ViewBindings.findChildViewById(rootView, id);
            if (rlNotifyTip == null) {
                break missingId;
            }

            id = R.id.sliding_tabs;
            SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
            if (slidingTabs == null) {
                break missingId;
            }

            id = R.id.tv_batch_pay_entry;
            TextView tvBatchPayEntry = ViewBindings.findChildViewById(rootView, id);
            if (tvBatchPayEntry == null) {
                break missingId;
            }

            // All twelve lookups have returned non-null by this point. The root is cast again even
            // though clContainer already holds it.
            return new FragmentOrderParentBinding((ConstraintLayout) rootView, btOpen, clContainer,
                    clSearchButton, cvpParentContainer, dateSearchView, etSearch, ivClose, ivSearchFlag,
                    llOnlineService, llSearch, rlNotifyTip, slidingTabs, tvBatchPayEntry);
        }
        // id holds the failed lookup. For example, if only tv_batch_pay_entry is absent, every
        // earlier lookup passes and this resolves R.id.tv_batch_pay_entry to its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported. Views checked after it are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
