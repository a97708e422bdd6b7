/*
 * Binds the fragment_bind_phone layout to typed fields under a ConstraintLayout root. The fields
 * are three DJEditText inputs, a CheckBox, three ImageViews, four TextViews and three plain Views
 * named as dividers. Both inflate overloads funnel into bind, and bind can also take a view the
 * caller inflated elsewhere. bind checks fourteen child IDs in the order the fields are declared
 * and constructs the object only after all are found, so every public field is non-null for as
 * long as the binding exists. getRoot returns the same root that bind received.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView civExpressLogo;

  @NonNull
  public final CheckBox cvCheck;

  /**
   * divider1 to divider3 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * These fields require the layout to declare a DJEditText at these IDs. Because
   * findChildViewById is generic, a different widget class at the same ID fails with
   * ClassCastException at the typed assignment in bind rather than returning null.
   */
  @NonNull
  public final DJEditText etCode;

  @NonNull
  public final DJEditText etImageCode;

  @NonNull
  public final DJEditText etPhone;

  @NonNull
  public final ImageView ivClosePage;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvWarningTips;

  /**
   * Private, so instances only come from bind, which has already confirmed each argument was
   * found; the constructor itself checks nothing.
   */
  private FragmentBindPhoneBinding(@NonNull ConstraintLayout root, @NonNull TextView btnConfirm,
      @NonNull ImageView civExpressLogo, @NonNull CheckBox cvCheck, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull DJEditText etCode,
      @NonNull DJEditText etImageCode, @NonNull DJEditText etPhone, @NonNull ImageView ivClosePage,
      @NonNull ImageView ivImageCode, @NonNull TextView tvAgreeProtocol,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvWarningTips) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.civExpressLogo = civExpressLogo;
    this.cvCheck = cvCheck;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etPhone = etPhone;
    this.ivClosePage = ivClosePage;
    this.ivImageCode = ivImageCode;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvWarningTips = tvWarningTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root without parent-derived layout params and detached
    // from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, because with true it would return the parent instead
    // of the root. Attachment happens through addView instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Lookups search the root's descendants, so views nested inside inner layouts are found too,
      // but the root itself is never matched.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.civ_express_logo;
      ImageView civExpressLogo = ViewBindings.findChildViewById(rootView, id);
      if (civExpressLogo == null) {
        break missingId;
      }

      id = R.id.cv_check;
      CheckBox cvCheck = ViewBindings.findChildViewById(rootView, id);
      if (cvCheck == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_code;
      DJEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      DJEditText etImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      DJEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      // Worked case: a layout lacking only et_phone passes the first eight checks and breaks here
      // at the ninth, leaving id equal to R.id.et_phone for the message below.
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close_page;
      ImageView ivClosePage = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePage == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView tvWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTips == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // raises ClassCastException.
      return new FragmentBindPhoneBinding((ConstraintLayout) rootView, btnConfirm, civExpressLogo,
          cvCheck, divider1, divider2, divider3, etCode, etImageCode, etPhone, ivClosePage,
          ivImageCode, tvAgreeProtocol, tvGetVerifyCode, tvWarningTips);
    }
    // getResourceName turns the numeric ID back into its full package, type and entry name, so the
    // exception text identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
