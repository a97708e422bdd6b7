/*
 * Binds the system-notification layout, a ConstraintLayout with a close icon and two text views,
 * to typed fields. inflate creates the view, and bind resolves the three children in a fixed
 * order. A binding exists only when all three are found; otherwise bind throws instead of
 * returning a partial result.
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

public final class QuerySystemNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseSystemPush;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvGo2OrderDetail;

  private QuerySystemNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseSystemPush, @NonNull TextView tvCourierName,
      @NonNull TextView tvGo2OrderDetail) {
    this.rootView = rootView;
    this.ivCloseSystemPush = ivCloseSystemPush;
    this.tvCourierName = tvCourierName;
    this.tvGo2OrderDetail = tvGo2OrderDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuerySystemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuerySystemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view afterwards keeps one code path for both
    // cases. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.query_system_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuerySystemNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. Breaking out of this block therefore
    // leaves id naming the first child that was not found, checked in the order close icon,
    // courier name, order-detail text.
    missingId: {
      id = R.id.iv_close_system_push;
      ImageView ivCloseSystemPush = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSystemPush == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_go2_order_detail;
      TextView tvGo2OrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2OrderDetail == null) {
        break missingId;
      }

      return new QuerySystemNotifyBinding((ConstraintLayout) rootView, ivCloseSystemPush,
          tvCourierName, tvGo2OrderDetail);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
