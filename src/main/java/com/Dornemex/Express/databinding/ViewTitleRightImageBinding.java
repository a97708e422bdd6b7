/*
 * Wraps view_title_right_image, a layout made of a single ImageView. bind casts the root once and
 * keeps it in both the root and imageView, so the two always point to one view. A root of another
 * type throws ClassCastException in bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class ViewTitleRightImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ViewTitleRightImageBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives params suited to parent and returns the
    // ImageView itself. attachToParent true then adds it by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.view_title_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleRightImageBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException naming the parameter before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageView = (ImageView) rootView;

    return new ViewTitleRightImageBinding((ImageView) rootView, imageView);
  }
}
