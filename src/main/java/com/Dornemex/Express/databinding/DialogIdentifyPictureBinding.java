/*
 * Binds the dialog_identify_picture layout, a ConstraintLayout root, to an object with direct
 * references to a GifImageView and a TextView. inflate builds the tree detached unless asked to
 * attach it, then passes it to bind. bind looks up loading_image and then loading_text, and
 * constructs the binding only if both exist.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogIdentifyPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private DialogIdentifyPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView loadingImage, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdentifyPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentifyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's top view and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_identify_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentifyPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.loading_image;
      // findChildViewById is generic, so the cast to GifImageView happens at this assignment. A
      // view with this id of another type fails with ClassCastException here, not with the
      // missing-view error.
      GifImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new DialogIdentifyPictureBinding((ConstraintLayout) rootView, loadingImage,
          loadingText);
    }
    // With only two lookups, the message names loading_image if the first fails, and names
    // loading_text only when loading_image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
