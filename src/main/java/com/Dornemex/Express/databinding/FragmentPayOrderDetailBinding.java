/*
 * Gives typed access to the fragment_pay_order_detail layout: a billing-detail RecyclerView and
 * three TextViews under a RelativeLayout root. Inflation always goes through bind. bind finds the
 * four children in a fixed order and builds the instance only when all are present; otherwise it
 * throws, naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentPayOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvBillingDetail;

  @NonNull
  public final TextView tvAlreadyPayed;

  @NonNull
  public final TextView tvPayByWechat;

  @NonNull
  public final TextView tvPayWarning;

  private FragmentPayOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvBillingDetail, @NonNull TextView tvAlreadyPayed,
      @NonNull TextView tvPayByWechat, @NonNull TextView tvPayWarning) {
    this.rootView = rootView;
    this.rvBillingDetail = rvBillingDetail;
    this.tvAlreadyPayed = tvAlreadyPayed;
    this.tvPayByWechat = tvPayByWechat;
    this.tvPayWarning = tvPayWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the result is the layout root, not the parent. When
    // attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_pay_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path can report it. If rv_billing_detail and
    // tv_already_payed are found but tv_pay_by_wechat is not, the break leaves id at
    // tv_pay_by_wechat, and tv_pay_warning is never looked up.
    missingId: {
      id = R.id.rv_billing_detail;
      RecyclerView rvBillingDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvBillingDetail == null) {
        break missingId;
      }

      id = R.id.tv_already_payed;
      TextView tvAlreadyPayed = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyPayed == null) {
        break missingId;
      }

      id = R.id.tv_pay_by_wechat;
      TextView tvPayByWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvPayByWechat == null) {
        break missingId;
      }

      id = R.id.tv_pay_warning;
      TextView tvPayWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWarning == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPayOrderDetailBinding((RelativeLayout) rootView, rvBillingDetail,
          tvAlreadyPayed, tvPayByWechat, tvPayWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
