/*
 * Gives typed access to the twenty-two views of one item_declaration_new row: four EditText
 * inputs, a delete icon, two RadioButtons with their RadioGroup, fourteen TextViews and a plain
 * View. Creation always goes inflate then bind. bind checks the ids one after another in a fixed
 * order and stops at the first missing one with an exception naming it, so a partly built binding
 * never exists. llContainerLayout is not looked up; it is the LinearLayout root, and getRoot
 * returns the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDeclarationNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText djGoodsCount;

  @NonNull
  public final EditText djGoodsName;

  @NonNull
  public final EditText djGoodsNameEg;

  @NonNull
  public final EditText djPriceUnit;

  @NonNull
  public final ImageView ivDeleteDeclaration;

  /**
   * Same object as rootView, taken from the root by cast in bind rather than by id lookup.
   */
  @NonNull
  public final LinearLayout llContainerLayout;

  @NonNull
  public final RadioButton rbUnitRmb;

  @NonNull
  public final RadioButton rbUnitUsd;

  @NonNull
  public final RadioGroup rgPriceUnit;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryLabel;

  @NonNull
  public final TextView tvGoodsCountUnit;

  @NonNull
  public final TextView tvGoodsNameLabel;

  @NonNull
  public final TextView tvGoodsNameLabelEg;

  @NonNull
  public final TextView tvGoodsNumLabel;

  @NonNull
  public final TextView tvGoodsUse;

  @NonNull
  public final TextView tvGoodsUseLabel;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvUnitLabel;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted without
   * a cast failure.
   */
  @NonNull
  public final View viewUnable;

  /**
   * Assigns each reference once; the fields are final and cannot be rebound. Instances are built
   * only through bind after every lookup has succeeded.
   */
  private ItemDeclarationNewBinding(@NonNull LinearLayout rootView, @NonNull EditText djGoodsCount,
                                    @NonNull EditText djGoodsName, @NonNull EditText djGoodsNameEg,
                                    @NonNull EditText djPriceUnit,
                                    @NonNull ImageView ivDeleteDeclaration,
                                    @NonNull LinearLayout llContainerLayout,
                                    @NonNull RadioButton rbUnitRmb, @NonNull RadioButton rbUnitUsd,
                                    @NonNull RadioGroup rgPriceUnit, @NonNull TextView tvCountry,
                                    @NonNull TextView tvCountryLabel,
                                    @NonNull TextView tvGoodsCountUnit,
                                    @NonNull TextView tvGoodsNameLabel,
                                    @NonNull TextView tvGoodsNameLabelEg,
                                    @NonNull TextView tvGoodsNumLabel,
                                    @NonNull TextView tvGoodsUse,
                                    @NonNull TextView tvGoodsUseLabel,
                                    @NonNull TextView tvPositionTitle,
                                    @NonNull TextView tvPriceLabel,
                                    @NonNull TextView tvPriceUnit,
                                    @NonNull TextView tvUnitLabel, @NonNull View viewUnable) {
    this.rootView = rootView;
    this.djGoodsCount = djGoodsCount;
    this.djGoodsName = djGoodsName;
    this.djGoodsNameEg = djGoodsNameEg;
    this.djPriceUnit = djPriceUnit;
    this.ivDeleteDeclaration = ivDeleteDeclaration;
    this.llContainerLayout = llContainerLayout;
    this.rbUnitRmb = rbUnitRmb;
    this.rbUnitUsd = rbUnitUsd;
    this.rgPriceUnit = rgPriceUnit;
    this.tvCountry = tvCountry;
    this.tvCountryLabel = tvCountryLabel;
    this.tvGoodsCountUnit = tvGoodsCountUnit;
    this.tvGoodsNameLabel = tvGoodsNameLabel;
    this.tvGoodsNameLabelEg = tvGoodsNameLabelEg;
    this.tvGoodsNumLabel = tvGoodsNumLabel;
    this.tvGoodsUse = tvGoodsUse;
    this.tvGoodsUseLabel = tvGoodsUseLabel;
    this.tvPositionTitle = tvPositionTitle;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceUnit = tvPriceUnit;
    this.tvUnitLabel = tvUnitLabel;
    this.viewUnable = viewUnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, identical to llContainerLayout.
    return rootView;
  }

  @NonNull
  public static ItemDeclarationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root and give it layout
    // params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeclarationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the row itself; parent still
    // supplies layout params when present.
    View root = inflater.inflate(R.layout.item_declaration_new, parent, false);
    if (attachToParent) {
      // Needs parent non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeclarationNewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup and is read after the labeled block to build the error
    // message.
    int id;
    missingId: {
      // The type argument of findChildViewById is inferred from the variable, so a view of a
      // different class at this id throws ClassCastException on assignment instead of returning
      // null.
      id = R.id.dj_goods_count;
      EditText djGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (djGoodsCount == null) {
        break missingId;
      }

      id = R.id.dj_goods_name;
      EditText djGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (djGoodsName == null) {
        break missingId;
      }

      id = R.id.dj_goods_name_eg;
      EditText djGoodsNameEg = ViewBindings.findChildViewById(rootView, id);
      if (djGoodsNameEg == null) {
        break missingId;
      }

      id = R.id.dj_price_unit;
      EditText djPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (djPriceUnit == null) {
        break missingId;
      }

      id = R.id.iv_delete_declaration;
      ImageView ivDeleteDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDeclaration == null) {
        break missingId;
      }

      // Placed between lookups but needs no check: it casts the root itself, throwing
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainerLayout = (LinearLayout) rootView;

      id = R.id.rb_unit_rmb;
      RadioButton rbUnitRmb = ViewBindings.findChildViewById(rootView, id);
      if (rbUnitRmb == null) {
        break missingId;
      }

      id = R.id.rb_unit_usd;
      RadioButton rbUnitUsd = ViewBindings.findChildViewById(rootView, id);
      if (rbUnitUsd == null) {
        break missingId;
      }

      id = R.id.rg_price_unit;
      // Only presence is checked; bind does not verify that the two RadioButtons sit inside this
      // RadioGroup.
      RadioGroup rgPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_label;
      TextView tvCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_count_unit;
      TextView tvGoodsCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_label;
      TextView tvGoodsNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_label_eg;
      TextView tvGoodsNameLabelEg = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNameLabelEg == null) {
        break missingId;
      }

      id = R.id.tv_goods_num_label;
      TextView tvGoodsNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_use;
      TextView tvGoodsUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsUse == null) {
        break missingId;
      }

      id = R.id.tv_goods_use_label;
      TextView tvGoodsUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_label;
      TextView tvUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLabel == null) {
        break missingId;
      }

      id = R.id.view_unable;
      // Last check in the sequence; reaching the return below means all twenty-one lookups
      // returned non-null.
      View viewUnable = ViewBindings.findChildViewById(rootView, id);
      if (viewUnable == null) {
        break missingId;
      }

      // Casts rootView again for the private root field, so rootView and llContainerLayout share
      // one reference.
      return new ItemDeclarationNewBinding((LinearLayout) rootView, djGoodsCount, djGoodsName,
          djGoodsNameEg, djPriceUnit, ivDeleteDeclaration, llContainerLayout, rbUnitRmb, rbUnitUsd,
          rgPriceUnit, tvCountry, tvCountryLabel, tvGoodsCountUnit, tvGoodsNameLabel,
          tvGoodsNameLabelEg, tvGoodsNumLabel, tvGoodsUse, tvGoodsUseLabel, tvPositionTitle,
          tvPriceLabel, tvPriceUnit, tvUnitLabel, viewUnable);
    }
    // For example, a layout without tv_price_label passes every check up to tv_position_title,
    // breaks with id equal to R.id.tv_price_label, and the message carries that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
