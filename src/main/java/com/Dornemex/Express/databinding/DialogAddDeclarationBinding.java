/*
 * Binds the views of the dialog_add_declaration layout to typed fields, so callers can reach the
 * three DJEditText inputs, their three labels, the cancel and confirm texts, a tips text and a
 * separator without looking each one up again. Both inflate overloads end in bind. bind resolves
 * every view by id in a fixed order and builds an instance only when all ten are present;
 * otherwise it throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor, so inflate and bind are the only ways to get an instance.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class DialogAddDeclarationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DJEditText goodsCountInput;

  @NonNull
  public final DJEditText goodsNameInput;

  @NonNull
  public final DJEditText priceUnitInput;

  @NonNull
  public final TextView goodsCountLabel;

  @NonNull
  public final TextView goodsNameLabel;

  @NonNull
  public final TextView goodsPriceUnitLabel;

  @NonNull
  public final TextView operationCancel;

  @NonNull
  public final TextView operationSure;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final View separatorView;

  private DialogAddDeclarationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DJEditText goodsCountInput, @NonNull DJEditText goodsNameInput,
      @NonNull DJEditText priceUnitInput, @NonNull TextView goodsCountLabel,
      @NonNull TextView goodsNameLabel, @NonNull TextView goodsPriceUnitLabel,
      @NonNull TextView operationCancel, @NonNull TextView operationSure,
      @NonNull TextView tipsText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.goodsCountInput = goodsCountInput;
    this.goodsNameInput = goodsNameInput;
    this.priceUnitInput = priceUnitInput;
    this.goodsCountLabel = goodsCountLabel;
    this.goodsNameLabel = goodsNameLabel;
    this.goodsPriceUnitLabel = goodsPriceUnitLabel;
    this.operationCancel = operationCancel;
    this.operationSure = operationSure;
    this.tipsText = tipsText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will live in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params for the root, and then adds the root by hand below. A call with attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeclarationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order, so if both dj_goods_name and tv_tips are absent, the
      // exception names only dj_goods_name.
      id = R.id.dj_goods_count;
      DJEditText goodsCountInput = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountInput == null) {
        break missingId;
      }

      id = R.id.dj_goods_name;
      DJEditText goodsNameInput = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameInput == null) {
        break missingId;
      }

      id = R.id.dj_price_unit;
      DJEditText priceUnitInput = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitInput == null) {
        break missingId;
      }

      id = R.id.tv_goods_count_label;
      TextView goodsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_label;
      TextView goodsNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_unit_label;
      TextView goodsPriceUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceUnitLabel == null) {
        break missingId;
      }

      id = R.id.tv_operation_cancel;
      TextView operationCancel = ViewBindings.findChildViewById(rootView, id);
      if (operationCancel == null) {
        break missingId;
      }

      id = R.id.tv_operation_sure;
      TextView operationSure = ViewBindings.findChildViewById(rootView, id);
      if (operationSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, which is what makes every public field
      // non-null as annotated.
      return new DialogAddDeclarationBinding((ConstraintLayout) rootView, goodsCountInput,
          goodsNameInput, priceUnitInput, goodsCountLabel, goodsNameLabel, goodsPriceUnitLabel,
          operationCancel, operationSure, tipsText, separatorView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
