/*
 * Wraps the dialog_ai_private layout, whose root is a single ComposeView. There are no child
 * lookups, so bind only checks the root for null and casts it.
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

public final class DialogAiPrivateBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private DialogAiPrivateBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Created with no parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiPrivateBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming rootView, before
    // the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // composeView and rootView end up as the same object. A root of any other type throws
    // ClassCastException here.
    ComposeView composeView = (ComposeView) rootView;

    return new DialogAiPrivateBinding((ComposeView) rootView, composeView);
  }
}
