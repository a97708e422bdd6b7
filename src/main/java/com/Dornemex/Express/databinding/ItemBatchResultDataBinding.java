/*
 * Wraps an inflated item_batch_result_data layout with a ConstraintLayout root, pairing a nested
 * CommonOrderAddressBinding for an included block with a TextView. bind looks up the included view
 * and binds it through CommonOrderAddressBinding.bind, then looks up the TextView. A missing id in
 * this class ends in a NullPointerException naming it, so both fields are non-null on a returned
 * instance.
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

public final class ItemBatchResultDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding, not a view: it is built in bind from the view found under layout_order_info.
   */
  @NonNull
  public final CommonOrderAddressBinding orderInfo;

  @NonNull
  public final TextView failureReason;

  private ItemBatchResultDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonOrderAddressBinding orderInfo, @NonNull TextView failureReason) {
    this.rootView = rootView;
    this.orderInfo = orderInfo;
    this.failureReason = failureReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchResultDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchResultDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_batch_result_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchResultDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_order_info;
      View orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }
      // The nested bind runs before tv_failure_reason is searched, so an error thrown inside it
      // surfaces first even if tv_failure_reason is also missing.
      CommonOrderAddressBinding binding_orderInfo = CommonOrderAddressBinding.bind(orderInfo);

      id = R.id.tv_failure_reason;
      TextView failureReason = ViewBindings.findChildViewById(rootView, id);
      if (failureReason == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown here.
      return new ItemBatchResultDataBinding((ConstraintLayout) rootView, binding_orderInfo,
          failureReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
