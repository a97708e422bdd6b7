/*
 * Wraps the cutomcheckbox layout, whose root is itself a CheckBox, so no child lookup is needed.
 * inflate builds the view, and bind checks and casts it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class CutomcheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private CutomcheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CutomcheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutomcheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cutomcheckbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutomcheckboxBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a null root would reach the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the checkBox field end up as the same object; a root of any other class fails
    // here with ClassCastException.
    CheckBox checkBox = (CheckBox) rootView;

    return new CutomcheckboxBinding((CheckBox) rootView, checkBox);
  }
}
