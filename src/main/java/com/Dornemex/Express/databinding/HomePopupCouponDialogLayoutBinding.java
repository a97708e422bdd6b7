/*
 * Binds the coupon pop-up dialog, a RelativeLayout root holding close and submit images, a
 * RecyclerView for the coupon list, price and title text, and an AppCompatImageView background.
 * inflate builds the view from R.layout.home_popup_coupon_dialog_layout and passes it to bind.
 * bind resolves the six children in order and throws on the first one that is absent. Several
 * field names drop the word "home" that appears in their resource IDs, so searching for a field
 * name will not find its ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HomePopupCouponDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.iv_close_home_popup_coupon, not from an ID spelled like the field.
   */
  @NonNull
  public final ImageView ivClosePopupCoupon;

  @NonNull
  public final ImageView ivSubmitOrder;

  /**
   * Bound from R.id.rv_home_popup_coupon_list. The binding only exposes this RecyclerView; it sets
   * no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPopupCouponList;

  @NonNull
  public final TextView tvPopupCouponPrice;

  @NonNull
  public final TextView tvPopupCouponTitle;

  /**
   * Bound from R.id.view_home_popup_coupon_bg. It is an AppCompatImageView, despite the view
   * prefix in its name.
   */
  @NonNull
  public final AppCompatImageView viewPopupCouponBg;

  /**
   * Private; bind constructs it only once all six lookups have returned non-null.
   */
  private HomePopupCouponDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClosePopupCoupon, @NonNull ImageView ivSubmitOrder,
      @NonNull RecyclerView rvPopupCouponList, @NonNull TextView tvPopupCouponPrice,
      @NonNull TextView tvPopupCouponTitle, @NonNull AppCompatImageView viewPopupCouponBg) {
    this.rootView = rootView;
    this.ivClosePopupCoupon = ivClosePopupCoupon;
    this.ivSubmitOrder = ivSubmitOrder;
    this.rvPopupCouponList = rvPopupCouponList;
    this.tvPopupCouponPrice = tvPopupCouponPrice;
    this.tvPopupCouponTitle = tvPopupCouponTitle;
    this.viewPopupCouponBg = viewPopupCouponBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog content detached; the caller is expected to place getRoot() into a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to resolve layout params; when attachToParent is true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.home_popup_coupon_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupCouponDialogLayoutBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup, so that after a break the error names exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_close_home_popup_coupon;
      ImageView ivClosePopupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePopupCoupon == null) {
        break missingId;
      }

      id = R.id.iv_submit_order;
      ImageView ivSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitOrder == null) {
        break missingId;
      }

      id = R.id.rv_home_popup_coupon_list;
      // The declared type makes this a RecyclerView cast at the assignment; a view of another
      // class under this ID throws ClassCastException.
      RecyclerView rvPopupCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupCouponList == null) {
        break missingId;
      }

      id = R.id.tv_home_popup_coupon_price;
      TextView tvPopupCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_home_popup_coupon_title;
      TextView tvPopupCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCouponTitle == null) {
        break missingId;
      }

      id = R.id.view_home_popup_coupon_bg;
      // The declared type is AppCompatImageView, so a plain ImageView under this ID also fails the
      // cast here.
      AppCompatImageView viewPopupCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupCouponBg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the type getRoot() declares; any other root
      // type throws ClassCastException.
      return new HomePopupCouponDialogLayoutBinding((RelativeLayout) rootView, ivClosePopupCoupon,
          ivSubmitOrder, rvPopupCouponList, tvPopupCouponPrice, tvPopupCouponTitle,
          viewPopupCouponBg);
    }
    // Only the first absent view is reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
