/*
 * Wraps the inflated item_market_realname_auth layout, which binds no child views: only its
 * ConstraintLayout root is kept and returned by getRoot.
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

public final class ItemMarketRealnameAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMarketRealnameAuthBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketRealnameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketRealnameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.item_market_realname_auth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketRealnameAuthBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard; rootView is otherwise
    // just cast, so a root that is not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMarketRealnameAuthBinding((ConstraintLayout) rootView);
  }
}
