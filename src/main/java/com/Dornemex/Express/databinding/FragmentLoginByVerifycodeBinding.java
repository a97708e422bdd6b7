/*
 * Binds the login-by-verification-code layout. `inflate` builds the view tree from
 * `R.layout.fragment_login_by_verifycode` and hands its root to `bind`. `bind` looks up two text
 * views and two edit fields and stores them in final fields. If any of those ids is absent, or the
 * root is not a `RelativeLayout`, `bind` throws instead of returning a partly filled binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentLoginByVerifycodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnRepeate;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  private FragmentLoginByVerifycodeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView btnConfirm, @NonNull TextView btnRepeate, @NonNull EditText etCode,
      @NonNull EditText etPhone) {
    this.rootLayout = rootLayout;
    this.btnConfirm = btnConfirm;
    this.btnRepeate = btnRepeate;
    this.etCode = etCode;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLoginByVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the parent only supplies layout parameters here and
    // attaching is done by hand below. Passing true for `attachToParent` with a null parent fails
    // at `addView`.
    View root = inflater.inflate(R.layout.fragment_login_by_verifycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByVerifycodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error message then names.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing, the first one in this
      // sequence is the one reported.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_repeate;
      TextView btnRepeate = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeate == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout's root is not a `RelativeLayout`, even
      // after all four children were found.
      return new FragmentLoginByVerifycodeBinding((RelativeLayout) rootView, btnConfirm,
          btnRepeate, etCode, etPhone);
    }
    // `getResourceName` gives the full package:type/entry form, so a missing `et_code` is reported
    // with an id ending in id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
