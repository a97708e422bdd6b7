/*
 * Wraps one home "more coupons" list item. inflate builds the ConstraintLayout tree, and bind
 * finds four TextViews by id, for the item's date, price, title and use action, and keeps them in
 * public final fields. Once bound, the fields can be set again and again without more lookups.
 * bind checks the views in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class HomeMoreCouponListItemLayoutBinding implements ViewBinding {
  /**
   * Private; reached only through getRoot.
   */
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

  private HomeMoreCouponListItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeMoreCouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so it gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreCouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root; a non-null parent only lends
    // layout params, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.home_more_coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreCouponListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order date, price, title, use. If only price and use are missing, id
    // stops at tv_home_coupon_item_price, and that name is what gets reported.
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
      TextView tvUseHomeCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHomeCouponItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new HomeMoreCouponListItemLayoutBinding((ConstraintLayout) rootView,
          tvHomeCouponItemDate, tvHomeCouponItemPrice, tvHomeCouponItemTitle, tvUseHomeCouponItem);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
