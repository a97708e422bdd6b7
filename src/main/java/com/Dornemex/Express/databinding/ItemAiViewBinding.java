/*
 * Wraps the item_ai_view layout, whose root is itself a ComposeView with no child views looked up,
 * so the binding holds that root alone. inflate creates the view, optionally adds it to a parent,
 * and passes it to bind, which casts it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class ItemAiViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView root;

  private ItemAiViewBinding(@NonNull ComposeView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView, before the cast and constructor below
    // are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAiViewBinding((ComposeView) rootView);
  }
}
