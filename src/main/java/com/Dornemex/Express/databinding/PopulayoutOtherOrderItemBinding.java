/*
 * Binds the populayout_other_order_item layout: a root ConstraintLayout with two image views and a
 * title text. inflate creates the tree and delegates to bind, which finds iv_bined_state, iv_logo
 * and tv_title in that order. bind returns a binding only when all three exist; otherwise it
 * throws a NullPointerException whose message names the first missing id.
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

public final class PopulayoutOtherOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id iv_bined_state; the id must keep that exact spelling in the
   * layout for the lookup to succeed.
   */
  @NonNull
  public final ImageView bindStateIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView titleText;

  private PopulayoutOtherOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bindStateIcon, @NonNull ImageView logoIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bindStateIcon = bindStateIcon;
    this.logoIcon = logoIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopulayoutOtherOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopulayoutOtherOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if any, is used only for the root's layout params; attaching happens below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.populayout_other_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopulayoutOtherOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_bined_state;
      ImageView bindStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both image arguments are ImageView, so the compiler cannot catch them being passed in the
      // wrong order; bindStateIcon comes before logoIcon.
      return new PopulayoutOtherOrderItemBinding((ConstraintLayout) rootView, bindStateIcon,
          logoIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
