/*
 * Binds the fragment_reset_password_by_phone layout, whose RelativeLayout root must contain the
 * btn_confirm and tv_online_service TextViews. Both inflate overloads end in bind, which fetches
 * the two children by id. It throws a NullPointerException naming the first one it cannot find and
 * otherwise builds the binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentResetPasswordByPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvOnlineService;

  private FragmentResetPasswordByPhoneBinding(@NonNull RelativeLayout root,
      @NonNull TextView btnConfirm, @NonNull TextView tvOnlineService) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.tvOnlineService = tvOnlineService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentResetPasswordByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view joins parent only through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reset_password_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordByPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // btn_confirm is checked first, so if both views are missing the message names btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_online_service;
      TextView tvOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineService == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentResetPasswordByPhoneBinding((RelativeLayout) rootView, btnConfirm,
          tvOnlineService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
