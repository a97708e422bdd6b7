/*
 * Wraps the tips_pic_order layout, whose binding holds only its ConstraintLayout root. inflate
 * creates the view and hands it to bind, which checks for null and casts.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class TipsPicOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TipsPicOrderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsPicOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsPicOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only if attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tips_pic_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsPicOrderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime; this check throws an exception
    // naming rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are required, so binding fails only on null, or with ClassCastException when
    // the root is not a ConstraintLayout.
    return new TipsPicOrderBinding((ConstraintLayout) rootView);
  }
}
