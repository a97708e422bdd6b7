/*
 * Binds layout_app_bar_login_tips, whose ConstraintLayout root holds a single
 * SelfAdaptionImageView. inflate creates the view and passes it to bind. bind casts the root,
 * finds iv_home_login_banner, and returns a binding in which root and rootContainer are the same
 * view. A missing banner view ends binding with a NullPointerException naming its resource.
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
import com.Dornemex.Express.widgets.SelfAdaptionImageView;

public final class LayoutAppBarLoginTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the same object as root, since bind casts rootView once and passes it twice.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SelfAdaptionImageView ivHomeLoginBanner;

  private LayoutAppBarLoginTipsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer,
      @NonNull SelfAdaptionImageView ivHomeLoginBanner) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.ivHomeLoginBanner = ivHomeLoginBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppBarLoginTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarLoginTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching is done explicitly below when
    // attachToParent is true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_app_bar_login_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarLoginTipsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of the wrong type throws
      // ClassCastException even when the banner view exists.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.iv_home_login_banner;
      // The result is assigned to SelfAdaptionImageView. A view with this id of another class
      // fails with a ClassCastException instead of being reported as missing.
      SelfAdaptionImageView ivHomeLoginBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLoginBanner == null) {
        break missingId;
      }

      return new LayoutAppBarLoginTipsBinding((ConstraintLayout) rootView, rootContainer,
          ivHomeLoginBanner);
    }
    // Converts the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
