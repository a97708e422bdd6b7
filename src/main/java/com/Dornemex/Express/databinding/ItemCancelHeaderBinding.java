/*
 * Binds the item_cancel_header layout, whose root LinearLayout is the only view it exposes, so
 * bind does no child lookups and only casts the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class ItemCancelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  private ItemCancelHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent, while whether it
    // is attached depends only on attachToParent below.
    View root = inflater.inflate(R.layout.item_cancel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerLayout and the private root are the same object, so changes through either reference
    // affect one LinearLayout. A root of another type fails here with ClassCastException.
    LinearLayout headerLayout = (LinearLayout) rootView;

    return new ItemCancelHeaderBinding((LinearLayout) rootView, headerLayout);
  }
}
