/*
 * Binds _layout_loading_home_view, a LinearLayout root with a GifImageView and a TextView found by
 * ID. Both inflate overloads route through bind, which returns a binding only after finding the
 * two children and otherwise throws with the missing ID; the root itself is cast, not looked up.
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

public final class LayoutLoadingHomeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private LayoutLoadingHomeViewBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView loadingImage, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name starts with an underscore; parent only supplies layout params here, and
    // addView afterwards attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout._layout_loading_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingHomeViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      // Checked first, so a layout lacking both children reports loading_image.
      id = R.id.loading_image;
      GifImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root is of another
      // type.
      return new LayoutLoadingHomeViewBinding((LinearLayout) rootView, loadingImage, loadingText);
    }
    // id still holds whichever of the two IDs failed, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
