/*
 * Binds query_result_bind_order, a ConstraintLayout root with a KdCircleImageView, an ImageView
 * and two TextViews found by id. bind looks up civ_courier_logo, iv_normal_courier_call,
 * tv_courier_name and tv_go2_order_detail in turn. It stops at the first one that is missing and
 * names it in a NullPointerException. Only when all four resolve does it cast the root and build
 * the binding.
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
import com.eltara.widgets.KdCircleImageView;

public final class QueryResultBindOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KdCircleImageView courierLogo;

  @NonNull
  public final ImageView normalCourierCall;

  /**
   * Bound to the view with id tv_courier_name.
   */
  @NonNull
  public final TextView normalCourierName;

  /**
   * Bound to the view with id tv_go2_order_detail.
   */
  @NonNull
  public final TextView orderDetail2;

  private QueryResultBindOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView courierLogo, @NonNull ImageView normalCourierCall,
      @NonNull TextView normalCourierName, @NonNull TextView orderDetail2) {
    this.rootView = rootView;
    this.courierLogo = courierLogo;
    this.normalCourierCall = normalCourierCall;
    this.normalCourierName = normalCourierName;
    this.orderDetail2 = orderDetail2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultBindOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultBindOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; if attachToParent is true it must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.query_result_bind_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultBindOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a break can report it.
    int id;
    missingId: {
      id = R.id.civ_courier_logo;
      KdCircleImageView courierLogo = ViewBindings.findChildViewById(rootView, id);
      if (courierLogo == null) {
        break missingId;
      }

      id = R.id.iv_normal_courier_call;
      ImageView normalCourierCall = ViewBindings.findChildViewById(rootView, id);
      if (normalCourierCall == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView normalCourierName = ViewBindings.findChildViewById(rootView, id);
      if (normalCourierName == null) {
        break missingId;
      }

      id = R.id.tv_go2_order_detail;
      TextView orderDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (orderDetail2 == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // throw ClassCastException.
      return new QueryResultBindOrderBinding((ConstraintLayout) rootView, courierLogo,
          normalCourierCall, normalCourierName, orderDetail2);
    }
    // Example: if the logo and call views are found but tv_courier_name is not, the break leaves
    // id at R.id.tv_courier_name, and its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
