/*
 * Gives typed access to the views of the item_search_history layout: an arrow image, two text
 * views, a plain view and the root ConstraintLayout. The inflate overloads build the layout and
 * pass its root to bind. bind looks up the four children in a fixed order and builds the binding
 * only when all are found. The first missing one ends the method with a NullPointerException
 * naming its id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root itself rather
     * than searching for a child.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TextView tvExpNumber;

    @NonNull
    public final TextView tvExpRemark;

    @NonNull
    public final View view;

    private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivNext,
            @NonNull TextView tvExpNumber, @NonNull TextView tvExpRemark, @NonNull View view) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.ivNext = ivNext;
        this.tvExpNumber = tvExpNumber;
        this.tvExpRemark = tvExpRemark;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the item's root, not the parent, so bind always receives
        // the layout root; a given parent still supplies layout params, and attaching it
        // separately requires that parent to be non-null.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before a missing child could be reported.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tv_exp_number;
            TextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvExpNumber == null) {
                break missingId;
            }

            id = R.id.tv_exp_remark;
            TextView tvExpRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvExpRemark == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ItemSearchHistoryBinding((ConstraintLayout) rootView, constraintLayout,
                    ivNext, tvExpNumber, tvExpRemark, view);
        }
        // If iv_next and tv_exp_number are found but tv_exp_remark is not, id still holds
        // tv_exp_remark, the view lookup is skipped, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
