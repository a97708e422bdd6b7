/*
 * Wraps the dispatch-company error layout, whose root is a LinearLayoutCompat with no children
 * referenced by id, so the binding holds only that root. Both inflate overloads pass the inflated
 * root to bind, which checks it for null and casts it.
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

public final class LayoutDispatchCompanyErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutDispatchCompanyErrorBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchCompanyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchCompanyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as this layout's root;
    // attachment happens afterwards only when asked for.
    View root = inflater.inflate(R.layout.layout_dispatch_company_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchCompanyErrorBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView; a non-null view that is
    // not a LinearLayoutCompat fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDispatchCompanyErrorBinding((LinearLayoutCompat) rootView);
  }
}
