/*
 * Binds the views of the order_list_empty_view layout to typed fields. inflate builds the layout
 * and hands its root to bind, which looks up the icon and the two text views by id. If any of them
 * is absent, bind throws a NullPointerException naming the first id it could not find. The root
 * LinearLayout is stored twice, as the private root and as the public contentLayout.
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

public final class OrderListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView sadIcon;

  @NonNull
  public final TextView emptyCouponText;

  @NonNull
  public final TextView orderNowText;

  private OrderListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sadIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView emptyCouponText, @NonNull TextView orderNowText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sadIcon = sadIcon;
    this.emptyCouponText = emptyCouponText;
    this.orderNowText = orderNowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and attaching is done below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.order_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_sad;
      ImageView sadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sadIcon == null) {
        break missingId;
      }

      // The root view itself is also exposed as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_empty_coupon_tips;
      TextView emptyCouponText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCouponText == null) {
        break missingId;
      }

      id = R.id.tv_order_now;
      TextView orderNowText = ViewBindings.findChildViewById(rootView, id);
      if (orderNowText == null) {
        break missingId;
      }

      return new OrderListEmptyViewBinding(contentLayout, sadIcon, contentLayout,
          emptyCouponText, orderNowText);
    }
    // This is reached only through a break, and id then holds the last id tried; for example, if
    // the icon was found but the coupon text was not, the message names tv_empty_coupon_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
