/*
 * Holds the banner widget of the home banner layout, found as a child of a ConstraintLayout root.
 * inflate builds the layout and defers to bind, which looks up the banner by iv_home_banner. bind
 * throws a NullPointerException naming that id when the banner is absent, and otherwise returns a
 * holder with both the root and the banner.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.stx.xhb.androidx.XBanner;

public final class LayoutHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under iv_home_banner, an id that does not match the field name, and the layout must use
   * that id for bind to succeed.
   */
  @NonNull
  public final XBanner banner;

  private LayoutHomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull XBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_home_banner;
      // The generic lookup is cast to the banner type at this assignment, so a view with this id
      // but another type throws ClassCastException instead of the missing-view exception.
      XBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new LayoutHomeBannerBinding((ConstraintLayout) rootView, banner);
    }
    // iv_home_banner is the only id ever assigned, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
