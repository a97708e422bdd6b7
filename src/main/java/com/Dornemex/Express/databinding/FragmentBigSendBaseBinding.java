/*
 * Binds the views of the fragment_big_send_base layout into typed, final fields so callers can use
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent. The private constructor only stores what bind found. The root must be a
 * ConstraintLayout and is kept twice, as rootView behind getRoot and as the public container
 * field. Three fields hold ViewStub placeholders, whose content exists only after a caller
 * inflates them.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.NoAutoToggleCheckBox;

public final class FragmentBigSendBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NoAutoToggleCheckBox marketAgreeProtocol;

    @NonNull
    public final ConstraintLayout bottomOperation;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewStub feedDetailView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView feedDetail;

    @NonNull
    public final TextView feedExpect;

    @NonNull
    public final TextView privacyMessage;

    @NonNull
    public final TextView submitOrder;

    @NonNull
    public final ViewStub noticeStub;

    @NonNull
    public final ViewStub volumeWeightStub;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null and comes from the same tree.
     */
    private FragmentBigSendBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoAutoToggleCheckBox marketAgreeProtocol,
            @NonNull ConstraintLayout bottomOperation, @NonNull ConstraintLayout container,
            @NonNull ViewStub feedDetailView, @NonNull RecyclerView list,
            @NonNull TextView feedDetail, @NonNull TextView feedExpect,
            @NonNull TextView privacyMessage, @NonNull TextView submitOrder,
            @NonNull ViewStub noticeStub, @NonNull ViewStub volumeWeightStub) {
        this.rootView = rootView;
        this.marketAgreeProtocol = marketAgreeProtocol;
        this.bottomOperation = bottomOperation;
        this.container = container;
        this.feedDetailView = feedDetailView;
        this.list = list;
        this.feedDetail = feedDetail;
        this.feedExpect = feedExpect;
        this.privacyMessage = privacyMessage;
        this.submitOrder = submitOrder;
        this.noticeStub = noticeStub;
        this.volumeWeightStub = volumeWeightStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBigSendBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no layout params and the view is left
        // unattached, so the caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBigSendBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. Otherwise
        // LayoutInflater would return the parent instead of the layout root, and bind needs the
        // root. The parent is still passed so the root's layout params are built from it.
        View root = inflater.inflate(R.layout.fragment_big_send_base, parent, false);
        // parent must be non-null whenever attachToParent is true; a null parent here ends in a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBigSendBaseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the view
        // that was not found, and control drops to the exception below. Reaching the return means
        // every lookup succeeded.
        missingId: {
            // Lookups run in this order, so when several views are absent only the first one in
            // the sequence is reported.
            id = R.id.cb_market_agree_protocol;
            // findChildViewById searches the root's descendants, and the assignment casts the
            // result to the field type. A view with this id but a different class therefore throws
            // ClassCastException rather than the missing-view error.
            NoAutoToggleCheckBox marketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
            if (marketAgreeProtocol == null) {
                break missingId;
            }

            id = R.id.cl_bottom_operaction;
            ConstraintLayout bottomOperation = ViewBindings.findChildViewById(rootView, id);
            if (bottomOperation == null) {
                break missingId;
            }

            // Not looked up: the root itself is cast, so a layout whose root is not a
            // ConstraintLayout throws ClassCastException here, before the later lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.feed_detail_view;
            ViewStub feedDetailView = ViewBindings.findChildViewById(rootView, id);
            if (feedDetailView == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_feed_detail;
            TextView feedDetail = ViewBindings.findChildViewById(rootView, id);
            if (feedDetail == null) {
                break missingId;
            }

            id = R.id.tv_feed_expect;
            TextView feedExpect = ViewBindings.findChildViewById(rootView, id);
            if (feedExpect == null) {
                break missingId;
            }

            id = R.id.tv_privacy_message;
            TextView privacyMessage = ViewBindings.findChildViewById(rootView, id);
            if (privacyMessage == null) {
                break missingId;
            }

            id = R.id.tv_submit_order;
            TextView submitOrder = ViewBindings.findChildViewById(rootView, id);
            if (submitOrder == null) {
                break missingId;
            }

            id = R.id.view_stub_notice;
            ViewStub noticeStub = ViewBindings.findChildViewById(rootView, id);
            if (noticeStub == null) {
                break missingId;
            }

            id = R.id.vs_volume_weight;
            ViewStub volumeWeightStub = ViewBindings.findChildViewById(rootView, id);
            if (volumeWeightStub == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and container refer to one view.
            return new FragmentBigSendBaseBinding((ConstraintLayout) rootView, marketAgreeProtocol,
                    bottomOperation, container, feedDetailView, list, feedDetail, feedExpect,
                    privacyMessage, submitOrder, noticeStub, volumeWeightStub);
        }
        // Example: if tv_feed_detail is absent, id still holds R.id.tv_feed_detail, and
        // getResourceName returns its full name in the form package:id/tv_feed_detail for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so inflating an incomplete layout fails at bind time with the
        // missing id's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
