/*
 * Wraps the dispatch_order_pre_pay_count_down layout, a FrameLayout root whose single required
 * child is the TextView tv_prepay_left_time. Either inflate overload builds the view tree and
 * passes it to bind, which returns the binding or throws if that TextView is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DispatchOrderPrePayCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPrepayLeftTime;

  private DispatchOrderPrePayCountDownBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPrepayLeftTime) {
    this.rootView = rootView;
    this.tvPrepayLeftTime = tvPrepayLeftTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderPrePayCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderPrePayCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching happens below so that
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.dispatch_order_pre_pay_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderPrePayCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_prepay_left_time;
      TextView tvPrepayLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepayLeftTime == null) {
        break missingId;
      }

      return new DispatchOrderPrePayCountDownBinding((FrameLayout) rootView, tvPrepayLeftTime);
    }
    // Only reached after the lookup broke out, so id is always R.id.tv_prepay_left_time. Its
    // resource name, of the form package:id/tv_prepay_left_time, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
