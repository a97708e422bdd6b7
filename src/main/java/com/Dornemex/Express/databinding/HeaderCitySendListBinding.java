/*
 * Binds the two text views of the header_city_send_list layout, found under a ConstraintLayout
 * root. Both inflate overloads end in bind. bind builds the binding only when both ids are found,
 * and otherwise throws with the resource name of the missing id.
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

public final class HeaderCitySendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvTips;

  private HeaderCitySendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCurrentCity, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvCurrentCity = tvCurrentCity;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCitySendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCitySendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind receives the new root rather than the
    // parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_city_send_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCitySendListBinding bind(@NonNull View rootView) {
    int id;
    // tv_current_city is tried before tv_tips. If both are absent, the error names
    // tv_current_city, because that is the id held when the first break runs.
    missingId: {
      id = R.id.tv_current_city;
      TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HeaderCitySendListBinding((ConstraintLayout) rootView, tvCurrentCity, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
