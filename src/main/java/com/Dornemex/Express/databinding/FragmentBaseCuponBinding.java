/*
 * Binds the coupon list layout, a RecyclerView and a SmartRefreshLayout under a LinearLayout root,
 * to non-null typed fields. inflate builds the tree from R.layout.fragment_base_cupon and passes
 * it to bind. bind accepts the tree only if both required views are found, and otherwise throws
 * naming the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBaseCuponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentBaseCuponBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCouponList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.rvCouponList = rvCouponList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCuponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the
    // layout_ attributes on the root are not applied until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_cupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCuponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      // The lookup uses the id smart_refresh_layout_coupon, not the field name, so renaming the id
      // in the layout means changing it here too.
      id = R.id.smart_refresh_layout_coupon;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentBaseCuponBinding((LinearLayout) rootView, rvCouponList, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
