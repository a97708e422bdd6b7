/*
 * Wraps view_title_right_second_image, whose only view is its ImageView root. bind performs a
 * single cast and stores that view as both the root and secondImageView, so getRoot() and
 * secondImageView are always one object. No child lookup exists, so the only failures are a null
 * root or a root that is not an ImageView.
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

public final class ViewTitleRightSecondImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView secondImageView;

  private ViewTitleRightSecondImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleRightSecondImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleRightSecondImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ImageView is returned with params matching parent. The
    // explicit addView then makes attachToParent true depend on a non-null parent.
    View root = inflater.inflate(R.layout.view_title_right_second_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleRightSecondImageBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView secondImageView = (ImageView) rootView;

    return new ViewTitleRightSecondImageBinding((ImageView) rootView, secondImageView);
  }
}
