/*
 * Binds the courier_detail_auth layout. inflate builds it, and bind finds a
 * SupportMaxLineFlowLayout and two text views under a ConstraintLayout root. The constructor then
 * stores them with the root. Any absent view aborts binding with a NullPointerException naming its
 * id, so a half-filled holder is never returned.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class CourierDetailAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SupportMaxLineFlowLayout slfAuthView;

  @NonNull
  public final TextView tvAlreadAuth;

  @NonNull
  public final TextView tvNoAuth;

  private CourierDetailAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull SupportMaxLineFlowLayout slfAuthView, @NonNull TextView tvAlreadAuth,
      @NonNull TextView tvNoAuth) {
    this.rootView = rootView;
    this.slfAuthView = slfAuthView;
    this.tvAlreadAuth = tvAlreadAuth;
    this.tvNoAuth = tvNoAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierDetailAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierDetailAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here; the attach step is the explicit
    // addView after it.
    View root = inflater.inflate(R.layout.courier_detail_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierDetailAuthBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.slf_auth_view;
      // The generic lookup returns whatever view carries slf_auth_view; if that view is not a
      // SupportMaxLineFlowLayout, assigning it throws ClassCastException rather than the
      // missing-view error.
      SupportMaxLineFlowLayout slfAuthView = ViewBindings.findChildViewById(rootView, id);
      if (slfAuthView == null) {
        break missingId;
      }

      id = R.id.tv_alread_auth;
      TextView tvAlreadAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadAuth == null) {
        break missingId;
      }

      id = R.id.tv_no_auth;
      TextView tvNoAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAuth == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups, so a wrong root type surfaces as
      // ClassCastException after the children are found.
      return new CourierDetailAuthBinding((ConstraintLayout) rootView, slfAuthView, tvAlreadAuth,
          tvNoAuth);
    }
    // Example: with slf_auth_view present and tv_alread_auth absent, id holds tv_alread_auth and
    // tv_no_auth is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
