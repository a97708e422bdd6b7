/*
 * Gives typed access to four child views of a layout that is inflated straight into a caller's
 * parent: a divider, a password field, its row container and a text view. inflate attaches the
 * content to the parent and binds the parent itself, so getRoot returns the caller's own
 * ViewGroup. bind checks the four IDs in declaration order and throws on the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutCommonResetPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final TextView tvGetVoiceSms;

  private LayoutCommonResetPasswordBinding(@NonNull View rootView, @NonNull View divider4,
      @NonNull EditText etPassword, @NonNull LinearLayout layoutPassword,
      @NonNull TextView tvGetVoiceSms) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.etPassword = etPassword;
    this.layoutPassword = layoutPassword;
    this.tvGetVoiceSms = tvGetVoiceSms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with NullPointerException("parent") before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_common_reset_password, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If layout_password is absent, divider4 and et_password resolve, id is left at
    // R.id.layout_password, and the message names that entry even if tv_get_voice_sms is also
    // missing.
    missingId: {
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.tv_get_voice_sms;
      TextView tvGetVoiceSms = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVoiceSms == null) {
        break missingId;
      }

      // Built only after all four lookups succeed.
      return new LayoutCommonResetPasswordBinding(rootView, divider4, etPassword, layoutPassword,
          tvGetVoiceSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
