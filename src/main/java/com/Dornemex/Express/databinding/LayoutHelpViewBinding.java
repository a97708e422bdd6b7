/*
 * Binds a layout whose root is a single ImageView, so no child lookup happens and the root is cast
 * and stored twice, as rootView and as image. inflate hands the inflated view to bind. bind
 * rejects a null root and a root that is not an ImageView.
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

public final class LayoutHelpViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private LayoutHelpViewBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, since there is no child
    // search that could fail on it instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and rootView are one object, and a root that is not an ImageView throws
    // ClassCastException here.
    ImageView image = (ImageView) rootView;
    return new LayoutHelpViewBinding((ImageView) rootView, image);
  }
}
