/*
 * Binds the popup_courier_sort layout to a holder of eighteen required children under a
 * RelativeLayout root. The children include a RadioGroup, eight radio buttons, labels, lines and
 * layouts. bind looks up each child in a fixed order and returns the binding only when all are
 * found. Otherwise it throws an error that names the first missing id. Both inflate overloads go
 * through bind, so every public field of a returned binding is non-null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupCourierSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class carrying btn_grey_view is accepted here.
   */
  @NonNull
  public final View btnGreyView;

  @NonNull
  public final LinearLayout btnItems;

  /**
   * Typed RadioGroup, so it holds that view directly; bind does not check which radio buttons sit
   * inside it.
   */
  @NonNull
  public final RadioGroup btnSort;

  @NonNull
  public final RadioButton btnSortDefault;

  @NonNull
  public final RadioButton btnSortPrice;

  @NonNull
  public final RadioButton btnSortTime;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final View line0;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout lvOk;

  @NonNull
  public final RadioButton rbAnimal;

  @NonNull
  public final RadioButton rbLiquid;

  @NonNull
  public final RadioButton rbOthers;

  @NonNull
  public final RadioButton rbUrniture;

  @NonNull
  public final RadioButton rbWeight;

  @NonNull
  public final RelativeLayout topArrow;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  private PopupCourierSortBinding(@NonNull RelativeLayout rootView, @NonNull View btnGreyView,
      @NonNull LinearLayout btnItems, @NonNull RadioGroup btnSort,
      @NonNull RadioButton btnSortDefault, @NonNull RadioButton btnSortPrice,
      @NonNull RadioButton btnSortTime, @NonNull TextView btnSure, @NonNull View line0,
      @NonNull View line4, @NonNull LinearLayout lvOk, @NonNull RadioButton rbAnimal,
      @NonNull RadioButton rbLiquid, @NonNull RadioButton rbOthers,
      @NonNull RadioButton rbUrniture, @NonNull RadioButton rbWeight,
      @NonNull RelativeLayout topArrow, @NonNull TextView tvLabel, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnGreyView = btnGreyView;
    this.btnItems = btnItems;
    this.btnSort = btnSort;
    this.btnSortDefault = btnSortDefault;
    this.btnSortPrice = btnSortPrice;
    this.btnSortTime = btnSortTime;
    this.btnSure = btnSure;
    this.line0 = line0;
    this.line4 = line4;
    this.lvOk = lvOk;
    this.rbAnimal = rbAnimal;
    this.rbLiquid = rbLiquid;
    this.rbOthers = rbOthers;
    this.rbUrniture = rbUrniture;
    this.rbWeight = rbWeight;
    this.topArrow = topArrow;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCourierSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCourierSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true, the root is added via addView, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.popup_courier_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCourierSortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Eighteen lookups follow the same set-id, search, break-on-null pattern. Reordering them
    // changes which id is reported when several are missing, but not the binding that results when
    // all are present.
    missingId: {
      id = R.id.btn_grey_view;
      View btnGreyView = ViewBindings.findChildViewById(rootView, id);
      if (btnGreyView == null) {
        break missingId;
      }

      id = R.id.btn_items;
      LinearLayout btnItems = ViewBindings.findChildViewById(rootView, id);
      if (btnItems == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      // The declared type is applied as a cast at this assignment, so a view with this id of
      // another class throws ClassCastException rather than reaching the missing-view path.
      RadioGroup btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btn_sort_default;
      RadioButton btnSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSortDefault == null) {
        break missingId;
      }

      id = R.id.btn_sort_price;
      RadioButton btnSortPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnSortPrice == null) {
        break missingId;
      }

      id = R.id.btn_sort_time;
      RadioButton btnSortTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSortTime == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // line_0 and line_4 are taken as plain Views, so only their presence is checked, not their
      // class.
      id = R.id.line_0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.lv_ok;
      LinearLayout lvOk = ViewBindings.findChildViewById(rootView, id);
      if (lvOk == null) {
        break missingId;
      }

      id = R.id.rb_animal;
      RadioButton rbAnimal = ViewBindings.findChildViewById(rootView, id);
      if (rbAnimal == null) {
        break missingId;
      }

      id = R.id.rb_liquid;
      RadioButton rbLiquid = ViewBindings.findChildViewById(rootView, id);
      if (rbLiquid == null) {
        break missingId;
      }

      id = R.id.rb_others;
      RadioButton rbOthers = ViewBindings.findChildViewById(rootView, id);
      if (rbOthers == null) {
        break missingId;
      }

      id = R.id.rb_urniture;
      RadioButton rbUrniture = ViewBindings.findChildViewById(rootView, id);
      if (rbUrniture == null) {
        break missingId;
      }

      id = R.id.rb_weight;
      RadioButton rbWeight = ViewBindings.findChildViewById(rootView, id);
      if (rbWeight == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      RelativeLayout topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type, such as the RadioButtons and the Views, so a swap would still
      // compile but would bind the wrong view to a field.
      return new PopupCourierSortBinding((RelativeLayout) rootView, btnGreyView, btnItems, btnSort,
          btnSortDefault, btnSortPrice, btnSortTime, btnSure, line0, line4, lvOk, rbAnimal,
          rbLiquid, rbOthers, rbUrniture, rbWeight, topArrow, tvLabel, tvLabel1);
    }
    // For example, if all seventeen earlier lookups succeed and tv_label1 is absent, id holds
    // R.id.tv_label1 and the exception message ends with its "package:id/tv_label1" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
