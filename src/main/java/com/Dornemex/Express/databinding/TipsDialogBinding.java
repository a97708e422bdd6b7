/*
 * Wraps the tips_dialog layout, whose binding holds only its RelativeLayout root and no child
 * views. inflate creates the layout and passes it to bind, which checks for null and casts.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class TipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TipsDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params and is added to only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsDialogBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check is what turns a null root into an
    // exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups, so the only other way to fail is a ClassCastException when the
    // root is not a RelativeLayout.
    return new TipsDialogBinding((RelativeLayout) rootView);
  }
}
