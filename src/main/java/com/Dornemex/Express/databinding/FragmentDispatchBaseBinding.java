/*
 * Binds the fragment_dispatch_base layout into twenty-four typed public fields plus the private
 * root. inflate builds the tree and passes its root to bind. bind checks twenty-three ids in a
 * fixed order and casts the root itself for the container field; only then does it call the
 * private constructor. The first absent id aborts with a NullPointerException that names it. Four
 * fields are ViewStub placeholders whose content exists only after a caller inflates them. Every
 * field is final and points into the single tree passed to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;
import com.eltara.widgets.NoAutoToggleCheckBox;

public final class FragmentDispatchBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NoAutoToggleCheckBox jtAgreeProtocol;

    @NonNull
    public final NoAutoToggleCheckBox marketAgreeProtocol;

    @NonNull
    public final ConstraintLayout bottomOperation;

    @NonNull
    public final ConstraintLayout vipHint;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewStub feedDetailView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayoutCompat jtProtocol;

    @NonNull
    public final LinearLayoutCompat opened;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView feedDetail;

    @NonNull
    public final TextView feedExpect;

    @NonNull
    public final TextView jtPrivacyMessage;

    @NonNull
    public final TextView memberHint;

    @NonNull
    public final TextView open;

    @NonNull
    public final TextView openHint;

    @NonNull
    public final ShadowTextView openVipPrice;

    @NonNull
    public final TextView openedHint;

    @NonNull
    public final ShadowTextView priceUnit;

    @NonNull
    public final TextView privacyMessage;

    @NonNull
    public final TextView submitOrder;

    @NonNull
    public final ViewStub noticeStub;

    @NonNull
    public final ViewStub volumeWeightStub;

    @NonNull
    public final ViewStub warningStub;

    /**
     * Nine parameters are TextView and four are ViewStub, so the argument order in bind must match
     * this list exactly. A swapped pair of the same type would still compile but put views in the
     * wrong fields.
     */
    private FragmentDispatchBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoAutoToggleCheckBox jtAgreeProtocol,
            @NonNull NoAutoToggleCheckBox marketAgreeProtocol,
            @NonNull ConstraintLayout bottomOperation, @NonNull ConstraintLayout vipHint,
            @NonNull ConstraintLayout container, @NonNull ViewStub feedDetailView,
            @NonNull ImageView image, @NonNull LinearLayoutCompat jtProtocol,
            @NonNull LinearLayoutCompat opened, @NonNull RecyclerView list,
            @NonNull TextView feedDetail, @NonNull TextView feedExpect,
            @NonNull TextView jtPrivacyMessage, @NonNull TextView memberHint,
            @NonNull TextView open, @NonNull TextView openHint, @NonNull ShadowTextView openVipPrice,
            @NonNull TextView openedHint, @NonNull ShadowTextView priceUnit,
            @NonNull TextView privacyMessage, @NonNull TextView submitOrder,
            @NonNull ViewStub noticeStub, @NonNull ViewStub volumeWeightStub,
            @NonNull ViewStub warningStub) {
        this.rootView = rootView;
        this.jtAgreeProtocol = jtAgreeProtocol;
        this.marketAgreeProtocol = marketAgreeProtocol;
        this.bottomOperation = bottomOperation;
        this.vipHint = vipHint;
        this.container = container;
        this.feedDetailView = feedDetailView;
        this.image = image;
        this.jtProtocol = jtProtocol;
        this.opened = opened;
        this.list = list;
        this.feedDetail = feedDetail;
        this.feedExpect = feedExpect;
        this.jtPrivacyMessage = jtPrivacyMessage;
        this.memberHint = memberHint;
        this.open = open;
        this.openHint = openHint;
        this.openVipPrice = openVipPrice;
        this.openedHint = openedHint;
        this.priceUnit = priceUnit;
        this.privacyMessage = privacyMessage;
        this.submitOrder = submitOrder;
        this.noticeStub = noticeStub;
        this.volumeWeightStub = volumeWeightStub;
        this.warningStub = warningStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDispatchBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied and the caller must attach
        // getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDispatchBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so that root is the layout root rather than the parent. The
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_dispatch_base, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDispatchBaseBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id before searching, so a break leaves id naming the absent
        // view, and the statements after the block build the message from it.
        missingId: {
            // The order of these checks decides which view is reported when several are absent;
            // here cb_jt_agree_protocol is tested first.
            id = R.id.cb_jt_agree_protocol;
            // The assignment casts the found view to NoAutoToggleCheckBox, so a view of another
            // class under this id throws a ClassCastException instead of the missing-view error.
            NoAutoToggleCheckBox jtAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
            if (jtAgreeProtocol == null) {
                break missingId;
            }

            id = R.id.cb_market_agree_protocol;
            NoAutoToggleCheckBox marketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
            if (marketAgreeProtocol == null) {
                break missingId;
            }

            id = R.id.cl_bottom_operaction;
            ConstraintLayout bottomOperation = ViewBindings.findChildViewById(rootView, id);
            if (bottomOperation == null) {
                break missingId;
            }

            id = R.id.cl_vip_hint;
            ConstraintLayout vipHint = ViewBindings.findChildViewById(rootView, id);
            if (vipHint == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a ConstraintLayout fails
            // here with a ClassCastException, after the first four lookups.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.feed_detail_view;
            ViewStub feedDetailView = ViewBindings.findChildViewById(rootView, id);
            if (feedDetailView == null) {
                break missingId;
            }

            // A non-null result only proves the id exists; the assignment still requires the view
            // to be an ImageView.
            id = R.id.imageView14;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ll_jt_protocol;
            LinearLayoutCompat jtProtocol = ViewBindings.findChildViewById(rootView, id);
            if (jtProtocol == null) {
                break missingId;
            }

            id = R.id.ll_opened;
            LinearLayoutCompat opened = ViewBindings.findChildViewById(rootView, id);
            if (opened == null) {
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

            id = R.id.tv_jt_privacy_message;
            TextView jtPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
            if (jtPrivacyMessage == null) {
                break missingId;
            }

            id = R.id.tv_member_hint;
            TextView memberHint = ViewBindings.findChildViewById(rootView, id);
            if (memberHint == null) {
                break missingId;
            }

            id = R.id.tv_open;
            TextView open = ViewBindings.findChildViewById(rootView, id);
            if (open == null) {
                break missingId;
            }

            id = R.id.tv_open_hint;
            TextView openHint = ViewBindings.findChildViewById(rootView, id);
            if (openHint == null) {
                break missingId;
            }

            id = R.id.tv_open_vip_price;
            ShadowTextView openVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (openVipPrice == null) {
                break missingId;
            }

            id = R.id.tv_opened_hint;
            TextView openedHint = ViewBindings.findChildViewById(rootView, id);
            if (openedHint == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            ShadowTextView priceUnit = ViewBindings.findChildViewById(rootView, id);
            if (priceUnit == null) {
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

            // The last lookup, so a missing warning_view is reported only when all twenty-two
            // earlier ids were found.
            id = R.id.warning_view;
            ViewStub warningStub = ViewBindings.findChildViewById(rootView, id);
            if (warningStub == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups succeed. The root is cast once more, so
            // rootView and container are the same object.
            return new FragmentDispatchBaseBinding((ConstraintLayout) rootView, jtAgreeProtocol,
                    marketAgreeProtocol, bottomOperation, vipHint, container, feedDetailView, image,
                    jtProtocol, opened, list, feedDetail, feedExpect, jtPrivacyMessage, memberHint,
                    open, openHint, openVipPrice, openedHint, priceUnit, privacyMessage,
                    submitOrder, noticeStub, volumeWeightStub, warningStub);
        }
        // Example: if tv_member_hint is absent, the lookups before it succeed, id is left as
        // R.id.tv_member_hint, and getResourceName turns it into package:id/tv_member_hint for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so a layout missing any required id fails
        // when bound rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
