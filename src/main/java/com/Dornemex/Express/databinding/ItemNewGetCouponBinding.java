/*
 * Turns the item_new_get_coupon layout into typed references to its views. inflate builds the view
 * tree and passes its root to bind, which finds the subtitle, time and title TextViews by ID and
 * keeps them with the root in final fields. If a view is absent, lookup stops at that ID and a
 * NullPointerException names it.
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

public final class ItemNewGetCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCouponSubTitle;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  private ItemNewGetCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCouponSubTitle, @NonNull TextView tvCouponTime,
      @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.tvCouponSubTitle = tvCouponSubTitle;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. The false
    // flag keeps the inflater from attaching it, so attaching happens only through addView below.
    View root = inflater.inflate(R.layout.item_new_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGetCouponBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so after a break it names the view that failed. For
    // example, if tv_coupon_time is absent, tv_coupon_title is never searched and the message uses
    // tv_coupon_time's name.
    int id;
    missingId: {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemNewGetCouponBinding((ConstraintLayout) rootView, tvCouponSubTitle,
          tvCouponTime, tvCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
