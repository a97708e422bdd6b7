/*
 * Binds the two text views of item_company_service_type, the coupon info and the service name,
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind requires both
 * views and the ConstraintLayout root before constructing the binding.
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

public final class ItemCompanyServiceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvServiceName;

  private ItemCompanyServiceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCouponInfo, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.tvCouponInfo = tvCouponInfo;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back, with parent only supplying layout
    // parameters; attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_company_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyServiceTypeBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // tv_coupon_info is checked before tv_service_name, so when both are missing the error names
    // tv_coupon_info.
    missingId: {
      id = R.id.tv_coupon_info;
      TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ItemCompanyServiceTypeBinding((ConstraintLayout) rootView, tvCouponInfo,
          tvServiceName);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
