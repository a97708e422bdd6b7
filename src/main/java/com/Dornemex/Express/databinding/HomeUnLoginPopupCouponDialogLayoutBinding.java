/*
 * Binds the views of the home popup coupon dialog layout to typed fields, so callers avoid
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind resolves all six
 * required children before it builds the holder, so a finished instance never holds a null view.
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

/**
 * 首页优惠券提示弹窗（未登录）
 */
public final class HomeUnLoginPopupCouponDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
    private final RelativeLayout root;

  @NonNull
    public final ImageView closeImage;

  @NonNull
    public final ImageView submitImage;

  @NonNull
    public final RecyclerView couponList;

  @NonNull
    public final TextView priceText;

  @NonNull
    public final TextView titleText;

  @NonNull
    public final AppCompatImageView backgroundView;

  private HomeUnLoginPopupCouponDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView submitImage,
      @NonNull RecyclerView couponList, @NonNull TextView priceText, @NonNull TextView titleText,
      @NonNull AppCompatImageView backgroundView) {
    this.root = rootView;
    this.closeImage = closeImage;
    this.submitImage = submitImage;
    this.couponList = couponList;
    this.priceText = priceText;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
  }

  @NonNull
    @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeUnLoginPopupCouponDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from outside the layout and nothing is attached; the
    // caller must add the root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUnLoginPopupCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, so the inflater returns the
    // layout root rather than the parent, while a non-null parent still supplies layout params;
    // the root is added by hand below.
    View root = inflater.inflate(R.layout.home_un_login_popup_coupon_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUnLoginPopupCouponDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id to id, so a break out of this labeled block leaves id naming
    // the first required view not found, and later ids are never checked. Example: if
    // iv_submit_order is absent, closeImage is found, the second check breaks, and the message
    // names iv_submit_order.
    missingId: {
      id = R.id.iv_close_home_popup_coupon;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_submit_order;
      ImageView submitImage = ViewBindings.findChildViewById(rootView, id);
      if (submitImage == null) {
        break missingId;
      }

      id = R.id.rv_home_popup_coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.tv_home_popup_coupon_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_home_popup_coupon_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_home_popup_coupon_bg;
      AppCompatImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      return new HomeUnLoginPopupCouponDialogLayoutBinding((RelativeLayout) rootView, closeImage,
          submitImage, couponList, priceText, titleText, backgroundView);
    }
    // Turns the numeric id into its readable resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
