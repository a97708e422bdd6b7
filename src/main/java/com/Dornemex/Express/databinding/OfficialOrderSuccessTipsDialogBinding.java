/*
 * Keeps typed references to the views of the official order success tips dialog layout, where tip
 * rows in LinearLayouts sit alongside TextViews under a RelativeLayout root. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each required child by id in a fixed
 * order and constructs the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so a returned instance has no null field.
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

public final class OfficialOrderSuccessTipsDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the bound view, so the layout's root must be a
   * RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOfficialOrderAppealTips;

  @NonNull
  public final LinearLayout llOfficialOrderPayTips;

  @NonNull
  public final LinearLayout llOfficialOrderPhoneTips;

  @NonNull
  public final LinearLayout llOfficialOrderPkgTips;

  @NonNull
  public final LinearLayout llOfficialOrderWeightTips;

  @NonNull
  public final TextView tvOfficialOrderAppealTips;

  @NonNull
  public final TextView tvOfficialOrderPayTips;

  @NonNull
  public final TextView tvOfficialOrderPhoneTips;

  @NonNull
  public final TextView tvOfficialOrderPkgTips;

  @NonNull
  public final TextView tvOfficialOrderSure;

  @NonNull
  public final TextView tvOfficialOrderTipsTitle;

  @NonNull
  public final TextView tvOfficialOrderWeightTips;

  @NonNull
  public final TextView tvOpenNotification;

  /**
   * Private: bind is the only caller and passes only non-null views, so the constructor just
   * stores them.
   */
  private OfficialOrderSuccessTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOfficialOrderAppealTips,
      @NonNull LinearLayout llOfficialOrderPayTips,
      @NonNull LinearLayout llOfficialOrderPhoneTips,
      @NonNull LinearLayout llOfficialOrderPkgTips,
      @NonNull LinearLayout llOfficialOrderWeightTips,
      @NonNull TextView tvOfficialOrderAppealTips, @NonNull TextView tvOfficialOrderPayTips,
      @NonNull TextView tvOfficialOrderPhoneTips, @NonNull TextView tvOfficialOrderPkgTips,
      @NonNull TextView tvOfficialOrderSure, @NonNull TextView tvOfficialOrderTipsTitle,
      @NonNull TextView tvOfficialOrderWeightTips, @NonNull TextView tvOpenNotification) {
    this.rootView = rootView;
    this.llOfficialOrderAppealTips = llOfficialOrderAppealTips;
    this.llOfficialOrderPayTips = llOfficialOrderPayTips;
    this.llOfficialOrderPhoneTips = llOfficialOrderPhoneTips;
    this.llOfficialOrderPkgTips = llOfficialOrderPkgTips;
    this.llOfficialOrderWeightTips = llOfficialOrderWeightTips;
    this.tvOfficialOrderAppealTips = tvOfficialOrderAppealTips;
    this.tvOfficialOrderPayTips = tvOfficialOrderPayTips;
    this.tvOfficialOrderPhoneTips = tvOfficialOrderPhoneTips;
    this.tvOfficialOrderPkgTips = tvOfficialOrderPkgTips;
    this.tvOfficialOrderSure = tvOfficialOrderSure;
    this.tvOfficialOrderTipsTitle = tvOfficialOrderTipsTitle;
    this.tvOfficialOrderWeightTips = tvOfficialOrderWeightTips;
    this.tvOpenNotification = tvOpenNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialOrderSuccessTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; the caller must add it to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialOrderSuccessTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params are generated for it, and attaching
    // is done separately below; with attachToParent true, parent must not be null since addView is
    // called on it.
    View root = inflater.inflate(R.layout.official_order_success_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialOrderSuccessTipsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Labeled block: a null lookup breaks past the return to the error path, with id left on the
    // id that failed. The five LinearLayouts are checked before the TextViews, so if
    // ll_official_order_pay_tips and tv_open_notification are both missing, the message names
    // ll_official_order_pay_tips.
    missingId: {
      id = R.id.ll_official_order_appeal_tips;
      // The generic result is cast to LinearLayout at this assignment, so a view of another type
      // under this id throws ClassCastException instead of the missing-view error.
      LinearLayout llOfficialOrderAppealTips = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialOrderAppealTips == null) {
        break missingId;
      }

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

      id = R.id.ll_official_order_pkg_tips;
      LinearLayout llOfficialOrderPkgTips = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialOrderPkgTips == null) {
        break missingId;
      }

      id = R.id.ll_official_order_weight_tips;
      LinearLayout llOfficialOrderWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialOrderWeightTips == null) {
        break missingId;
      }

      id = R.id.tv_official_order_appeal_tips;
      TextView tvOfficialOrderAppealTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialOrderAppealTips == null) {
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

      id = R.id.tv_official_order_pkg_tips;
      TextView tvOfficialOrderPkgTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialOrderPkgTips == null) {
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

      // Last lookup; getting past it means every required view exists and construction can go
      // ahead.
      id = R.id.tv_open_notification;
      TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view passed to bind rather than
      // one of its children.
      return new OfficialOrderSuccessTipsDialogBinding((RelativeLayout) rootView,
          llOfficialOrderAppealTips, llOfficialOrderPayTips, llOfficialOrderPhoneTips,
          llOfficialOrderPkgTips, llOfficialOrderWeightTips, tvOfficialOrderAppealTips,
          tvOfficialOrderPayTips, tvOfficialOrderPhoneTips, tvOfficialOrderPkgTips,
          tvOfficialOrderSure, tvOfficialOrderTipsTitle, tvOfficialOrderWeightTips,
          tvOpenNotification);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
