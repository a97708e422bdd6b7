/*
 * Turns the fragment_declaration_new layout into a binding object. inflate produces the tree, bind
 * resolves six required children by id, and the private constructor stores them together with the
 * root. bind starts with the root cast, so fl_bottom_view is the first id checked. The root is
 * exposed twice, through getRoot and through container. Two fields have types set by the layout
 * rather than by their ids: warningTipsLayout under fl_warning_tips is a LinearLayout, and
 * submitOrder under tv_submit_order is a QMUIRoundButton. bind casts to both types.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentDeclarationNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout bottomView;

    /**
     * The element with id fl_warning_tips must be a LinearLayout for bind to succeed.
     */
    @NonNull
    public final LinearLayout warningTipsLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView feedExpect;

    /**
     * The view under tv_submit_order must be a QMUIRoundButton or a subclass of it; a plain
     * TextView there makes bind throw a ClassCastException.
     */
    @NonNull
    public final QMUIRoundButton submitOrder;

    @NonNull
    public final TextView warningTips;

    private FragmentDeclarationNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout bottomView,
            @NonNull LinearLayout warningTipsLayout, @NonNull RecyclerView list,
            @NonNull TextView feedExpect, @NonNull QMUIRoundButton submitOrder,
            @NonNull TextView warningTips) {
        this.rootView = rootView;
        this.container = container;
        this.bottomView = bottomView;
        this.warningTipsLayout = warningTipsLayout;
        this.list = list;
        this.feedExpect = feedExpect;
        this.submitOrder = submitOrder;
        this.warningTips = warningTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeclarationNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the tree detached with no parent-based layout params; the caller attaches getRoot
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeclarationNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so that root is the layout's own root for bind. Attachment,
        // if requested, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_declaration_new, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeclarationNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any id is assigned, so a wrong root type throws a
            // ClassCastException and never reaches the resource-name message. id is still assigned
            // before every break, which keeps it definitely assigned for the code after the block.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.fl_bottom_view;
            FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.fl_warning_tips;
            LinearLayout warningTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningTipsLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_feed_expect;
            TextView feedExpect = ViewBindings.findChildViewById(rootView, id);
            if (feedExpect == null) {
                break missingId;
            }

            id = R.id.tv_submit_order;
            // The generic lookup returns whatever view has this id, and the assignment casts it. A
            // type mismatch therefore shows up here as a ClassCastException, not as a missing
            // view.
            QMUIRoundButton submitOrder = ViewBindings.findChildViewById(rootView, id);
            if (submitOrder == null) {
                break missingId;
            }

            id = R.id.tv_warning_tips;
            TextView warningTips = ViewBindings.findChildViewById(rootView, id);
            if (warningTips == null) {
                break missingId;
            }

            return new FragmentDeclarationNewBinding((ConstraintLayout) rootView, container,
                    bottomView, warningTipsLayout, list, feedExpect, submitOrder, warningTips);
        }
        // Example: if fl_warning_tips is absent, the break leaves id as R.id.fl_warning_tips, and
        // the message ends with package:id/fl_warning_tips. Absent views later in the order are
        // not reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
