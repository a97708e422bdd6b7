/*
 * Wraps the coupon item layout and keeps direct references to its root and its six required child
 * views. A caller either inflates the layout through one of the inflate methods or passes an
 * already inflated view to bind. bind looks up each child by id in a fixed order and then either
 * builds the binding or throws. Once built, every field stays fixed for the life of the binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemGetlCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView ivNewsOnly;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvCouponSubTitle;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private ItemGetlCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCardType,
      @NonNull ImageView ivNewsOnly, @NonNull LinearLayout llBg,
      @NonNull TextView tvCouponSubTitle, @NonNull TextView tvCouponTime,
      @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.ivCardType = ivCardType;
    this.ivNewsOnly = ivNewsOnly;
    this.llBg = llBg;
    this.tvCouponSubTitle = tvCouponSubTitle;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetlCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so use the three-argument
    // form when the view will live inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetlCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; the parent is passed only so it can supply layout
    // params. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_getl_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetlCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if iv_card_type is found but iv_news_only is not, the exception names
    // iv_news_only.
    missingId: {
      id = R.id.iv_card_type;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.iv_news_only;
      ImageView ivNewsOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsOnly == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sub_title;
      TextView tvCouponSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemGetlCouponBinding((RelativeLayout) rootView, ivCardType, ivNewsOnly, llBg,
          tvCouponSubTitle, tvCouponTime, tvCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
