/*
 * Binds layout_adwise_item, a RelativeLayout holding background and icon images, a close button
 * image, a logo container and two text views. inflate creates the view tree and passes it to bind.
 * bind resolves the six children in a fixed order and then wraps them with the cast root. The
 * first child that cannot be found stops binding with a NullPointerException naming that child's
 * resource, and the later children are not looked up.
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

public final class LayoutAdwiseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a RelativeLayout container found by its rv_logo id, not the root.
   */
  @NonNull
  public final RelativeLayout rvLogo;

  @NonNull
  public final TextView tvAdwiseTitle;

  @NonNull
  public final TextView tvDesc;

  private LayoutAdwiseItemBinding(@NonNull RelativeLayout root, @NonNull ImageView imageBg,
      @NonNull ImageView imageIcon, @NonNull ImageView ivClose, @NonNull RelativeLayout rvLogo,
      @NonNull TextView tvAdwiseTitle, @NonNull TextView tvDesc) {
    this.root = root;
    this.imageBg = imageBg;
    this.imageIcon = imageIcon;
    this.ivClose = ivClose;
    this.rvLogo = rvLogo;
    this.tvAdwiseTitle = tvAdwiseTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAdwiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdwiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params during inflation. The view joins parent through
    // addView, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_adwise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdwiseItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups run in the order image_bg, image_icon, iv_close, rv_logo, tv_adwise_title, tv_desc,
    // and only the first missing one is reported. For example, if both iv_close and tv_desc are
    // absent, id holds R.id.iv_close at the break, and the message names iv_close.
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_logo;
      RelativeLayout rvLogo = ViewBindings.findChildViewById(rootView, id);
      if (rvLogo == null) {
        break missingId;
      }

      id = R.id.tv_adwise_title;
      TextView tvAdwiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdwiseTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast only once every child has been found, so a root of the wrong type shows
      // up as a ClassCastException after the id checks pass.
      return new LayoutAdwiseItemBinding((RelativeLayout) rootView, imageBg, imageIcon, ivClose,
          rvLogo, tvAdwiseTitle, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
