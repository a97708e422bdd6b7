/*
 * Binds the pay-result button layout, a RelativeLayout root holding two TextViews, to typed
 * fields. Both inflate overloads end in bind. bind looks up each child by id, then either builds
 * the binding or throws naming the first view it could not find.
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

public final class LayoutPayResultButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlaceOrderAgain;

  @NonNull
  public final TextView tvShowOrderDetail;

  /**
   * Private, so instances come only from bind, after both text views have been found non-null.
   */
  private LayoutPayResultButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPlaceOrderAgain, @NonNull TextView tvShowOrderDetail) {
    this.rootView = rootView;
    this.tvPlaceOrderAgain = tvPlaceOrderAgain;
    this.tvShowOrderDetail = tvShowOrderDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayResultButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayResultButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout's own root rather than parent.
    // Attaching happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pay_result_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayResultButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_place_order_again;
      TextView tvPlaceOrderAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrderAgain == null) {
        break missingId;
      }

      id = R.id.tv_show_order_detail;
      TextView tvShowOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOrderDetail == null) {
        break missingId;
      }

      return new LayoutPayResultButtonBinding((RelativeLayout) rootView, tvPlaceOrderAgain,
          tvShowOrderDetail);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, if
    // tv_show_order_detail is absent, the message ends in id/tv_show_order_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
