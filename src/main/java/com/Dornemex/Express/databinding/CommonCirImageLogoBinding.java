/*
 * Wraps the common_cir_image_logo layout, whose root is itself a circular image view. inflate
 * builds that single view and passes it to bind. bind exposes the root both through getRoot() and
 * as logoImage. No children are looked up, so the only failures are a null root or a root of
 * another class.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class CommonCirImageLogoBinding implements ViewBinding {
  @NonNull
  private final KdCircleImageView rootView;

  @NonNull
  public final KdCircleImageView logoImage;

  private CommonCirImageLogoBinding(@NonNull KdCircleImageView rootView,
      @NonNull KdCircleImageView logoImage) {
    this.rootView = rootView;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public KdCircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCirImageLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCirImageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the image view itself. It is added to parent
    // afterwards only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_cir_image_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCirImageLogoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, and it makes a null
    // root throw with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // logoImage is the root itself. The cast throws ClassCastException if the layout root is any
    // other class, and getRoot() and logoImage then refer to one view.
    KdCircleImageView logoImage = (KdCircleImageView) rootView;

    return new CommonCirImageLogoBinding((KdCircleImageView) rootView, logoImage);
  }
}
