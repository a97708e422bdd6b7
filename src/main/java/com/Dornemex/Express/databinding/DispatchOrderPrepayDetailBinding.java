/*
 * Wraps the dispatch_order_prepay_detail layout, whose FrameLayout root is the only view it
 * exposes; no child views are looked up.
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

public final class DispatchOrderPrepayDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DispatchOrderPrepayDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderPrepayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderPrepayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_order_prepay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderPrepayDetailBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the one failure bind reports itself, as a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated or passed-in root to be a FrameLayout, otherwise
    // ClassCastException is thrown.
    return new DispatchOrderPrepayDetailBinding((FrameLayout) rootView);
  }
}
