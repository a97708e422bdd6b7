/*
 * Wraps the item_member_history layout, a ConstraintLayout root with one image and two texts, in
 * an object with a typed field for each. The inflate overloads inflate that layout and pass the
 * root to bind. bind finds the three children in order and returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemMemberHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefundArrow;

  @NonNull
  public final TextView tvMemberHistoryDate;

  @NonNull
  public final TextView tvMemberHistoryPrice;

  private ItemMemberHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefundArrow, @NonNull TextView tvMemberHistoryDate,
      @NonNull TextView tvMemberHistoryPrice) {
    this.rootView = rootView;
    this.ivRefundArrow = ivRefundArrow;
    this.tvMemberHistoryDate = tvMemberHistoryDate;
    this.tvMemberHistoryPrice = tvMemberHistoryPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so parent
    // must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_member_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The labeled block gives every missing view a single exit, with id naming the first child
    // that could not be found.
    missingId: {
      id = R.id.iv_refund_arrow;
      ImageView ivRefundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRefundArrow == null) {
        break missingId;
      }

      id = R.id.tv_member_history_date;
      TextView tvMemberHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberHistoryDate == null) {
        break missingId;
      }

      id = R.id.tv_member_history_price;
      TextView tvMemberHistoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberHistoryPrice == null) {
        break missingId;
      }

      // The root is cast without a check; a non-ConstraintLayout root raises ClassCastException
      // here, after the three lookups.
      return new ItemMemberHistoryBinding((ConstraintLayout) rootView, ivRefundArrow,
          tvMemberHistoryDate, tvMemberHistoryPrice);
    }
    // Converts the recorded ID into its resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
