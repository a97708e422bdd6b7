/*
 * Binds the dispatch_order_prepay_footer layout by keeping only its FrameLayout root; the layout
 * has no child views that bind must find.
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

public final class DispatchOrderPrepayFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DispatchOrderPrepayFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderPrepayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderPrepayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the footer root itself, keeping bind's
    // argument a FrameLayout even when a parent is supplied.
    View root = inflater.inflate(R.layout.dispatch_order_prepay_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderPrepayFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the FrameLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DispatchOrderPrepayFooterBinding((FrameLayout) rootView);
  }
}
