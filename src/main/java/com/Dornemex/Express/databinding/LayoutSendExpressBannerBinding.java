/*
 * Wraps the send-express banner layout, whose only required child is the customs banner image
 * under a ConstraintLayout root. inflate builds the view from layout_send_express_banner and hands
 * the root to bind, which either returns a binding holding the image or throws naming the missing
 * id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutSendExpressBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.iv_customs_banner; a missing view is reported under that id name, not the field
   * name.
   */
  @NonNull
  public final ImageView customsBannerImage;

  private LayoutSendExpressBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customsBannerImage) {
    this.rootView = rootView;
    this.customsBannerImage = customsBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendExpressBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendExpressBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the addView below does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_send_express_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendExpressBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_customs_banner;
      ImageView customsBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (customsBannerImage == null) {
        break missingId;
      }

      return new LayoutSendExpressBannerBinding((ConstraintLayout) rootView, customsBannerImage);
    }
    // With a single lookup, id here is always R.id.iv_customs_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
