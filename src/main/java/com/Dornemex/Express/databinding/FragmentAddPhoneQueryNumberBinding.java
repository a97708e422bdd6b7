/*
 * Binds fourteen children of the fragment_add_phone_query_number layout to typed fields: three
 * DJEditText inputs, an ImageView, two QMUIRoundButtons, a NoAutoToggleCheckBox, a nested
 * ConstraintLayout, three plain Views and three TextViews. The inflate overloads create the tree
 * from that layout and pass it to bind. bind resolves each child under a ConstraintLayout root and
 * hands them to the private constructor. All fields are final, so a binding reflects only the tree
 * it was bound to, and a new tree needs a new bind call.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentAddPhoneQueryNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final NoAutoToggleCheckBox cbMarketAgreeProtocol;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final DJEditText etCode;

  @NonNull
  public final DJEditText etImageCode;

  @NonNull
  public final DJEditText etPhone;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final QMUIRoundButton tvGetVerifyCode;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvPrivacyMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentAddPhoneQueryNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnConfirm, @NonNull NoAutoToggleCheckBox cbMarketAgreeProtocol,
      @NonNull ConstraintLayout clContent, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull DJEditText etCode, @NonNull DJEditText etImageCode,
      @NonNull DJEditText etPhone, @NonNull ImageView ivImageCode,
      @NonNull QMUIRoundButton tvGetVerifyCode, @NonNull TextView tvPrivacyContent,
      @NonNull TextView tvPrivacyMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbMarketAgreeProtocol = cbMarketAgreeProtocol;
    this.clContent = clContent;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etPhone = etPhone;
    this.ivImageCode = ivImageCode;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvPrivacyMessage = tvPrivacyMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPhoneQueryNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhoneQueryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root; the parent is used
    // only for layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_add_phone_query_number, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPhoneQueryNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in the order written, and the first null breaks out of this block, skipping the
    // constructor and leaving id on that child. For example, with et_code and et_phone both
    // absent, only et_code is reported.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // id but of another type throws ClassCastException instead of the missing-view error.
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_market_agree_protocol;
      NoAutoToggleCheckBox cbMarketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      // tvGetVerifyCode is bound as a QMUIRoundButton, so the view under tv_get_verify_code must
      // be one or a subclass of one.
      QMUIRoundButton tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_message;
      TextView tvPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of another type fails
      // with ClassCastException at this point.
      return new FragmentAddPhoneQueryNumberBinding((ConstraintLayout) rootView, btnConfirm,
          cbMarketAgreeProtocol, clContent, divider1, divider2, divider3, etCode, etImageCode,
          etPhone, ivImageCode, tvGetVerifyCode, tvPrivacyContent, tvPrivacyMessage, tvTitle);
    }
    // Converts the numeric id into its resource name for the message, so the error names the
    // layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
