/*
 * Binds the ImageView ivImagePreview of activity_image_shower under a LinearLayout root. inflate
 * builds the tree without attaching it, optionally adds it to a parent, and calls bind. bind
 * either returns the binding or throws NullPointerException naming iv_image_preview when that view
 * cannot be found below the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityImageShowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImagePreview;

  /**
   * Private, so an instance exists only after bind has found iv_image_preview.
   */
  private ActivityImageShowerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImagePreview) {
    this.rootView = rootView;
    this.ivImagePreview = ivImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageShowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching. The caller is responsible for placing the returned
    // root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageShowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root for bind. The parent, if given,
    // only supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_shower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageShowerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The only check in the block; a missing iv_image_preview is the sole way to reach the throw.
    missingId: {
      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      // Casting to LinearLayout means a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityImageShowerBinding((LinearLayout) rootView, ivImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
