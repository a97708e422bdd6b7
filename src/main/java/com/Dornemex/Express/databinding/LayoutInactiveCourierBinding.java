/*
 * Wraps the view tree of layout_inactive_courier, exposing only its ConstraintLayout root and no
 * child views. The inflate overloads build the tree and hand it to bind, which checks for null and
 * casts.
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

public final class LayoutInactiveCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutInactiveCourierBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInactiveCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInactiveCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; attaching is done separately
    // so that the root, not the parent, is returned, and a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_inactive_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInactiveCourierBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutInactiveCourierBinding((ConstraintLayout) rootView);
  }
}
