/*
 * Binds the dialog_intercept_pkg layout, a LinearLayout root, to an object exposing twenty-one
 * looked-up child views plus the root under two names. Callers inflate it, optionally attaching it
 * to a parent, or hand an existing tree to bind. bind performs the twenty-one lookups in a fixed
 * sequence and aborts at the first absent id with a NullPointerException naming it. The three
 * buttons, three DJEditText fields, loading view, mask view and nine TextViews are held as final
 * public fields. Code using the binding reads them directly without further findViewById calls.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogInterceptPkgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btInterceptPkg;

  @NonNull
  public final QMUIRoundButton btModifyAddress;

  @NonNull
  public final QMUIRoundButton btSubmit;

  /**
   * This field is not found by id; bind assigns the root itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final LinearLayout chooseThingsContainer;

  @NonNull
  public final DJEditText etAddressDetail;

  @NonNull
  public final DJEditText etName;

  @NonNull
  public final DJEditText etPhone;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final QMUIRoundLinearLayout llDetailInfo;

  @NonNull
  public final LinearLayout llPhoneContent;

  /**
   * Typed as QMUILoadingView, so ProgressBar methods are not available through this field.
   */
  @NonNull
  public final QMUILoadingView progressBar;

  @NonNull
  public final TextView tvAddressBook;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvContactChange;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Held as a plain View, so any view type carrying the view_mask id satisfies the lookup, and
   * only View methods are usable without a cast.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private DialogInterceptPkgBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btInterceptPkg, @NonNull QMUIRoundButton btModifyAddress,
      @NonNull QMUIRoundButton btSubmit, @NonNull LinearLayout chooseThingsContainer,
      @NonNull DJEditText etAddressDetail, @NonNull DJEditText etName, @NonNull DJEditText etPhone,
      @NonNull ImageView ivCloseDialog, @NonNull QMUIRoundLinearLayout llDetailInfo,
      @NonNull LinearLayout llPhoneContent, @NonNull QMUILoadingView progressBar,
      @NonNull TextView tvAddressBook, @NonNull TextView tvAddressTitle, @NonNull TextView tvArea,
      @NonNull TextView tvAreaTitle, @NonNull TextView tvContactChange,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTitle, @NonNull LinearLayout viewContainer,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.btInterceptPkg = btInterceptPkg;
    this.btModifyAddress = btModifyAddress;
    this.btSubmit = btSubmit;
    this.chooseThingsContainer = chooseThingsContainer;
    this.etAddressDetail = etAddressDetail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivCloseDialog = ivCloseDialog;
    this.llDetailInfo = llDetailInfo;
    this.llPhoneContent = llPhoneContent;
    this.progressBar = progressBar;
    this.tvAddressBook = tvAddressBook;
    this.tvAddressTitle = tvAddressTitle;
    this.tvArea = tvArea;
    this.tvAreaTitle = tvAreaTitle;
    this.tvContactChange = tvContactChange;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.viewContainer = viewContainer;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterceptPkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInterceptPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent. That root is
    // what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_intercept_pkg, parent, false);
    // Attaching dereferences parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterceptPkgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bt_intercept_pkg;
      QMUIRoundButton btInterceptPkg = ViewBindings.findChildViewById(rootView, id);
      if (btInterceptPkg == null) {
        break missingId;
      }

      id = R.id.bt_modify_address;
      QMUIRoundButton btModifyAddress = ViewBindings.findChildViewById(rootView, id);
      if (btModifyAddress == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      QMUIRoundButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      // No lookup and no id change occur here, so this step cannot break out. The root doubles as
      // chooseThingsContainer.
      LinearLayout chooseThingsContainer = (LinearLayout) rootView;

      id = R.id.et_address_detail;
      DJEditText etAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etAddressDetail == null) {
        break missingId;
      }

      // Only the first of several missing views is reported. If et_name and et_phone are both
      // absent, the message names et_name, and the missing et_phone shows up only once et_name
      // exists.
      id = R.id.et_name;
      DJEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      DJEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_detail_info;
      QMUIRoundLinearLayout llDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDetailInfo == null) {
        break missingId;
      }

      id = R.id.ll_phone_content;
      LinearLayout llPhoneContent = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneContent == null) {
        break missingId;
      }

      // R.id.progressBar is spelled in camel case, unlike the ids around it, and must match the
      // layout's spelling exactly to be found.
      id = R.id.progressBar;
      QMUILoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_address_book;
      TextView tvAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBook == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_change;
      TextView tvContactChange = ViewBindings.findChildViewById(rootView, id);
      if (tvContactChange == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several arguments share a
      // type, for example the nine TextViews, so a swap would compile and bind the wrong view.
      return new DialogInterceptPkgBinding((LinearLayout) rootView, btInterceptPkg, btModifyAddress,
          btSubmit, chooseThingsContainer, etAddressDetail, etName, etPhone, ivCloseDialog,
          llDetailInfo, llPhoneContent, progressBar, tvAddressBook, tvAddressTitle, tvArea,
          tvAreaTitle, tvContactChange, tvNameTitle, tvPhoneTitle, tvPrice, tvPriceTitle,
          viewContainer, viewMask);
    }
    // id still holds the failed lookup's value, because every break happens right after the
    // assignment it guards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
