/*
 * Turns the item_office_order_base_bill layout into typed references to its tips, title and weight
 * TextViews. inflate builds the view tree and passes its root to bind. bind searches those three
 * IDs in order and keeps them with the ConstraintLayout root in final fields. The first absent ID
 * ends the search and is named in a NullPointerException.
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

public final class ItemOfficeOrderBaseBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemBaseBillTips;

  @NonNull
  public final TextView tvItemBaseBillTitle;

  @NonNull
  public final TextView tvItemBaseBillWeight;

  private ItemOfficeOrderBaseBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemBaseBillTips, @NonNull TextView tvItemBaseBillTitle,
      @NonNull TextView tvItemBaseBillWeight) {
    this.rootView = rootView;
    this.tvItemBaseBillTips = tvItemBaseBillTips;
    this.tvItemBaseBillTitle = tvItemBaseBillTitle;
    this.tvItemBaseBillWeight = tvItemBaseBillWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficeOrderBaseBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficeOrderBaseBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params, while the false flag leaves attaching to
    // addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_office_order_base_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficeOrderBaseBillBinding bind(@NonNull View rootView) {
    // id is set before each search, so after a break it holds the first missing ID; if
    // tv_item_base_bill_title is absent, the weight view is never searched.
    int id;
    missingId: {
      id = R.id.tv_item_base_bill_tips;
      TextView tvItemBaseBillTips = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBaseBillTips == null) {
        break missingId;
      }

      id = R.id.tv_item_base_bill_title;
      TextView tvItemBaseBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBaseBillTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_base_bill_weight;
      TextView tvItemBaseBillWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBaseBillWeight == null) {
        break missingId;
      }

      // All three views were found by this point; the cast still requires the root to be a
      // ConstraintLayout.
      return new ItemOfficeOrderBaseBillBinding((ConstraintLayout) rootView, tvItemBaseBillTips,
          tvItemBaseBillTitle, tvItemBaseBillWeight);
    }
    // getResourceName converts the numeric ID into its readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
