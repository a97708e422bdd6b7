/*
 * Binds a coupon row for the not-logged-in, single-coupon case: a ConstraintLayout with date,
 * price, title and use-button text views. It resolves the same four IDs as the other coupon rows
 * but inflates R.layout.home_un_login_one_coupon_list_item_layout. inflate builds the view and
 * passes it to bind, which resolves the four children one after another before constructing the
 * instance. bind checks only the IDs and the root type, so it does not confirm which layout the
 * view came from.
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

public final class HomeUnLoginOneCouponListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomeCouponItemDate;

  @NonNull
  public final TextView tvHomeCouponItemPrice;

  @NonNull
  public final TextView tvHomeCouponItemTitle;

  @NonNull
  public final TextView tvUseHomeCouponItem;

  /**
   * Private, so construction always follows a successful lookup of every child in bind.
   */
  private HomeUnLoginOneCouponListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHomeCouponItemDate, @NonNull TextView tvHomeCouponItemPrice,
      @NonNull TextView tvHomeCouponItemTitle, @NonNull TextView tvUseHomeCouponItem) {
    this.rootView = rootView;
    this.tvHomeCouponItemDate = tvHomeCouponItemDate;
    this.tvHomeCouponItemPrice = tvHomeCouponItemPrice;
    this.tvHomeCouponItemTitle = tvHomeCouponItemTitle;
    this.tvUseHomeCouponItem = tvUseHomeCouponItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUnLoginOneCouponListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUnLoginOneCouponListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachment to false keeps the root as the returned view and
    // still gives it the parent's layout params. Manual addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.home_un_login_one_coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUnLoginOneCouponListItemLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a null result can be reported by ID after the break.
    int id;
    missingId: {
      id = R.id.tv_home_coupon_item_date;
      // The lookup searches below the root for this ID; null means the layout lacks it and ends
      // binding at once.
      TextView tvHomeCouponItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponItemDate == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_item_price;
      TextView tvHomeCouponItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_item_title;
      TextView tvHomeCouponItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_home_coupon_item;
      TextView tvUseHomeCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHomeCouponItem == null) {
        break missingId;
      }

      // All four children exist; the root must still be a ConstraintLayout or this cast throws.
      return new HomeUnLoginOneCouponListItemLayoutBinding((ConstraintLayout) rootView,
          tvHomeCouponItemDate, tvHomeCouponItemPrice, tvHomeCouponItemTitle, tvUseHomeCouponItem);
    }
    // Only the first absent ID is named, because later lookups never run after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
