/*
 * Gives typed access to the tips_query_fragment_import views: an image and a text view inside a
 * FrameLayout root. Callers inflate the layout or bind an existing root. bind finds both children
 * before the private constructor stores them with the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class TipsQueryFragmentImportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the same image_jiantou id as other bindings, which causes no clash because each bind
   * searches only beneath its own root.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView textView;

  private TipsQueryFragmentImportBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsQueryFragmentImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsQueryFragmentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent provides layout params, and addView runs only on
    // request.
    View root = inflater.inflate(R.layout.tips_query_fragment_import, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsQueryFragmentImportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_jiantou;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException once both lookups
      // succeed.
      return new TipsQueryFragmentImportBinding((FrameLayout) rootView, arrowImage, textView);
    }
    // Resolves the failed id to its package:type/entry name so that the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
