/*
 * Binds a layout that consists of a single TextView with no children, so there is nothing to look
 * up: bind checks the root for null and then uses the root itself as both getRoot() and textView.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutMessageCenterCreateTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutMessageCenterCreateTimeBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageCenterCreateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageCenterCreateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_center_create_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageCenterCreateTimeBinding bind(@NonNull View rootView) {
    // A null root produces a NullPointerException whose message is just "rootView", not the
    // missing-id message used elsewhere.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view passed to bind is not a TextView; textView
    // and rootView then refer to the same object.
    TextView textView = (TextView) rootView;

    return new LayoutMessageCenterCreateTimeBinding((TextView) rootView, textView);
  }
}
