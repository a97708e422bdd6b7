/*
 * Binds layout_banner_view, a ConstraintLayout root holding one ImageView. inflate creates the
 * view and passes it to bind. bind finds iv_customs_banner and then reuses the root as
 * rootContainer, so root and rootContainer refer to the same view. A missing banner image stops
 * binding with a NullPointerException naming its resource.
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

public final class LayoutBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivCustomsBanner;

  /**
   * Holds the same object as root, both taken from rootView in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private LayoutBannerViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivCustomsBanner, @NonNull ConstraintLayout rootContainer) {
    this.root = root;
    this.ivCustomsBanner = ivCustomsBanner;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view parent's layout params. addView
    // attaches it only when attachToParent is true, which assumes parent is non-null.
    View root = inflater.inflate(R.layout.layout_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Only this lookup can fail, so a break here always means iv_customs_banner was not found.
      id = R.id.iv_customs_banner;
      ImageView ivCustomsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomsBanner == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing image is reported before a root of the wrong
      // type would be.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new LayoutBannerViewBinding((ConstraintLayout) rootView, ivCustomsBanner,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
