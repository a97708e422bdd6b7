/*
 * Binds a coupon row for the not-logged-in, multi-coupon list: a ConstraintLayout with date,
 * price, title and use-button text views. It resolves the same four IDs as the logged-in
 * single-coupon row but inflates R.layout.home_un_login_more_coupon_list_item_layout. inflate
 * builds the row and passes it to bind, which finds each child in turn before constructing the
 * instance. bind checks only the IDs and the root type, so it also succeeds on any other layout
 * that has these IDs under a ConstraintLayout root.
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

public final class HomeUnLoginMoreCouponListItemLayoutBinding implements ViewBinding {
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
   * Private; instances exist only after bind has found all four text views.
   */
  private HomeUnLoginMoreCouponListItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeUnLoginMoreCouponListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the row detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUnLoginMoreCouponListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; attaching is done by hand below.
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.home_un_login_more_coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUnLoginMoreCouponListItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the error after the labeled block names the absent view.
    int id;
    missingId: {
      id = R.id.tv_home_coupon_item_date;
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
      // The last of the four lookups; reaching the return below means all four were found.
      TextView tvUseHomeCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHomeCouponItem == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new HomeUnLoginMoreCouponListItemLayoutBinding((ConstraintLayout) rootView,
          tvHomeCouponItemDate, tvHomeCouponItemPrice, tvHomeCouponItemTitle, tvUseHomeCouponItem);
    }
    // Example: if tv_home_coupon_item_price is absent, the block exits on the second lookup and
    // the message names that ID, not the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
