/*
 * Binds the query_result_new_user_coupon_layout, whose root is a ConstraintLayout, to typed fields
 * for a coupon list container, a title text view and a view with the go_to_submit_order id.
 * inflate creates the layout and passes its root to bind. bind reads the root itself as
 * containerLayout and looks up the other three views by id before calling the private constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class QueryResultNewUserCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is always the same object as rootView, since bind fills both fields from the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout llNewUserCouponList;

  @NonNull
  public final TextView tvNewUserTitle;

  @NonNull
  public final View viewGoToSubmitOrder;

  private QueryResultNewUserCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout llNewUserCouponList,
      @NonNull TextView tvNewUserTitle, @NonNull View viewGoToSubmitOrder) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.llNewUserCouponList = llNewUserCouponList;
    this.tvNewUserTitle = tvNewUserTitle;
    this.viewGoToSubmitOrder = viewGoToSubmitOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultNewUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultNewUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.query_result_new_user_coupon_layout, parent, false);
    // With a null parent and attachToParent true, this addView throws NullPointerException. With
    // false, the root stays detached and parent only supplies layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultNewUserCouponLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException and never reaches the missing-id message. containerLayout needs no id
      // check because it is the root.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ll_new_user_coupon_list;
      LinearLayout llNewUserCouponList = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserCouponList == null) {
        break missingId;
      }

      id = R.id.tv_new_user_title;
      TextView tvNewUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTitle == null) {
        break missingId;
      }

      id = R.id.view_go_to_submit_order;
      View viewGoToSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewGoToSubmitOrder == null) {
        break missingId;
      }

      return new QueryResultNewUserCouponLayoutBinding((ConstraintLayout) rootView, containerLayout,
          llNewUserCouponList, tvNewUserTitle, viewGoToSubmitOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
