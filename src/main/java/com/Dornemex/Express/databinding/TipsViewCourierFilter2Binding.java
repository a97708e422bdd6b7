/*
 * Gives typed access to the tips_view_courier_filter2 views: two images and a text view under a
 * ConstraintLayout root. Callers inflate the layout or bind an existing root. bind finds the three
 * children in order, and the private constructor stores them with the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class TipsViewCourierFilter2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the image_jiantou, imageView2 and textView3 ids with other bindings; each lookup stays
   * within this root, so the views found belong to this layout only.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private TipsViewCourierFilter2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsViewCourierFilter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsViewCourierFilter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent supplies layout params without the view being added
    // twice.
    View root = inflater.inflate(R.layout.tips_view_courier_filter2, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsViewCourierFilter2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_jiantou;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all three views are found; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new TipsViewCourierFilter2Binding((ConstraintLayout) rootView, arrowImage, imageView,
          textView);
    }
    // Gives the missing id's package:type/entry name to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
