/*
 * Binds the phone_query_express_empty_view layout, whose root is a ConstraintLayout, to an image
 * field and a text field. inflate creates the view tree and delegates to bind. bind resolves the
 * image first and the text second, stops at the first absent id and throws a NullPointerException
 * that names it.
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

public final class PhoneQueryExpressEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView noPackageText;

  private PhoneQueryExpressEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView noPackageText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.noPackageText = noPackageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneQueryExpressEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no parent-derived layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneQueryExpressEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_query_express_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneQueryExpressEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The order matters only for the error: if both views are missing, the message names
      // iv_empty_view.
      id = R.id.iv_empty_view;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tv_no_package;
      TextView noPackageText = ViewBindings.findChildViewById(rootView, id);
      if (noPackageText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails with ClassCastException, and only after both lookups have succeeded.
      return new PhoneQueryExpressEmptyViewBinding((ConstraintLayout) rootView, emptyImage,
          noPackageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
