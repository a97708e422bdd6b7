/*
 * Binds the children of the dialog_fragment_big_send_good layout to public final fields, so
 * callers can reach each of its 18 views without repeated lookups. The two inflate overloads
 * inflate that layout and pass the root to bind, and bind can also be called on a view inflated
 * elsewhere. bind resolves every child in a fixed order and throws on the first one it cannot
 * find. It calls the private constructor only after all are found, so each binding holds a full
 * set of non-null references under a RelativeLayout root returned by getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

/**
 * Every reference is set once in the constructor and is never reassigned afterwards.
 */
public final class DialogFragmentBigSendGoodBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose RelativeLayout return type lets callers use
   * the root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is non-null by construction, because bind returns a binding only
   * after every lookup succeeds.
   */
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
  public final LinearLayout llInputWeight;

  @NonNull
  public final RelativeLayout rlExpectWeight;

  @NonNull
  public final TextView tvBigSentTitle;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvExpectWeightLabel;

  @NonNull
  public final TextView tvGoodsInfoLabel;

  @NonNull
  public final TextView tvGoodsUnSupport;

  @NonNull
  public final TextView tvNumberText;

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
   * Private so that bind is the only way to build a binding. The argument order must match the
   * call at the end of bind, because many parameters share the TextView or ImageView type and a
   * swap would still compile.
   */
  private DialogFragmentBigSendGoodBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etExtraThings, @NonNull EditText etInputWeight,
      @NonNull SupportMaxLineFlowLayout flCommentItem,
      @NonNull SupportMaxLineFlowLayout flGoodsItem, @NonNull ImageView ivClearText,
      @NonNull LinearLayout llInputWeight, @NonNull RelativeLayout rlExpectWeight,
      @NonNull TextView tvBigSentTitle, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvExpectWeightLabel, @NonNull TextView tvGoodsInfoLabel,
      @NonNull TextView tvGoodsUnSupport, @NonNull TextView tvNumberText,
      @NonNull TextView tvOperationSure, @NonNull TextView tvWarnTips,
      @NonNull TextView tvWeightUnit, @NonNull ImageView viewWeightAdjustDecrease,
      @NonNull ImageView viewWeightAdjustIncrease) {
    this.rootView = rootView;
    this.etExtraThings = etExtraThings;
    this.etInputWeight = etInputWeight;
    this.flCommentItem = flCommentItem;
    this.flGoodsItem = flGoodsItem;
    this.ivClearText = ivClearText;
    this.llInputWeight = llInputWeight;
    this.rlExpectWeight = rlExpectWeight;
    this.tvBigSentTitle = tvBigSentTitle;
    this.tvCommentTitle = tvCommentTitle;
    this.tvExpectWeightLabel = tvExpectWeightLabel;
    this.tvGoodsInfoLabel = tvGoodsInfoLabel;
    this.tvGoodsUnSupport = tvGoodsUnSupport;
    this.tvNumberText = tvNumberText;
    this.tvOperationSure = tvOperationSure;
    this.tvWarnTips = tvWarnTips;
    this.tvWeightUnit = tvWeightUnit;
    this.viewWeightAdjustDecrease = viewWeightAdjustDecrease;
    this.viewWeightAdjustIncrease = viewWeightAdjustIncrease;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container; use the
   * three-argument form when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static DialogFragmentBigSendGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBigSendGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build LayoutParams
    // that fit it, while adding the view is left to the explicit step below. With true, inflate
    // would return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.dialog_fragment_big_send_good, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the missing id when any required child is absent; views
   * found before the miss are discarded.
   */
  @NonNull
  public static DialogFragmentBigSendGoodBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // The labeled block acts as a single failure exit. Any failed lookup breaks out while id still
    // holds the id just searched for, so the code after the block can name it.
    missingId: {
      // id is assigned before each lookup rather than after, which keeps it accurate at the moment
      // of a break.
      id = R.id.et_extra_things;
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If both et_extra_things and et_input_weight were absent,
      // only et_extra_things would be reported, and the next one would surface only after that is
      // resolved.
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

      id = R.id.ll_input_weight;
      LinearLayout llInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (llInputWeight == null) {
        break missingId;
      }

      id = R.id.rl_expect_weight;
      RelativeLayout rlExpectWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlExpectWeight == null) {
        break missingId;
      }

      id = R.id.tv_big_sent_title;
      TextView tvBigSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigSentTitle == null) {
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

      id = R.id.tv_goods_un_support;
      TextView tvGoodsUnSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsUnSupport == null) {
        break missingId;
      }

      id = R.id.tv_number_text;
      TextView tvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberText == null) {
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

      // The cast requires the layout's root element to be a RelativeLayout; any other root fails
      // here with a ClassCastException rather than the missing-view error.
      return new DialogFragmentBigSendGoodBinding((RelativeLayout) rootView, etExtraThings,
          etInputWeight, flCommentItem, flGoodsItem, ivClearText, llInputWeight, rlExpectWeight,
          tvBigSentTitle, tvCommentTitle, tvExpectWeightLabel, tvGoodsInfoLabel, tvGoodsUnSupport,
          tvNumberText, tvOperationSure, tvWarnTips, tvWeightUnit, viewWeightAdjustDecrease,
          viewWeightAdjustIncrease);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_warn_tips produces
    // a message ending in :id/tv_warn_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
