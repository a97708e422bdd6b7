/*
 * Holds typed references to the views of the post_station_order_detail_success_tips_dialog layout:
 * a RelativeLayout root, three LinearLayouts and five TextViews. The inflate overloads build that
 * tree from the layout resource and pass its root to bind. bind resolves all eight children by ID
 * and calls the private constructor only after every lookup succeeds, so a returned instance holds
 * no null field. A missing child stops binding with a NullPointerException that names the first
 * absent ID, and the root is reachable only through getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PostStationOrderDetailSuccessTipsDialogBinding implements ViewBinding {
  /**
   * Only getRoot exposes it; the cast in bind is what ties it to the layout root's type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOfficialOrderPayTips;

  @NonNull
  public final LinearLayout llOfficialOrderPhoneTips;

  @NonNull
  public final LinearLayout llOfficialOrderWeightTips;

  @NonNull
  public final TextView tvOfficialOrderPayTips;

  @NonNull
  public final TextView tvOfficialOrderPhoneTips;

  @NonNull
  public final TextView tvOfficialOrderSure;

  @NonNull
  public final TextView tvOfficialOrderTipsTitle;

  @NonNull
  public final TextView tvOfficialOrderWeightTips;

  private PostStationOrderDetailSuccessTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOfficialOrderPayTips,
      @NonNull LinearLayout llOfficialOrderPhoneTips,
      @NonNull LinearLayout llOfficialOrderWeightTips, @NonNull TextView tvOfficialOrderPayTips,
      @NonNull TextView tvOfficialOrderPhoneTips, @NonNull TextView tvOfficialOrderSure,
      @NonNull TextView tvOfficialOrderTipsTitle, @NonNull TextView tvOfficialOrderWeightTips) {
    this.rootView = rootView;
    this.llOfficialOrderPayTips = llOfficialOrderPayTips;
    this.llOfficialOrderPhoneTips = llOfficialOrderPhoneTips;
    this.llOfficialOrderWeightTips = llOfficialOrderWeightTips;
    this.tvOfficialOrderPayTips = tvOfficialOrderPayTips;
    this.tvOfficialOrderPhoneTips = tvOfficialOrderPhoneTips;
    this.tvOfficialOrderSure = tvOfficialOrderSure;
    this.tvOfficialOrderTipsTitle = tvOfficialOrderTipsTitle;
    this.tvOfficialOrderWeightTips = tvOfficialOrderWeightTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostStationOrderDetailSuccessTipsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the inflated root gets no parent-derived layout parameters
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostStationOrderDetailSuccessTipsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog layout's root instead of parent, which bind
    // requires; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.post_station_order_detail_success_tips_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostStationOrderDetailSuccessTipsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each search, so after a break it holds the first missing ID in check
    // order. For example, if ll_official_order_weight_tips is missing, the pay and phone rows
    // pass, the message names the weight row, and the five TextViews are never searched.
    missingId: {
      id = R.id.ll_official_order_pay_tips;
      LinearLayout llOfficialOrderPayTips = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialOrderPayTips == null) {
        break missingId;
      }

      id = R.id.ll_official_order_phone_tips;
      LinearLayout llOfficialOrderPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialOrderPhoneTips == null) {
        break missingId;
      }

      id = R.id.ll_official_order_weight_tips;
      LinearLayout llOfficialOrderWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialOrderWeightTips == null) {
        break missingId;
      }

      id = R.id.tv_official_order_pay_tips;
      TextView tvOfficialOrderPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialOrderPayTips == null) {
        break missingId;
      }

      id = R.id.tv_official_order_phone_tips;
      TextView tvOfficialOrderPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialOrderPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_official_order_sure;
      TextView tvOfficialOrderSure = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialOrderSure == null) {
        break missingId;
      }

      id = R.id.tv_official_order_tips_title;
      TextView tvOfficialOrderTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialOrderTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_official_order_weight_tips;
      TextView tvOfficialOrderWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialOrderWeightTips == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is another type; it runs only after
      // all eight lookups have succeeded.
      return new PostStationOrderDetailSuccessTipsDialogBinding((RelativeLayout) rootView,
          llOfficialOrderPayTips, llOfficialOrderPhoneTips, llOfficialOrderWeightTips,
          tvOfficialOrderPayTips, tvOfficialOrderPhoneTips, tvOfficialOrderSure,
          tvOfficialOrderTipsTitle, tvOfficialOrderWeightTips);
    }
    // Converts the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
