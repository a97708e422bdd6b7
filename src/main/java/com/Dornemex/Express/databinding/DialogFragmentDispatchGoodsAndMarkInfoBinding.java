/*
 * Binds the 26 child views of the dialog_fragment_dispatch_goods_and_mark_info layout to public
 * final fields under a LinearLayoutCompat root. Either inflate overload inflates that layout and
 * passes the root on to bind, which can also take a view inflated elsewhere. bind resolves the
 * children one by one in a fixed order and abandons the attempt at the first absent id with a
 * NullPointerException naming it. It calls the private constructor only once all 26 are found, so
 * no field of a returned binding is ever null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

/**
 * Field types mirror the widget classes declared in the layout, and bind's lookups cast to them,
 * so a changed widget class in the layout needs the matching type here.
 */
public final class DialogFragmentDispatchGoodsAndMarkInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat rather than View so that getRoot hands callers the concrete
   * container.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etExtraThings;

  @NonNull
  public final DJEditText etGoodsName;

  @NonNull
  public final EditText etInputWeight;

  @NonNull
  public final SupportMaxLineFlowLayout flCommentItem;

  @NonNull
  public final SupportMaxLineFlowLayout flGoodsItem;

  /**
   * Unlike the two SupportMaxLineFlowLayout fields above it, this one is a plain FlowLayout, so
   * the layout must declare it with that class or a subclass.
   */
  @NonNull
  public final FlowLayout flGoodsSubItem;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivDelPhoto;

  @NonNull
  public final ImageView ivGoodsPhoto;

  @NonNull
  public final RelativeLayout rlGoodsPhoto;

  @NonNull
  public final RelativeLayout rlInputGoods;

  @NonNull
  public final RelativeLayout rlRemarkContent;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvExpectWeightLabel;

  @NonNull
  public final TextView tvExpectWeightTips;

  @NonNull
  public final TextView tvGoodsInfoLabel;

  @NonNull
  public final TextView tvGoodsTakePhoto;

  @NonNull
  public final TextView tvInputNo;

  @NonNull
  public final TextView tvNumberText;

  @NonNull
  public final TextView tvSomethingNotExpress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Typed as plain View, so its lookup accepts whatever widget carries that id and can fail only
   * by absence, never by type.
   */
  @NonNull
  public final View viewFill;

  @NonNull
  public final ImageView viewWeightAdjustDecrease;

  @NonNull
  public final ImageView viewWeightAdjustIncrease;

  /**
   * Private, so only bind constructs a binding. Parameters must line up with the argument list in
   * bind, where many share the TextView or ImageView type and a transposition would still compile.
   */
  private DialogFragmentDispatchGoodsAndMarkInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etExtraThings, @NonNull DJEditText etGoodsName,
      @NonNull EditText etInputWeight, @NonNull SupportMaxLineFlowLayout flCommentItem,
      @NonNull SupportMaxLineFlowLayout flGoodsItem, @NonNull FlowLayout flGoodsSubItem,
      @NonNull ImageView ivClearText, @NonNull ImageView ivDelPhoto,
      @NonNull ImageView ivGoodsPhoto, @NonNull RelativeLayout rlGoodsPhoto,
      @NonNull RelativeLayout rlInputGoods, @NonNull RelativeLayout rlRemarkContent,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvDone,
      @NonNull TextView tvExpectWeightLabel, @NonNull TextView tvExpectWeightTips,
      @NonNull TextView tvGoodsInfoLabel, @NonNull TextView tvGoodsTakePhoto,
      @NonNull TextView tvInputNo, @NonNull TextView tvNumberText,
      @NonNull TextView tvSomethingNotExpress, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightUnit, @NonNull View viewFill,
      @NonNull ImageView viewWeightAdjustDecrease, @NonNull ImageView viewWeightAdjustIncrease) {
    // Plain assignment with no checks of its own; the constructor relies on bind having already
    // rejected every null.
    this.rootView = rootView;
    this.etExtraThings = etExtraThings;
    this.etGoodsName = etGoodsName;
    this.etInputWeight = etInputWeight;
    this.flCommentItem = flCommentItem;
    this.flGoodsItem = flGoodsItem;
    this.flGoodsSubItem = flGoodsSubItem;
    this.ivClearText = ivClearText;
    this.ivDelPhoto = ivDelPhoto;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.rlGoodsPhoto = rlGoodsPhoto;
    this.rlInputGoods = rlInputGoods;
    this.rlRemarkContent = rlRemarkContent;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDone = tvDone;
    this.tvExpectWeightLabel = tvExpectWeightLabel;
    this.tvExpectWeightTips = tvExpectWeightTips;
    this.tvGoodsInfoLabel = tvGoodsInfoLabel;
    this.tvGoodsTakePhoto = tvGoodsTakePhoto;
    this.tvInputNo = tvInputNo;
    this.tvNumberText = tvNumberText;
    this.tvSomethingNotExpress = tvSomethingNotExpress;
    this.tvTitle = tvTitle;
    this.tvWeightUnit = tvWeightUnit;
    this.viewFill = viewFill;
    this.viewWeightAdjustDecrease = viewWeightAdjustDecrease;
    this.viewWeightAdjustIncrease = viewWeightAdjustIncrease;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so layout attributes that need a container's LayoutParams
   * are not applied to the root at inflation time.
   */
  @NonNull
  public static DialogFragmentDispatchGoodsAndMarkInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDispatchGoodsAndMarkInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams generation. attachToRoot stays false because true
    // would make inflate return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_fragment_dispatch_goods_and_mark_info, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means. The root's own type is checked only at the final cast,
   * after all children have been found.
   */
  @NonNull
  public static DialogFragmentDispatchGoodsAndMarkInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the return and leaves id set to whichever lookup failed,
    // for use by the code that follows.
    missingId: {
      id = R.id.et_extra_things;
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      id = R.id.et_goods_name;
      // The generic lookup takes DJEditText from the variable's type, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view exception.
      DJEditText etGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsName == null) {
        break missingId;
      }

      // Order decides what is reported: with both et_goods_name and tv_done absent, the check
      // above fails first and tv_done is never searched.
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

      id = R.id.fl_goods_sub_item;
      FlowLayout flGoodsSubItem = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsSubItem == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_del_photo;
      ImageView ivDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhoto == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      ImageView ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.rl_goods_photo;
      RelativeLayout rlGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.rl_input_goods;
      RelativeLayout rlInputGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlInputGoods == null) {
        break missingId;
      }

      id = R.id.rl_remark_content;
      RelativeLayout rlRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRemarkContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_expect_weight_label;
      TextView tvExpectWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_expect_weight_tips;
      TextView tvExpectWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectWeightTips == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_label;
      TextView tvGoodsInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_take_photo;
      TextView tvGoodsTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_input_no;
      TextView tvInputNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNo == null) {
        break missingId;
      }

      id = R.id.tv_number_text;
      TextView tvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberText == null) {
        break missingId;
      }

      id = R.id.tv_something_not_express;
      TextView tvSomethingNotExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvSomethingNotExpress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.view_fill;
      View viewFill = ViewBindings.findChildViewById(rootView, id);
      if (viewFill == null) {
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

      // The cast needs the layout's root to be a LinearLayoutCompat; a different root class fails
      // here with ClassCastException even though every child was found.
      return new DialogFragmentDispatchGoodsAndMarkInfoBinding((LinearLayoutCompat) rootView,
          etExtraThings, etGoodsName, etInputWeight, flCommentItem, flGoodsItem, flGoodsSubItem,
          ivClearText, ivDelPhoto, ivGoodsPhoto, rlGoodsPhoto, rlInputGoods, rlRemarkContent,
          tvCommentTitle, tvDone, tvExpectWeightLabel, tvExpectWeightTips, tvGoodsInfoLabel,
          tvGoodsTakePhoto, tvInputNo, tvNumberText, tvSomethingNotExpress, tvTitle, tvWeightUnit,
          viewFill, viewWeightAdjustDecrease, viewWeightAdjustIncrease);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, so a missing
    // view_fill, for example, yields a message ending in :id/view_fill.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
