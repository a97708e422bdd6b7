/*
 * Gives typed access to the views of the fragment_dispatch_batch_feed_detail layout, so callers
 * use fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also wrap an already inflated view. It looks up each required
 * child by id and either returns a complete binding or throws. The root itself also serves as
 * clContent, so both fields hold the same ConstraintLayout.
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

public final class FragmentDispatchBatchFeedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPayWayConsignee;

  @NonNull
  public final TextView tvPayWayShipper;

  @NonNull
  public final TextView tvPayWayTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewSepBottom;

  @NonNull
  public final View viewTopSep;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private FragmentDispatchBatchFeedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvList,
      @NonNull TextView tvPayWayConsignee, @NonNull TextView tvPayWayShipper,
      @NonNull TextView tvPayWayTitle, @NonNull TextView tvTips, @NonNull View viewSepBottom,
      @NonNull View viewTopSep) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvList = rvList;
    this.tvPayWayConsignee = tvPayWayConsignee;
    this.tvPayWayShipper = tvPayWayShipper;
    this.tvPayWayTitle = tvPayWayTitle;
    this.tvTips = tvTips;
    this.viewSepBottom = viewSepBottom;
    this.viewTopSep = viewTopSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchBatchFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchBatchFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false even when attachToParent is true, so the inflater returns the
    // layout root rather than the parent, and bind always gets that root. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_dispatch_batch_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchBatchFeedDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_consignee;
      TextView tvPayWayConsignee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayConsignee == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_shipper;
      TextView tvPayWayShipper = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayShipper == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_title;
      TextView tvPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_sep_bottom;
      View viewSepBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSepBottom == null) {
        break missingId;
      }

      id = R.id.view_top_sep;
      View viewTopSep = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSep == null) {
        break missingId;
      }

      return new FragmentDispatchBatchFeedDetailBinding((ConstraintLayout) rootView, clContent,
          rvList, tvPayWayConsignee, tvPayWayShipper, tvPayWayTitle, tvTips, viewSepBottom,
          viewTopSep);
    }
    // Reached only by a break, so id holds the first id that was not found. For example, if only
    // tv_tips is absent, id equals R.id.tv_tips and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
