/*
 * Binds layout_loading, a LinearLayout root holding a GifImageView and a TextView found by ID. The
 * inflate overloads pass the tree to bind, which requires both children and throws a
 * NullPointerException naming the first missing one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed GifImageView, so the view under image_loading must be that class or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final GifImageView imageLoading;

  @NonNull
  public final TextView tvLoadingMessage;

  private LayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull GifImageView imageLoading,
      @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the loading root as the returned view; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // image_loading is checked before tv_loading_message, so when both are absent only
    // image_loading appears in the message.
    missingId: {
      id = R.id.image_loading;
      GifImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((LinearLayout) rootView, imageLoading, tvLoadingMessage);
    }
    // getResourceName maps the numeric id kept from the break to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
