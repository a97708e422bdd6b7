package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import java.lang.NullPointerException;
import java.lang.String;

/** Typed references to the views of R.layout.official_order_has_bill_info_dialog_layout. */
public final class OfficialOrderHasBillInfoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View estimateTipView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvBaseFee;

  @NonNull
  public final RecyclerView rvFeeDetail;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  private OfficialOrderHasBillInfoDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull View estimateTipView, @NonNull ImageView ivClose, @NonNull RecyclerView rvBaseFee, @NonNull RecyclerView rvFeeDetail, @NonNull TextView tvPayWay, @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.estimateTipView = estimateTipView;
    this.ivClose = ivClose;
    this.rvBaseFee = rvBaseFee;
    this.rvFeeDetail = rvFeeDetail;
    this.tvPayWay = tvPayWay;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialOrderHasBillInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialOrderHasBillInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.official_order_has_bill_info_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialOrderHasBillInfoDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.estimate_tip_view;
      View estimateTipView = ViewBindings.findChildViewById(rootView, id);
      if (estimateTipView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_base_fee;
      RecyclerView rvBaseFee = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseFee == null) {
        break missingId;
      }

      id = R.id.rv_fee_detail;
      RecyclerView rvFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new OfficialOrderHasBillInfoDialogLayoutBinding((LinearLayout) rootView, btnConfirm, estimateTipView, ivClose, rvBaseFee, rvFeeDetail, tvPayWay, tvTitle, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
