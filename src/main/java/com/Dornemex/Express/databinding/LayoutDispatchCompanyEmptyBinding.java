/*
 * Wraps the layout_dispatch_company_empty layout, which has no required child views, so the
 * binding holds only its root. inflate builds the tree and passes the root to bind, which checks
 * it for null and casts it to LinearLayoutCompat.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutDispatchCompanyEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutDispatchCompanyEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchCompanyEmptyBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, instead of producing a binding
    // around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails with a ClassCastException; no children are searched.
    return new LayoutDispatchCompanyEmptyBinding((LinearLayoutCompat) rootView);
  }

  @NonNull
  public static LayoutDispatchCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dispatch_company_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
