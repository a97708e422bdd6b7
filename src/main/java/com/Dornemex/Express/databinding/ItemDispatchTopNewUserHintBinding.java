/*
 * Binds the item_dispatch_top_new_user_hint layout, whose root is itself a MarqueeView; no
 * children are looked up. bind checks the root for null and casts it. The private constructor
 * stores that one reference twice, so marqueeView and getRoot() return the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;
import com.sunfusheng.marqueeview.MarqueeView;

public final class ItemDispatchTopNewUserHintBinding implements ViewBinding {
  @NonNull
  private final MarqueeView rootView;

  @NonNull
  public final MarqueeView marqueeView;

  private ItemDispatchTopNewUserHintBinding(@NonNull MarqueeView rootView,
      @NonNull MarqueeView marqueeView) {
    this.rootView = rootView;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public MarqueeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchTopNewUserHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchTopNewUserHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_dispatch_top_new_user_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchTopNewUserHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. No id lookup happens here, so there is
    // no missing-view message.
    MarqueeView marqueeView = (MarqueeView) rootView;

    return new ItemDispatchTopNewUserHintBinding((MarqueeView) rootView, marqueeView);
  }
}
