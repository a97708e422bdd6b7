/*
 * Wraps the item_feed_detail layout. inflate builds the view tree, optionally adds it to a parent,
 * and passes it to bind. bind looks up three text views under the root and fails fast if any is
 * missing. The binding holds the root and those views for the caller to fill in.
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

public final class ItemFeedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feedDesc;

  @NonNull
  public final TextView feedSubDesc;

  private ItemFeedDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView feeLabel,
      @NonNull TextView feedDesc, @NonNull TextView feedSubDesc) {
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
  public static ItemFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned even when attaching, and a given parent
    // only supplies layout params until addView runs. A true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.item_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first missing view, with id keeping that view's id so
    // the exception below names it.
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

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemFeedDetailBinding((ConstraintLayout) rootView, feeLabel, feedDesc,
          feedSubDesc);
    }
    // getResourceName converts the numeric id into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
