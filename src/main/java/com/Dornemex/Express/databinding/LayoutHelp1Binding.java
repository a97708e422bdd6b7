/*
 * Wraps the first help layout, a RelativeLayout root that holds one required image and one
 * required text view. inflate creates the root and hands it to bind. bind finds the two children
 * by id and builds the holder, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutHelp1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView tv1;

  private LayoutHelp1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView img1,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelp1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelp1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for its LayoutParams, and attaching is done separately so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_help_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelp1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The image is checked before the text, so when both are absent the exception names img_1.
      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, and any other root type fails here
      // with ClassCastException.
      return new LayoutHelp1Binding((RelativeLayout) rootView, img1, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
