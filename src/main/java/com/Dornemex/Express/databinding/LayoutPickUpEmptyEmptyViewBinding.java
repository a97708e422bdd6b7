/*
 * Wraps a layout whose root is a LinearLayoutCompat with no bound children, so it is used only
 * through getRoot. inflate loads R.layout.layout_pick_up_empty_empty_view and bind casts the root.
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

public final class LayoutPickUpEmptyEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutPickUpEmptyEmptyViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpEmptyEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpEmptyEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pick_up_empty_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpEmptyEmptyViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. This check turns a null argument into a
    // NullPointerException with the message rootView; without it, a null would pass through the
    // cast unchanged and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPickUpEmptyEmptyViewBinding((LinearLayoutCompat) rootView);
  }
}
