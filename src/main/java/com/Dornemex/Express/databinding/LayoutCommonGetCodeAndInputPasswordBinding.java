/*
 * Holds typed references to fifteen child views of one layout: text fields, an image, row
 * containers, dividers and two text views. inflate adds the layout's content straight into a
 * caller's parent and then hands that parent to bind, so the parent itself becomes the root. bind
 * resolves every child by ID in a fixed order and constructs the holder only when all are found;
 * otherwise it throws naming the first one missing. All references are final, so a bound instance
 * never changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutCommonGetCodeAndInputPasswordBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate or the view passed to bind, not a view created from the
   * layout, because the layout's children are attached directly to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRepeate;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutImageCode;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView tvGetVoiceSms;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private LayoutCommonGetCodeAndInputPasswordBinding(@NonNull View rootView,
      @NonNull TextView btnRepeate, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull EditText etCode,
      @NonNull EditText etImageCode, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivImageCode, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutImageCode, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout layoutPhone, @NonNull TextView tvGetVoiceSms) {
    this.rootView = rootView;
    this.btnRepeate = btnRepeate;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivImageCode = ivImageCode;
    this.layoutCode = layoutCode;
    this.layoutImageCode = layoutImageCode;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.tvGetVoiceSms = tvGetVoiceSms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload that returns a detached view: a parent is required because the layout's
   * content is placed straight into it with no wrapper of its own.
   */
  @NonNull
  public static LayoutCommonGetCodeAndInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with NullPointerException("parent"), before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind can then
    // find each child beneath parent.
    inflater.inflate(R.layout.layout_common_get_code_and_input_password, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonGetCodeAndInputPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding exactly the
    // view that was not found; for example, if et_code is absent, the five earlier lookups
    // succeed, id is R.id.et_code, and the message names that entry.
    missingId: {
      id = R.id.btn_repeate;
      TextView btnRepeate = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeate == null) {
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

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      EditText etImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_image_code;
      LinearLayout layoutImageCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCode == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tv_get_voice_sms;
      TextView tvGetVoiceSms = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVoiceSms == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, so every public field is
      // non-null.
      return new LayoutCommonGetCodeAndInputPasswordBinding(rootView, btnRepeate, divider1, divider2,
          divider3, divider4, etCode, etImageCode, etPassword, etPhone, ivImageCode, layoutCode,
          layoutImageCode, layoutPassword, layoutPhone, tvGetVoiceSms);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
