/*
 * Wraps the home coupon list item layout, whose root ConstraintLayout is the only bound view.
 * inflate builds the tree, and bind stores that same root object in both rootView and itemLayout
 * without looking up any children.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class HomeCouponListItemAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  private HomeCouponListItemAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCouponListItemAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCouponListItemAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_coupon_list_item_all, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCouponListItemAllBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a message naming the parameter instead
    // of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done, because itemLayout is the root itself; a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    return new HomeCouponListItemAllBinding((ConstraintLayout) rootView, itemLayout);
  }
}
