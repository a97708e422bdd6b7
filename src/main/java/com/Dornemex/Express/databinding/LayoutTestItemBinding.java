/*
 * Wraps a layout whose root is a single button and exposes that button both as the root and as the
 * button field. The inflate overloads build the view from the layout resource and hand it to bind,
 * which does no child lookups and only casts the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutTestItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  private LayoutTestItemBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named for the argument before any cast. A
    // non-null root that is not a Button fails with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button button = (Button) rootView;

    // Both constructor arguments are the same object, so getRoot and button always refer to one
    // view.
    return new LayoutTestItemBinding((Button) rootView, button);
  }
}
