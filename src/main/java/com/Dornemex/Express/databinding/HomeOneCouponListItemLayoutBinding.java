/*
 * Wraps one coupon list row whose root is a ConstraintLayout holding four text views, so callers
 * reach those views through typed final fields instead of repeated lookups. Both inflate overloads
 * build the row from R.layout.home_one_coupon_list_item_layout and pass it to bind. bind finds the
 * four children by ID and only then constructs the instance. bind can also be called directly on a
 * row view inflated elsewhere.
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

public final class HomeOneCouponListItemLayoutBinding implements ViewBinding {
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
   * Private, so every instance comes from bind, after all four children have been found non-null.
   */
  private HomeOneCouponListItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeOneCouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no parent-based layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOneCouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params are resolved against
    // it. Attachment is always false here and is done by hand below, so attachToParent true
    // requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_one_coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOneCouponListItemLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the labeled
    // block, id still names the view that was missing.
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
      TextView tvUseHomeCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHomeCouponItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all four children exist.
      return new HomeOneCouponListItemLayoutBinding((ConstraintLayout) rootView,
          tvHomeCouponItemDate, tvHomeCouponItemPrice, tvHomeCouponItemTitle, tvUseHomeCouponItem);
    }
    // Reached only through a break. Lookups stop at the first absent view, so only that one is
    // named, turned from a number into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
