/*
 * Wraps the empty_coupon layout, a LinearLayout root holding the ImageView iv_sad and the TextView
 * tv_empty_coupon_tips. bind finds the image, then the text, and returns the binding only when
 * both are present. Otherwise it throws, naming the first id it could not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class EmptyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSad;

  @NonNull
  public final TextView tvEmptyCouponTips;

  private EmptyCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSad,
      @NonNull TextView tvEmptyCouponTips) {
    this.rootView = rootView;
    this.ivSad = ivSad;
    this.tvEmptyCouponTips = tvEmptyCouponTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the LinearLayout root and not the parent; attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.empty_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_sad is missing, the block is left with id still R.id.iv_sad, and
      // tv_empty_coupon_tips is never looked up.
      id = R.id.iv_sad;
      ImageView ivSad = ViewBindings.findChildViewById(rootView, id);
      if (ivSad == null) {
        break missingId;
      }

      id = R.id.tv_empty_coupon_tips;
      TextView tvEmptyCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCouponTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new EmptyCouponBinding((LinearLayout) rootView, ivSad, tvEmptyCouponTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
