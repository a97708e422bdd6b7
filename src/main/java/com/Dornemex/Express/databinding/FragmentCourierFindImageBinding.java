/*
 * Wraps the fragment_courier_find_image layout, holding its RelativeLayout root plus the image and
 * tv_image_title children. inflate ends in bind, which looks up both ids in order and throws
 * naming the first one it cannot find.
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

public final class FragmentCourierFindImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvImageTitle;

  private FragmentCourierFindImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView tvImageTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvImageTitle = tvImageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierFindImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierFindImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below so root stays the
    // layout's own top view.
    View root = inflater.inflate(R.layout.fragment_courier_find_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierFindImageBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out of this block to the throw. For example, if image exists but
    // tv_image_title does not, id holds R.id.tv_image_title there.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      TextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; casting a root that is not a RelativeLayout
      // throws ClassCastException.
      return new FragmentCourierFindImageBinding((RelativeLayout) rootView, image, tvImageTitle);
    }
    // The message carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
