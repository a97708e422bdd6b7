/*
 * Builds the kd_empty_view layout and holds typed references to its parts. Both inflate overloads
 * end in bind. bind looks up the sad image and the coupon tips text by id, and uses the root
 * LinearLayout as both root and rootContainer. If a required child is absent, binding stops with a
 * NullPointerException that names the missing view's resource.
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

public final class KdEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivSad;

  /**
   * Holds the same object as root, because bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvEmptyCouponTips;

  private KdEmptyViewBinding(@NonNull LinearLayout root, @NonNull ImageView ivSad,
      @NonNull LinearLayout rootContainer, @NonNull TextView tvEmptyCouponTips) {
    this.root = root;
    this.ivSad = ivSad;
    this.rootContainer = rootContainer;
    this.tvEmptyCouponTips = tvEmptyCouponTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KdEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KdEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. The view is added below only when attachToParent is true, so
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.kd_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KdEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if iv_sad is found but tv_empty_coupon_tips is not, the message names
    // tv_empty_coupon_tips.
    missingId: {
      id = R.id.iv_sad;
      ImageView ivSad = ViewBindings.findChildViewById(rootView, id);
      if (ivSad == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a LinearLayout, but only
      // after iv_sad has been found.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_empty_coupon_tips;
      TextView tvEmptyCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCouponTips == null) {
        break missingId;
      }

      return new KdEmptyViewBinding((LinearLayout) rootView, ivSad, rootContainer,
          tvEmptyCouponTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
