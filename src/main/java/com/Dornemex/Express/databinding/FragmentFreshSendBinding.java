/*
 * Binds the fragment_fresh_send layout. Its ConstraintLayout root holds a bottom ConstraintLayout,
 * a RecyclerView, five text views and five ViewStub placeholders, all kept in public fields. The
 * inflate overloads create the tree and hand its root to bind. bind checks twelve IDs in a fixed
 * order, takes clRoot from the root itself, and constructs the binding only if all twelve views
 * are present. The ViewStub fields refer to the stubs as they stand at bind time; inflating one
 * replaces it in the hierarchy, while the final field keeps pointing at the stub.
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

public final class FragmentFreshSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomOperaction;

    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Each ViewStub field stays a placeholder until inflated. A second inflate on the same stub
     * throws, because the first call removes the stub from its parent.
     */
    @NonNull
    public final ViewStub feedBatchDetailView;

    @NonNull
    public final ViewStub feedDetailBg;

    @NonNull
    public final ViewStub feedDetailView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tlDebangTips;

    @NonNull
    public final TextView tvFeedCoupon;

    @NonNull
    public final TextView tvFeedDetail;

    @NonNull
    public final TextView tvFeedExpect;

    @NonNull
    public final TextView tvSubmitOrder;

    @NonNull
    public final ViewStub viewStubNotice;

    @NonNull
    public final ViewStub warningView;

    /**
     * clRoot is taken separately even though it is the same view as rootView, so both the private
     * root and the public field are filled.
     */
    private FragmentFreshSendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomOperaction, @NonNull ConstraintLayout clRoot,
            @NonNull ViewStub feedBatchDetailView, @NonNull ViewStub feedDetailBg,
            @NonNull ViewStub feedDetailView, @NonNull RecyclerView rvList,
            @NonNull TextView tlDebangTips, @NonNull TextView tvFeedCoupon,
            @NonNull TextView tvFeedDetail, @NonNull TextView tvFeedExpect,
            @NonNull TextView tvSubmitOrder, @NonNull ViewStub viewStubNotice,
            @NonNull ViewStub warningView) {
        this.rootView = rootView;
        this.clBottomOperaction = clBottomOperaction;
        this.clRoot = clRoot;
        this.feedBatchDetailView = feedBatchDetailView;
        this.feedDetailBg = feedDetailBg;
        this.feedDetailView = feedDetailView;
        this.rvList = rvList;
        this.tlDebangTips = tlDebangTips;
        this.tvFeedCoupon = tvFeedCoupon;
        this.tvFeedDetail = tvFeedDetail;
        this.tvFeedExpect = tvFeedExpect;
        this.tvSubmitOrder = tvSubmitOrder;
        this.viewStubNotice = viewStubNotice;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFreshSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFreshSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params. false makes inflate return
        // the fresh_send root itself, which bind then searches.
        View root = inflater.inflate(R.layout.fragment_fresh_send, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFreshSendBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // The first null in this order decides the error: a layout lacking both rv_list and
        // warning_view reports rv_list, and later IDs are never looked up.
        missingId: {
            id = R.id.cl_bottom_operaction;
            ConstraintLayout clBottomOperaction = ViewBindings.findChildViewById(rootView, id);
            if (clBottomOperaction == null) {
                break missingId;
            }

            // findChildViewById does not match the root itself, so clRoot is obtained by casting.
            // That cast throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.feed_batch_detail_view;
            // The five ViewStub lookups succeed only while the stubs are still in the tree.
            // Binding a root whose stubs were already inflated fails here or at a later stub.
            ViewStub feedBatchDetailView = ViewBindings.findChildViewById(rootView, id);
            if (feedBatchDetailView == null) {
                break missingId;
            }

            id = R.id.feed_detail_bg;
            ViewStub feedDetailBg = ViewBindings.findChildViewById(rootView, id);
            if (feedDetailBg == null) {
                break missingId;
            }

            id = R.id.feed_detail_view;
            ViewStub feedDetailView = ViewBindings.findChildViewById(rootView, id);
            if (feedDetailView == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tl_debang_tips;
            TextView tlDebangTips = ViewBindings.findChildViewById(rootView, id);
            if (tlDebangTips == null) {
                break missingId;
            }

            id = R.id.tv_feed_coupon;
            TextView tvFeedCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedCoupon == null) {
                break missingId;
            }

            id = R.id.tv_feed_detail;
            TextView tvFeedDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedDetail == null) {
                break missingId;
            }

            id = R.id.tv_feed_expect;
            TextView tvFeedExpect = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedExpect == null) {
                break missingId;
            }

            id = R.id.tv_submit_order;
            TextView tvSubmitOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitOrder == null) {
                break missingId;
            }

            id = R.id.view_stub_notice;
            ViewStub viewStubNotice = ViewBindings.findChildViewById(rootView, id);
            if (viewStubNotice == null) {
                break missingId;
            }

            id = R.id.warning_view;
            ViewStub warningView = ViewBindings.findChildViewById(rootView, id);
            if (warningView == null) {
                break missingId;
            }

            // Reaching this line means all twelve lookups returned non-null. The same root is
            // passed twice, as rootView and as clRoot.
            return new FragmentFreshSendBinding((ConstraintLayout) rootView, clBottomOperaction,
                    clRoot, feedBatchDetailView, feedDetailBg, feedDetailView, rvList,
                    tlDebangTips, tvFeedCoupon, tvFeedDetail, tvFeedExpect, tvSubmitOrder,
                    viewStubNotice, warningView);
        }
        // The message uses the "package:id/name" form, for example
        // "com.Dornemex.Express:id/warning_view".
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException with its full resource name, so
        // callers never get a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
