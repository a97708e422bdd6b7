/*
 * Binds the fragment_express_detail_add layout to 22 final view fields: three EditText inputs,
 * image and text views, label TextViews and layout containers. inflate loads the layout without
 * attaching it, adds it to a parent only when asked, then calls bind. bind looks up each id in a
 * fixed order and builds the instance through the private constructor. Binding is all or nothing:
 * the first absent id ends the lookups and raises a NullPointerException naming it, so no partly
 * filled instance is ever created.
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

public final class FragmentExpressDetailAddBinding implements ViewBinding {
  /**
   * Typed LinearLayout here and in getRoot; this holds only because bind casts the view it is
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCall;

  /**
   * Declared as a LinearLayout, so only LinearLayout and View methods are available on it without
   * a cast.
   */
  @NonNull
  public final LinearLayout btnDel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ImageView btnPick;

  @NonNull
  public final ImageView btnSms;

  @NonNull
  public final LinearLayout courierCompany;

  /**
   * Typed TextView, unlike the three EditText fields after it, so callers get only TextView
   * methods on it.
   */
  @NonNull
  public final TextView etAddCompany;

  @NonNull
  public final EditText etAddName;

  @NonNull
  public final EditText etAddPhone;

  @NonNull
  public final EditText etAddRemark;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final TextView tvFieldCompany;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvFieldPhone;

  @NonNull
  public final TextView tvFieldRemark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTips;

  private FragmentExpressDetailAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCall, @NonNull LinearLayout btnDel, @NonNull TextView btnDone,
      @NonNull TextView btnEdit, @NonNull ImageView btnPick, @NonNull ImageView btnSms,
      @NonNull LinearLayout courierCompany, @NonNull TextView etAddCompany,
      @NonNull EditText etAddName, @NonNull EditText etAddPhone, @NonNull EditText etAddRemark,
      @NonNull ImageView imgLogo, @NonNull LinearLayout layoutCall,
      @NonNull RelativeLayout relativeLayoutTitle, @NonNull TextView tvFieldCompany,
      @NonNull TextView tvFieldName, @NonNull TextView tvFieldPhone,
      @NonNull TextView tvFieldRemark, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnDel = btnDel;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.btnPick = btnPick;
    this.btnSms = btnSms;
    this.courierCompany = courierCompany;
    this.etAddCompany = etAddCompany;
    this.etAddName = etAddName;
    this.etAddPhone = etAddPhone;
    this.etAddRemark = etAddRemark;
    this.imgLogo = imgLogo;
    this.layoutCall = layoutCall;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.tvFieldCompany = tvFieldCompany;
    this.tvFieldName = tvFieldName;
    this.tvFieldPhone = tvFieldPhone;
    this.tvFieldRemark = tvFieldRemark;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressDetailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, which bind needs, instead of
    // parent. Adding to the parent is left to the explicit addView, which fails if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_express_detail_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressDetailAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the lookups below decides which id is reported when several views are
      // missing. For example, with both btn_back and tv_tips absent, only btn_back is named,
      // because the first break ends the block.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_del;
      LinearLayout btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      ImageView btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      ImageView btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.courier_company;
      LinearLayout courierCompany = ViewBindings.findChildViewById(rootView, id);
      if (courierCompany == null) {
        break missingId;
      }

      id = R.id.et_add_company;
      // findChildViewById is generic, so a view of another type at this id would fail at this
      // assignment with a ClassCastException, not with the missing-view error.
      TextView etAddCompany = ViewBindings.findChildViewById(rootView, id);
      if (etAddCompany == null) {
        break missingId;
      }

      id = R.id.et_add_name;
      EditText etAddName = ViewBindings.findChildViewById(rootView, id);
      if (etAddName == null) {
        break missingId;
      }

      id = R.id.et_add_phone;
      EditText etAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAddPhone == null) {
        break missingId;
      }

      id = R.id.et_add_remark;
      EditText etAddRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAddRemark == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_call;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.relative_layout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_field_company;
      TextView tvFieldCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldCompany == null) {
        break missingId;
      }

      id = R.id.tv_field_name;
      TextView tvFieldName = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.tv_field_phone;
      TextView tvFieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldPhone == null) {
        break missingId;
      }

      id = R.id.tv_field_remark;
      TextView tvFieldRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldRemark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The arguments must follow the
      // constructor's parameter order: neighbours such as tvName and tvPhone are both TextView, so
      // swapping them would still compile but bind the wrong views.
      return new FragmentExpressDetailAddBinding((LinearLayout) rootView, btnBack, btnCall, btnDel,
          btnDone, btnEdit, btnPick, btnSms, courierCompany, etAddCompany, etAddName, etAddPhone,
          etAddRemark, imgLogo, layoutCall, relativeLayoutTitle, tvFieldCompany, tvFieldName,
          tvFieldPhone, tvFieldRemark, tvName, tvPhone, tvTips);
    }
    // The message carries the full resource name, for example package:id/tv_tips when the tips
    // view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
