/*
 * Binds the dialog_good_use_type layout, whose root is a LinearLayout, to an object holding typed
 * references to that root and seven looked-up child views. Callers go through an inflate overload
 * or call bind directly on an existing tree. bind walks the ids in a fixed order, stops at the
 * first absent one and throws a NullPointerException naming it. Of the eight public view fields,
 * chooseThingsContainer is not searched for at all but is the root itself, so it and getRoot
 * return the same LinearLayout.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class DialogGoodUseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btFinish;

  /**
   * This is the same object as rootView, so changes made through it, such as visibility or
   * padding, apply to the whole layout.
   */
  @NonNull
  public final LinearLayout chooseThingsContainer;

  @NonNull
  public final EditText etExtraThings;

  @NonNull
  public final SupportMaxLineFlowLayout flGoodsItem;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final QMUIRoundRelativeLayout rlRemarkContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewContainer;

  private DialogGoodUseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btFinish, @NonNull LinearLayout chooseThingsContainer,
      @NonNull EditText etExtraThings, @NonNull SupportMaxLineFlowLayout flGoodsItem,
      @NonNull ImageView ivCloseDialog, @NonNull QMUIRoundRelativeLayout rlRemarkContent,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.chooseThingsContainer = chooseThingsContainer;
    this.etExtraThings = etExtraThings;
    this.flGoodsItem = flGoodsItem;
    this.ivCloseDialog = ivCloseDialog;
    this.rlRemarkContent = rlRemarkContent;
    this.tvTitle = tvTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodUseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodUseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects. A given parent only contributes layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_good_use_type, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodUseTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bt_finish;
      QMUIRoundButton btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step can never break out and id
      // keeps the bt_finish value. The field therefore always equals rootView.
      LinearLayout chooseThingsContainer = (LinearLayout) rootView;

      id = R.id.et_extra_things;
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      id = R.id.fl_goods_item;
      SupportMaxLineFlowLayout flGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsItem == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_remark_content;
      QMUIRoundRelativeLayout rlRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRemarkContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast twice, here and for chooseThingsContainer, and both casts need a
      // LinearLayout root.
      return new DialogGoodUseTypeBinding((LinearLayout) rootView, btFinish, chooseThingsContainer,
          etExtraThings, flGoodsItem, ivCloseDialog, rlRemarkContent, tvTitle, viewContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form. A missing title view,
    // for instance, yields a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
