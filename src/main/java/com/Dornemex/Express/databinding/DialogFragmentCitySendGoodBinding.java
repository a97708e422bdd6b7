/*
 * Gives typed access to the views of the city-send-goods dialog layout. These are two edit texts
 * for extra items and weight, two max-line flow layouts for comment and goods items, a clear-text
 * icon, several labels, cancel and confirm text views, a warning text, and decrease and increase
 * weight icons. Either inflate overload inflates the layout and hands its root to bind. Bind looks
 * up each of the fifteen children by ID in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws with the name of the first ID that failed, so no field of a
 * returned binding is ever null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class DialogFragmentCitySendGoodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExtraThings;

  @NonNull
  public final EditText etInputWeight;

  @NonNull
  public final SupportMaxLineFlowLayout flCommentItem;

  @NonNull
  public final SupportMaxLineFlowLayout flGoodsItem;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvExpectWeightLabel;

  @NonNull
  public final TextView tvGoodsInfoLabel;

  @NonNull
  public final TextView tvNumberText;

  @NonNull
  public final TextView tvOperationCancel;

  @NonNull
  public final TextView tvOperationSure;

  @NonNull
  public final TextView tvWarnTips;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final ImageView viewWeightAdjustDecrease;

  @NonNull
  public final ImageView viewWeightAdjustIncrease;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after every lookup has succeeded.
   */
  private DialogFragmentCitySendGoodBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExtraThings, @NonNull EditText etInputWeight,
      @NonNull SupportMaxLineFlowLayout flCommentItem,
      @NonNull SupportMaxLineFlowLayout flGoodsItem, @NonNull ImageView ivClearText,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvExpectWeightLabel,
      @NonNull TextView tvGoodsInfoLabel, @NonNull TextView tvNumberText,
      @NonNull TextView tvOperationCancel, @NonNull TextView tvOperationSure,
      @NonNull TextView tvWarnTips, @NonNull TextView tvWeightUnit,
      @NonNull ImageView viewWeightAdjustDecrease, @NonNull ImageView viewWeightAdjustIncrease) {
    this.rootView = rootView;
    this.etExtraThings = etExtraThings;
    this.etInputWeight = etInputWeight;
    this.flCommentItem = flCommentItem;
    this.flGoodsItem = flGoodsItem;
    this.ivClearText = ivClearText;
    this.tvCommentTitle = tvCommentTitle;
    this.tvExpectWeightLabel = tvExpectWeightLabel;
    this.tvGoodsInfoLabel = tvGoodsInfoLabel;
    this.tvNumberText = tvNumberText;
    this.tvOperationCancel = tvOperationCancel;
    this.tvOperationSure = tvOperationSure;
    this.tvWarnTips = tvWarnTips;
    this.tvWeightUnit = tvWeightUnit;
    this.viewWeightAdjustDecrease = viewWeightAdjustDecrease;
    this.viewWeightAdjustIncrease = viewWeightAdjustIncrease;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCitySendGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated views get no parent layout parameters and are not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCitySendGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, and the root is then added by
    // hand. A true attachToParent with a null parent would therefore throw at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_city_send_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCitySendGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, then breaks out on null. After the block,
    // id always holds the ID whose lookup failed.
    missingId: {
      // The lookups run in the order fields are declared. If both edit texts are missing, the
      // exception names et_extra_things, the first one checked.
      id = R.id.et_extra_things;
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      id = R.id.et_input_weight;
      EditText etInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (etInputWeight == null) {
        break missingId;
      }

      id = R.id.fl_comment_item;
      SupportMaxLineFlowLayout flCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (flCommentItem == null) {
        break missingId;
      }

      id = R.id.fl_goods_item;
      SupportMaxLineFlowLayout flGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsItem == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_expect_weight_label;
      TextView tvExpectWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_label;
      TextView tvGoodsInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_number_text;
      TextView tvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberText == null) {
        break missingId;
      }

      id = R.id.tv_operation_cancel;
      TextView tvOperationCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationCancel == null) {
        break missingId;
      }

      id = R.id.tv_operation_sure;
      TextView tvOperationSure = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationSure == null) {
        break missingId;
      }

      id = R.id.tv_warn_tips;
      TextView tvWarnTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnTips == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.view_weight_adjust_decrease;
      ImageView viewWeightAdjustDecrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustDecrease == null) {
        break missingId;
      }

      id = R.id.view_weight_adjust_increase;
      ImageView viewWeightAdjustIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustIncrease == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; a different root would
      // throw ClassCastException here, after all lookups have passed.
      return new DialogFragmentCitySendGoodBinding((LinearLayout) rootView, etExtraThings,
          etInputWeight, flCommentItem, flGoodsItem, ivClearText, tvCommentTitle,
          tvExpectWeightLabel, tvGoodsInfoLabel, tvNumberText, tvOperationCancel, tvOperationSure,
          tvWarnTips, tvWeightUnit, viewWeightAdjustDecrease, viewWeightAdjustIncrease);
    }
    // This line runs only when some lookup returned null. getResourceName gives the full resource
    // name, which is appended to the fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
