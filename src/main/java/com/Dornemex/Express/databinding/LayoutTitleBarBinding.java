/*
 * Binds a title bar layout whose RelativeLayout root contains an arrow image, a logo image, a text
 * container and a title TextView. bind resolves these children in that order and throws with the
 * resource name of the first missing one, and the inflate overloads create the tree and then call
 * bind. The container field is not a child at all but the root itself, so container and getRoot()
 * return the same object.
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

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final RelativeLayout textLayout;

  /**
   * This is the same object as rootView, and no ID lookup backs it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  private LayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView titleLogo, @NonNull RelativeLayout textLayout,
      @NonNull RelativeLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.titleLogo = titleLogo;
    this.textLayout = textLayout;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // img_arrow is looked up before this, so if both images are absent, the message reports
      // img_arrow.
      id = R.id.img_kuaidi100_title;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.layout_text;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Taking the root needs no lookup and cannot be null, so this step leaves id alone and has
      // no break. A failed cast here throws ClassCastException instead of the missing-view
      // message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutTitleBarBinding((RelativeLayout) rootView, arrow, titleLogo, textLayout,
          container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
