/*
 * Gives typed access to the three text views of the item_phone_query layout. bind looks each one
 * up under the root and throws if any is absent. inflate inflates the layout, optionally adds it
 * to a parent and then calls bind, so every instance holds non-null views.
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

public final class ItemPhoneQueryBinding implements ViewBinding {
  /**
   * The root is not looked up like the other fields; bind casts it from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAuthState;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvSubDesc;

  private ItemPhoneQueryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAuthState,
      @NonNull TextView tvBindPhone, @NonNull TextView tvSubDesc) {
    this.rootView = rootView;
    this.tvAuthState = tvAuthState;
    this.tvBindPhone = tvBindPhone;
    this.tvSubDesc = tvSubDesc;
  }

  @NonNull
  public static ItemPhoneQueryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.tv_auth_state;
      TextView tvAuthState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthState == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after the lookups. A wrong root type
      // therefore surfaces as ClassCastException only when all three views exist.
      return new ItemPhoneQueryBinding((ConstraintLayout) rootView, tvAuthState, tvBindPhone,
          tvSubDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPhoneQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root. Attaching, when
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.item_phone_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
