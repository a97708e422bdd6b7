/*
 * Binds the layout inflated from fragment_global_sent to typed fields. The inflate methods hand
 * the inflated root to bind, which looks up a bottom ConstraintLayout, three ViewStubs, a
 * RecyclerView and four TextViews by id in a fixed order. The root ConstraintLayout is stored
 * twice, as the private root returned by getRoot and as the public contentLayout field, so both
 * refer to one view. A missing id makes bind throw a NullPointerException that names it.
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

public final class FragmentZalvaLixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout bottomOperationLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * An inflated ViewStub removes itself from its parent, so bind must run while feedDetailBgStub,
   * feedDetailViewStub and noticeStub are still uninflated. After inflation, these fields still
   * point at the detached stubs and not at the inflated content.
   */
  @NonNull
  public final ViewStub feedDetailBgStub;

  @NonNull
  public final ViewStub feedDetailViewStub;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView feedCouponText;

  @NonNull
  public final TextView feedDetailText;

  @NonNull
  public final TextView feedExpectText;

  @NonNull
  public final TextView submitOrderText;

  @NonNull
  public final ViewStub noticeStub;

  /**
   * The parameter order must match the call in bind. contentLayout receives the same object as
   * rootLayout.
   */
  private FragmentZalvaLixBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ConstraintLayout bottomOperationLayout,
                                    @NonNull ConstraintLayout contentLayout,
                                    @NonNull ViewStub feedDetailBgStub,
                                    @NonNull ViewStub feedDetailViewStub,
                                    @NonNull RecyclerView listRecycler,
                                    @NonNull TextView feedCouponText,
                                    @NonNull TextView feedDetailText,
                                    @NonNull TextView feedExpectText,
                                    @NonNull TextView submitOrderText, @NonNull ViewStub noticeStub) {
    this.rootLayout = rootLayout;
    this.bottomOperationLayout = bottomOperationLayout;
    this.contentLayout = contentLayout;
    this.feedDetailBgStub = feedDetailBgStub;
    this.feedDetailViewStub = feedDetailViewStub;
    this.listRecycler = listRecycler;
    this.feedCouponText = feedCouponText;
    this.feedDetailText = feedDetailText;
    this.feedExpectText = feedExpectText;
    this.submitOrderText = submitOrderText;
    this.noticeStub = noticeStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentZalvaLixBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZalvaLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_global_sent, whose name differs from this class's. Attach stays false so
    // the parent only supplies LayoutParams, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_global_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout for contentLayout right after the first lookup. A root of
   * another type therefore throws ClassCastException there, before any stub is checked, but only
   * when cl_bottom_operaction was found.
   */
  @NonNull
  public static FragmentZalvaLixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if cl_bottom_operaction is absent, the exception names it even when
      // other ids are missing too.
      id = R.id.cl_bottom_operaction;
      ConstraintLayout bottomOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperationLayout == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.feed_detail_bg;
      ViewStub feedDetailBgStub = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailBgStub == null) {
        break missingId;
      }

      id = R.id.feed_detail_view_new;
      ViewStub feedDetailViewStub = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailViewStub == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.tv_feed_coupon;
      TextView feedCouponText = ViewBindings.findChildViewById(rootView, id);
      if (feedCouponText == null) {
        break missingId;
      }

      id = R.id.tv_feed_detail;
      TextView feedDetailText = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailText == null) {
        break missingId;
      }

      id = R.id.tv_feed_expect;
      TextView feedExpectText = ViewBindings.findChildViewById(rootView, id);
      if (feedExpectText == null) {
        break missingId;
      }

      id = R.id.tv_submit_order;
      TextView submitOrderText = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderText == null) {
        break missingId;
      }

      id = R.id.view_stub_notice;
      ViewStub noticeStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeStub == null) {
        break missingId;
      }

      // The same root object is passed as both the root and contentLayout, so getRoot() ==
      // contentLayout holds for every binding built here.
      return new FragmentZalvaLixBinding((ConstraintLayout) rootView,
              bottomOperationLayout, contentLayout, feedDetailBgStub, feedDetailViewStub, listRecycler, feedCouponText,
              feedDetailText, feedExpectText, submitOrderText, noticeStub);
    }
    // If tv_submit_order is the first absent view, id still holds R.id.tv_submit_order, and the
    // message names it in the form package:id/tv_submit_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
