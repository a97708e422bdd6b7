/*
 * Binds the coupon-list layout, a LinearLayout root holding one RecyclerView, to typed fields so
 * callers can reach the list without their own lookups. Both inflate overloads end in bind, which
 * can also be called on a view inflated elsewhere, and the resulting binding holds the root and
 * the list for as long as the caller keeps it.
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

public final class QueryResultOldUserCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCouponList;

  private QueryResultOldUserCouponLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCouponList) {
    this.rootView = rootView;
    this.rvCouponList = rvCouponList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultOldUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultOldUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done separately below. If attachToParent is true, parent must be non-null, or addView fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.query_result_old_user_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultOldUserCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      return new QueryResultOldUserCouponLayoutBinding((LinearLayout) rootView, rvCouponList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
