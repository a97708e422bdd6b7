/*
 * Wraps the dialog4_listview_item layout, whose root is a RadioButton itself, so bind casts the
 * root instead of searching children.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class Dialog4ListviewItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton button;

  private Dialog4ListviewItemBinding(@NonNull RadioButton rootView, @NonNull RadioButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog4ListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog4ListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog4_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog4ListviewItemBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds, so this check stops a
    // null root from entering the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // button and the root are the same object; any other view class fails this cast with
    // ClassCastException.
    RadioButton radioButton = (RadioButton) rootView;

    return new Dialog4ListviewItemBinding((RadioButton) rootView, radioButton);
  }
}
