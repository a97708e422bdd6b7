/*
 * Wraps the dispatch_order_container_detail_show layout, a FrameLayout with no child views tracked
 * here. bind has nothing to look up; it only checks and casts the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class DispatchOrderContainerDetailShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DispatchOrderContainerDetailShowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderContainerDetailShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderContainerDetailShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_order_container_detail_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderContainerDetailShowBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-id path, so a null root is caught here and reported
    // by parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new DispatchOrderContainerDetailShowBinding((FrameLayout) rootView);
  }
}
