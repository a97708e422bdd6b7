/*
 * Wraps a layout that exposes only its root view. No children are looked up, so bind accepts any
 * non-null view as the root. Both inflate overloads end in bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutMarginBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutMarginBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_margin_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarginBottomBinding bind(@NonNull View rootView) {
    // With no child lookups, this is bind's only check. A null root fails here with the message
    // "rootView"; a non-null view of any type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMarginBottomBinding(rootView);
  }
}
