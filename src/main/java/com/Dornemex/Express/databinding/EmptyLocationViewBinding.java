/*
 * Holds the views of the empty_location_view layout: a ConstraintLayout root, the ImageView
 * iv_empty_view and the TextView tv_place_order_now. Inflating, with or without a parent, always
 * ends in bind. bind finds the image and then the text, and builds the binding only when both are
 * present.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class EmptyLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final TextView tvPlaceOrderNow;

  private EmptyLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyView, @NonNull TextView tvPlaceOrderNow) {
    this.rootView = rootView;
    this.ivEmptyView = ivEmptyView;
    this.tvPlaceOrderNow = tvPlaceOrderNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if non-null, lends layout params but is not attached to here, so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.empty_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLocationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out immediately, leaving id at the failing entry; with
    // iv_empty_view present and tv_place_order_now absent, the block ends with id equal to
    // R.id.tv_place_order_now.
    missingId: {
      id = R.id.iv_empty_view;
      ImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_place_order_now;
      TextView tvPlaceOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrderNow == null) {
        break missingId;
      }

      return new EmptyLocationViewBinding((ConstraintLayout) rootView, ivEmptyView,
          tvPlaceOrderNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
