/*
 * Binds one row of the coupon pop-up list, a RelativeLayout root with price, date and title text
 * and two views typed only as View. inflate builds the row from
 * R.layout.home_popup_coupon_item_layout and passes it to bind. bind checks each of the five IDs
 * in order before constructing the instance. Because two fields are plain View, their lookups
 * accept any widget type, while the three text fields require TextView instances.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HomePopupCouponItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its name keeps "Home" while the other text fields do not; it is bound from
   * R.id.tv_home_popup_coupon_item_price.
   */
  @NonNull
  public final TextView tvHomePopupCouponItemPrice;

  @NonNull
  public final TextView tvPopupCouponItemDate;

  @NonNull
  public final TextView tvPopupCouponItemTitle;

  /**
   * Typed as View, so callers can only use general view operations such as visibility or
   * background without casting.
   */
  @NonNull
  public final View viewPopupCoupon;

  @NonNull
  public final View viewPopupCouponLine;

  /**
   * Private; bind supplies all five non-null children.
   */
  private HomePopupCouponItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHomePopupCouponItemPrice, @NonNull TextView tvPopupCouponItemDate,
      @NonNull TextView tvPopupCouponItemTitle, @NonNull View viewPopupCoupon,
      @NonNull View viewPopupCouponLine) {
    this.rootView = rootView;
    this.tvHomePopupCouponItemPrice = tvHomePopupCouponItemPrice;
    this.tvPopupCouponItemDate = tvPopupCouponItemDate;
    this.tvPopupCouponItemTitle = tvPopupCouponItemTitle;
    this.viewPopupCoupon = viewPopupCoupon;
    this.viewPopupCouponLine = viewPopupCouponLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root stays the returned view. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.home_popup_coupon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure branch knows which ID came back null.
    int id;
    missingId: {
      id = R.id.tv_home_popup_coupon_item_price;
      TextView tvHomePopupCouponItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePopupCouponItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_popup_coupon_item_date;
      TextView tvPopupCouponItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCouponItemDate == null) {
        break missingId;
      }

      id = R.id.tv_popup_coupon_item_title;
      TextView tvPopupCouponItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCouponItemTitle == null) {
        break missingId;
      }

      id = R.id.view_popup_coupon;
      // The View target type means no ClassCastException is possible here; only absence breaks
      // out.
      View viewPopupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupCoupon == null) {
        break missingId;
      }

      id = R.id.view_popup_coupon_line;
      View viewPopupCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupCouponLine == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new HomePopupCouponItemLayoutBinding((RelativeLayout) rootView,
          tvHomePopupCouponItemPrice, tvPopupCouponItemDate, tvPopupCouponItemTitle,
          viewPopupCoupon, viewPopupCouponLine);
    }
    // Builds the message from the resource name of the first ID that was not found, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
