/*
 * Binds the float_view layout: a RelativeLayout holding two ImageViews, one for the close control
 * and one for the floating image. inflate builds the tree and bind finds both images by id. Only
 * when both exist does bind return a binding. Otherwise it throws with the resource name of the
 * first absent view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FloatViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView adsCloseButton;

  @NonNull
  public final ImageView floatImage;

  private FloatViewBinding(@NonNull RelativeLayout root, @NonNull ImageView adsCloseButton,
      @NonNull ImageView floatImage) {
    this.root = root;
    // The close button comes from R.id.iv_ads_close and floatImage from R.id.iv_float_view; the
    // field names differ from the ids.
    this.adsCloseButton = adsCloseButton;
    this.floatImage = floatImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Lookup order decides the error: with both views absent, the message names iv_ads_close.
    missingId: {
      id = R.id.iv_ads_close;
      ImageView adsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (adsCloseButton == null) {
        break missingId;
      }

      id = R.id.iv_float_view;
      ImageView floatImage = ViewBindings.findChildViewById(rootView, id);
      if (floatImage == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws.
      return new FloatViewBinding((RelativeLayout) rootView, adsCloseButton, floatImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
