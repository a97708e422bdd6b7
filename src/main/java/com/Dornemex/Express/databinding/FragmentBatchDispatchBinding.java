/*
 * Maps the fragment_batch_dispatch layout onto typed fields: a RecyclerView, an agreement
 * checkbox, a bottom ConstraintLayout, four TextViews and four ViewStubs that hold content to be
 * inflated on demand. Both inflate overloads build the tree and pass it to bind. bind looks up
 * each child by id in a fixed order and calls the private constructor only when all are present;
 * otherwise it throws, naming the first id missing. The root ConstraintLayout serves as getRoot()
 * and is also stored as contentLayout.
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

public final class FragmentBatchDispatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoAutoToggleCheckBox agreeProtocolCheckBox;

  @NonNull
  public final ConstraintLayout bottomOperation;

  /**
   * Not found by id: bind casts the root view itself, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Each ViewStub field holds the placeholder itself. Calling inflate on a stub replaces it in its
   * parent, so callers should keep the view that inflate returns rather than reuse this reference.
   */
  @NonNull
  public final ViewStub feedBatchDetailStub;

  @NonNull
  public final ViewStub feedDetailBgStub;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView feedDetail;

  @NonNull
  public final TextView feedExpect;

  @NonNull
  public final TextView privacyMessage;

  @NonNull
  public final TextView submitOrder;

  @NonNull
  public final ViewStub noticeViewStub;

  @NonNull
  public final ViewStub warningViewStub;

  /**
   * Arguments must follow the order bind passes them. Several parameters share a type (four
   * TextViews, four ViewStubs, two ConstraintLayouts besides the root), so a swap would compile
   * but wire fields to the wrong views.
   */
  private FragmentBatchDispatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoAutoToggleCheckBox agreeProtocolCheckBox,
      @NonNull ConstraintLayout bottomOperation, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewStub feedBatchDetailStub, @NonNull ViewStub feedDetailBgStub,
      @NonNull RecyclerView listView, @NonNull TextView feedDetail, @NonNull TextView feedExpect,
      @NonNull TextView privacyMessage, @NonNull TextView submitOrder,
      @NonNull ViewStub noticeViewStub, @NonNull ViewStub warningViewStub) {
    this.rootView = rootView;
    this.agreeProtocolCheckBox = agreeProtocolCheckBox;
    this.bottomOperation = bottomOperation;
    this.contentLayout = contentLayout;
    this.feedBatchDetailStub = feedBatchDetailStub;
    this.feedDetailBgStub = feedDetailBgStub;
    this.listView = listView;
    this.feedDetail = feedDetail;
    this.feedExpect = feedExpect;
    this.privacyMessage = privacyMessage;
    this.submitOrder = submitOrder;
    this.noticeViewStub = noticeViewStub;
    this.warningViewStub = warningViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied as layout params, and
    // the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_batch_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. If, say, both rv_list and
   * tv_submit_order were absent, only rv_list would be reported.
   */
  @NonNull
  public static FragmentBatchDispatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_market_agree_protocol;
      NoAutoToggleCheckBox agreeProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_bottom_operaction;
      ConstraintLayout bottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperation == null) {
        break missingId;
      }

      // The root is taken by a cast with no id lookup and no null check, so a non-ConstraintLayout
      // root throws ClassCastException rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.feed_batch_detail_view;
      ViewStub feedBatchDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (feedBatchDetailStub == null) {
        break missingId;
      }

      id = R.id.feed_detail_bg;
      ViewStub feedDetailBgStub = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailBgStub == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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
      ViewStub noticeViewStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewStub == null) {
        break missingId;
      }

      id = R.id.warning_view;
      ViewStub warningViewStub = ViewBindings.findChildViewById(rootView, id);
      if (warningViewStub == null) {
        break missingId;
      }

      // Casts the root again, so rootView and contentLayout refer to the same object.
      return new FragmentBatchDispatchBinding((ConstraintLayout) rootView, agreeProtocolCheckBox,
          bottomOperation, contentLayout, feedBatchDetailStub, feedDetailBgStub, listView,
          feedDetail, feedExpect, privacyMessage, submitOrder, noticeViewStub, warningViewStub);
    }
    // getResourceName returns package:type/entry. For example, if the warning stub is missing, the
    // message ends in ":id/warning_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
