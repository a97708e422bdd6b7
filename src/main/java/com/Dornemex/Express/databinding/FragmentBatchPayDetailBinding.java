/*
 * Binds the fragment_batch_pay_detail layout: a list, five text views and a separator view, all
 * under a ConstraintLayout root. Inflation always ends in bind. bind looks up the required views
 * in declaration order and builds the binding only when every one of them is present. Otherwise it
 * throws with the resource name of the first missing ID. The fields are final and public, so
 * callers read views directly and the binding never changes after it is created.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentBatchPayDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceLabel;

  @NonNull
  public final TextView tvWechatPay;

  /**
   * Typed as a plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View viewSep;

  private FragmentBatchPayDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvDetail, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceLabel, @NonNull TextView tvWechatPay, @NonNull View viewSep) {
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.tvDetail = tvDetail;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceLabel = tvTotalPriceLabel;
    this.tvWechatPay = tvWechatPay;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBatchPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_batch_pay_detail, parent, false);
    // Requires a non-null parent when true, because the inflater call above never attaches by
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchPayDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path below knows which view failed.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_label;
      TextView tvTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      TextView tvWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPay == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all six children were found.
      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new FragmentBatchPayDetailBinding((ConstraintLayout) rootView, rvList, tvDetail,
          tvTotalPrice, tvTotalPriceLabel, tvWechatPay, viewSep);
    }
    // For example, if rv_list and tv_detail exist but tv_total_price does not, id still holds
    // R.id.tv_total_price and the message reports that name; the three later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
