/*
 * Wraps the popup_img layout, whose top-level view is itself an ImageView, so the root and the
 * image field are one and the same object. inflate builds the view tree detached, adds it to the
 * parent if asked, and passes it to bind. bind checks the root for null and casts it, with no
 * child lookups.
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

public final class PopupImgBinding implements ViewBinding {
  @NonNull
  private final android.widget.ImageView rootView;

  @NonNull
  public final android.widget.ImageView image;

  private PopupImgBinding(@NonNull android.widget.ImageView rootView,
      @NonNull android.widget.ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public android.widget.ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it without
    // adding the view. The next lines do the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the image view.
    android.widget.ImageView image = (android.widget.ImageView) rootView;

    // A root of any other view class makes this cast throw ClassCastException, not the
    // NullPointerException used for a null root.
    return new PopupImgBinding((android.widget.ImageView) rootView, image);
  }
}
