/*
 * Holds typed references to the views of frament_city_send_base: a ConstraintLayout screen with a
 * list, a bottom operation area, three view stubs, several text views and an included top hint
 * section. inflate loads the layout and passes the root to bind. bind checks each required child
 * in a fixed order, uses the root itself as contentLayout and wraps the included section in its
 * own LayoutCitySentTopHintBinding. The first child not found stops binding with an exception that
 * names it.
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

public final class FramentCitySendBaseBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomOperation;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Calling inflate() on a ViewStub removes it from its parent, so afterwards this field and the
   * other stub fields still point at the detached stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub feedDetailBg;

  @NonNull
  public final ViewStub feedDetailView;

  /**
   * A nested binding built from the view with id il_top rather than a plain view, so the included
   * section's children are reached through it.
   */
  @NonNull
  public final LayoutCitySentTopHintBinding ilTop;

  @NonNull
  public final RecyclerView rvList;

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

  private FramentCitySendBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomOperation, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewStub feedDetailBg, @NonNull ViewStub feedDetailView,
      @NonNull LayoutCitySentTopHintBinding ilTop, @NonNull RecyclerView rvList,
      @NonNull TextView tvFeedCoupon, @NonNull TextView tvFeedDetail,
      @NonNull TextView tvFeedExpect, @NonNull TextView tvSubmitOrder,
      @NonNull ViewStub viewStubNotice) {
    this.rootView = rootView;
    this.clBottomOperation = clBottomOperation;
    this.contentLayout = contentLayout;
    this.feedDetailBg = feedDetailBg;
    this.feedDetailView = feedDetailView;
    this.ilTop = ilTop;
    this.rvList = rvList;
    this.tvFeedCoupon = tvFeedCoupon;
    this.tvFeedDetail = tvFeedDetail;
    this.tvFeedExpect = tvFeedExpect;
    this.tvSubmitOrder = tvSubmitOrder;
    this.viewStubNotice = viewStubNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentCitySendBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentCitySendBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the optional
    // attach happens on the next line, so both kinds of caller share this path.
    View root = inflater.inflate(R.layout.frament_city_send_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentCitySendBaseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Because id is updated before each lookup, a layout missing both rv_list and tv_submit_order
    // throws for rv_list, the earlier check. A binding is returned only when all ten lookups
    // succeed.
    missingId: {
      id = R.id.cl_bottom_operaction;
      ConstraintLayout clBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOperation == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.il_top;
      View ilTop = ViewBindings.findChildViewById(rootView, id);
      if (ilTop == null) {
        break missingId;
      }
      // The nested bind runs on the view found under il_top, so that view's children are resolved
      // by LayoutCitySentTopHintBinding rather than here.
      LayoutCitySentTopHintBinding binding_ilTop = LayoutCitySentTopHintBinding.bind(ilTop);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      return new FramentCitySendBaseBinding((ConstraintLayout) rootView, clBottomOperation,
          contentLayout, feedDetailBg, feedDetailView, binding_ilTop, rvList, tvFeedCoupon,
          tvFeedDetail, tvFeedExpect, tvSubmitOrder, viewStubNotice);
    }
    // getResourceName turns the numeric id left by the break into its readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
