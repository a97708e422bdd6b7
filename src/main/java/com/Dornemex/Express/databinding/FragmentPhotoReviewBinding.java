/*
 * Wraps a layout whose ConstraintLayout root holds a zoomable PhotoView, and exposes both. inflate
 * builds the tree and passes it to bind. bind fails fast, giving the resource name, if the
 * PhotoView is absent, and otherwise returns a binding with no null fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentPhotoReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ConstraintLayout layout;

  private FragmentPhotoReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photoView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // and bind needs that root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoReviewBinding bind(@NonNull View rootView) {
    PhotoView photoView = ViewBindings.findChildViewById(rootView, R.id.pv_photo_view);
    if (photoView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pv_photo_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout field is the root itself, so it is cast rather than found. The child lookup
    // searches below the root, not the root itself. A root of any other type makes this cast throw
    // ClassCastException.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    return new FragmentPhotoReviewBinding((ConstraintLayout) rootView, photoView, layout);
  }
}
