/*
 * Wraps the fragment_declaration layout in typed references. inflate builds the view tree and
 * passes its root to bind. bind resolves seven required children by id and builds the instance
 * only if all of them are present; otherwise it throws with the missing view's resource name. The
 * root view serves both as the private rootView returned by getRoot and as the public container
 * field. All fields are final and set once in the private constructor, so a binding stays tied to
 * the one tree it was created from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentDeclarationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomOperation;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView feedExpect;

    @NonNull
    public final TextView feedExpectNew;

    @NonNull
    public final TextView feedExpectUs;

    @NonNull
    public final TextView submitOrder;

    @NonNull
    public final TextView warningTips;

    /**
     * Reachable only through bind, which guarantees that every argument is a non-null view found
     * under the same root.
     */
    private FragmentDeclarationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomOperation, @NonNull ConstraintLayout container,
            @NonNull RecyclerView list, @NonNull TextView feedExpect,
            @NonNull TextView feedExpectNew, @NonNull TextView feedExpectUs,
            @NonNull TextView submitOrder, @NonNull TextView warningTips) {
        this.rootView = rootView;
        this.bottomOperation = bottomOperation;
        this.container = container;
        this.list = list;
        this.feedExpect = feedExpect;
        this.feedExpectNew = feedExpectNew;
        this.feedExpectUs = feedExpectUs;
        this.submitOrder = submitOrder;
        this.warningTips = warningTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree. The root's layout_ attributes are not applied, because no
        // parent is given to generate layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeclarationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterward keeps root pointing at the layout's own root.
        // Passing attachToParent straight to the inflater would return the parent instead, and
        // bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_declaration, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeclarationBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block through break with id still set to its resource id. The
        // code after the block turns that id into the exception message.
        missingId: {
            id = R.id.cl_bottom_operaction;
            ConstraintLayout bottomOperation = ViewBindings.findChildViewById(rootView, id);
            if (bottomOperation == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so no id is set for it. If the root is
            // not a ConstraintLayout, a ClassCastException is thrown instead of the missing-view
            // exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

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

            // tv_feed_expect, tv_feed_expect_new and tv_feed_expect_us must all exist; removing
            // any one of them from the layout makes bind fail.
            id = R.id.tv_feed_expect_new;
            TextView feedExpectNew = ViewBindings.findChildViewById(rootView, id);
            if (feedExpectNew == null) {
                break missingId;
            }

            id = R.id.tv_feed_expect_us;
            TextView feedExpectUs = ViewBindings.findChildViewById(rootView, id);
            if (feedExpectUs == null) {
                break missingId;
            }

            id = R.id.tv_submit_order;
            TextView submitOrder = ViewBindings.findChildViewById(rootView, id);
            if (submitOrder == null) {
                break missingId;
            }

            id = R.id.tv_warning_tips;
            TextView warningTips = ViewBindings.findChildViewById(rootView, id);
            if (warningTips == null) {
                break missingId;
            }

            return new FragmentDeclarationBinding((ConstraintLayout) rootView, bottomOperation,
                    container, list, feedExpect, feedExpectNew, feedExpectUs, submitOrder,
                    warningTips);
        }
        // Example: a layout without tv_warning_tips passes the six earlier checks and breaks with
        // id equal to R.id.tv_warning_tips. The message then ends with that resource's full name,
        // package:id/tv_warning_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
