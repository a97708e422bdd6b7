/*
 * Wraps the home new-user coupon item layout. inflate builds the LinearLayout tree from
 * R.layout.home_new_user_coupon_item_layout, and bind finds three TextViews by id, for the
 * coupon's date, price and title. The root and those three views are kept in final fields for the
 * life of the object, and only the three TextViews are public.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HomeNewUserCouponItemLayoutBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewUserCouponDate;

  @NonNull
  public final TextView tvNewUserCouponPrice;

  @NonNull
  public final TextView tvNewUserCouponTitle;

  private HomeNewUserCouponItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewUserCouponDate, @NonNull TextView tvNewUserCouponPrice,
      @NonNull TextView tvNewUserCouponTitle) {
    this.rootView = rootView;
    this.tvNewUserCouponDate = tvNewUserCouponDate;
    this.tvNewUserCouponPrice = tvNewUserCouponPrice;
    this.tvNewUserCouponTitle = tvNewUserCouponTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewUserCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewUserCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's root; attaching, when asked for,
    // happens just below.
    View root = inflater.inflate(R.layout.home_new_user_coupon_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewUserCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go date, price, title. If both price and title are absent, id is left at
    // R.id.tv_new_user_coupon_price.
    missingId: {
      id = R.id.tv_new_user_coupon_date;
      TextView tvNewUserCouponDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserCouponDate == null) {
        break missingId;
      }

      id = R.id.tv_new_user_coupon_price;
      TextView tvNewUserCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_user_coupon_title;
      TextView tvNewUserCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserCouponTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new HomeNewUserCouponItemLayoutBinding((LinearLayout) rootView, tvNewUserCouponDate,
          tvNewUserCouponPrice, tvNewUserCouponTitle);
    }
    // id is the first lookup that came back null, so the message names exactly one missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
