/*
 * Gives typed access to three text views inside a ConstraintLayout-rooted layout. inflate creates
 * the root without attaching it, adds it to the parent only on request, and passes it to bind,
 * which finds the three children by ID or throws naming the first one missing.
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

public final class LayoutCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClick2Look;

  @NonNull
  public final TextView tvCouponTips;

  @NonNull
  public final TextView tvSendCouponTitle;

  private LayoutCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvClick2Look,
      @NonNull TextView tvCouponTips, @NonNull TextView tvSendCouponTitle) {
    this.rootView = rootView;
    this.tvClick2Look = tvClick2Look;
    this.tvCouponTips = tvCouponTips;
    this.tvSendCouponTitle = tvSendCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view that the caller must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; parent, if given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.layout_coupon, parent, false);
    if (attachToParent) {
      // addView is called directly, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If only tv_send_coupon_title is missing, the first two lookups succeed and id ends at
    // R.id.tv_send_coupon_title, so the message names that entry.
    missingId: {
      id = R.id.tv_click_2_look;
      TextView tvClick2Look = ViewBindings.findChildViewById(rootView, id);
      if (tvClick2Look == null) {
        break missingId;
      }

      id = R.id.tv_coupon_tips;
      TextView tvCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTips == null) {
        break missingId;
      }

      id = R.id.tv_send_coupon_title;
      TextView tvSendCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCouponTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; all three text views are non-null by
      // this point.
      return new LayoutCouponBinding((ConstraintLayout) rootView, tvClick2Look, tvCouponTips,
          tvSendCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
