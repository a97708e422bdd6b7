/*
 * Wraps a layout made of a single AppCompatImageView with no child views to look up, so the root
 * itself is the only view exposed.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutCompanyListVipHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private LayoutCompanyListVipHeaderBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyListVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyListVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the image view itself; it is added to parent only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_company_list_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyListVipHeaderBinding bind(@NonNull View rootView) {
    // With no children to search, this null check is the only validation, and its message carries
    // the argument name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutCompanyListVipHeaderBinding((AppCompatImageView) rootView);
  }
}
