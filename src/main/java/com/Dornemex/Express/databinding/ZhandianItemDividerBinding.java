/*
 * Wraps the zhandian_item_divider layout, whose LinearLayout root has no child views bound, so the
 * holder carries only the root. inflate creates the layout and passes it to bind, which checks for
 * null and casts the root.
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

public final class ZhandianItemDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZhandianItemDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhandianItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhandianItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zhandian_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhandianItemDividerBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only validation. It catches a null root even though the
    // NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ZhandianItemDividerBinding((LinearLayout) rootView);
  }
}
