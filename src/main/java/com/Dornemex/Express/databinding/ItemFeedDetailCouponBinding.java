/*
 * Binds the item_feed_detail_coupon layout, which bind expects to hold the same three text-view
 * ids as the feed-detail item: tv_fee_label, tv_feed_desc and tv_feed_sub_desc. inflate creates
 * the tree and forwards it to bind. bind checks each id in turn and either returns a binding over
 * the ConstraintLayout root or throws, naming the first view it did not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemFeedDetailCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feedDesc;

  @NonNull
  public final TextView feedSubDesc;

  private ItemFeedDetailCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feeLabel, @NonNull TextView feedDesc, @NonNull TextView feedSubDesc) {
    this.rootView = rootView;
    this.feeLabel = feeLabel;
    this.feedDesc = feedDesc;
    this.feedSubDesc = feedSubDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; it is attached by addView
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_detail_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailCouponBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, and because id is reassigned before each lookup,
    // it names the view that was absent.
    missingId: {
      id = R.id.tv_fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.tv_feed_desc;
      TextView feedDesc = ViewBindings.findChildViewById(rootView, id);
      if (feedDesc == null) {
        break missingId;
      }

      id = R.id.tv_feed_sub_desc;
      TextView feedSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (feedSubDesc == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast assumes a ConstraintLayout, and
      // any other root type throws ClassCastException.
      return new ItemFeedDetailCouponBinding((ConstraintLayout) rootView, feeLabel, feedDesc,
          feedSubDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
