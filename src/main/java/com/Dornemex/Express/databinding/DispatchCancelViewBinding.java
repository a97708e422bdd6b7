/*
 * Binds the dispatch_cancel_view layout, whose root must be a FrameLayout, to three TextView
 * children. inflate inflates the layout and passes the root to bind. bind finds each child by id
 * in a fixed order and throws, naming the first one absent. Otherwise it returns a wrapper whose
 * fields are never null.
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

public final class DispatchCancelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDispatchDesignCourier;

  @NonNull
  public final TextView tvDispatchDesignCourierAlreadyWait;

  @NonNull
  public final TextView tvDispatchOrderDesignateCourierTips;

  /**
   * Private; bind is the only caller and passes the three views in declaration order.
   */
  private DispatchCancelViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDispatchDesignCourier,
      @NonNull TextView tvDispatchDesignCourierAlreadyWait,
      @NonNull TextView tvDispatchOrderDesignateCourierTips) {
    this.rootView = rootView;
    this.tvDispatchDesignCourier = tvDispatchDesignCourier;
    this.tvDispatchDesignCourierAlreadyWait = tvDispatchDesignCourierAlreadyWait;
    this.tvDispatchOrderDesignateCourierTips = tvDispatchOrderDesignateCourierTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchCancelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. When a parent is given, it still
   * lends layout params to the root, because inflation always uses attachToRoot false.
   */
  @NonNull
  public static DispatchCancelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_cancel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchCancelViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Checked in field order, so if both tv_dispatch_design_courier and the later tips view are
      // missing, only tv_dispatch_design_courier is reported.
      id = R.id.tv_dispatch_design_courier;
      TextView tvDispatchDesignCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchDesignCourier == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_design_courier_already_wait;
      TextView tvDispatchDesignCourierAlreadyWait = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchDesignCourierAlreadyWait == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_order_designate_courier_tips;
      TextView tvDispatchOrderDesignateCourierTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchOrderDesignateCourierTips == null) {
        break missingId;
      }

      // The FrameLayout cast is tried only after all three children are found, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new DispatchCancelViewBinding((FrameLayout) rootView, tvDispatchDesignCourier,
          tvDispatchDesignCourierAlreadyWait, tvDispatchOrderDesignateCourierTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
