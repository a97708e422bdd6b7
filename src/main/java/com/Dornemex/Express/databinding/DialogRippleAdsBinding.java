/*
 * Binds the dialog_ripple_ads layout (an image button, an image view, a RippleLayout and a
 * RelativeLayout under a RelativeLayout root) to public final fields. inflate feeds the new tree
 * into bind. bind looks the four children up in order and throws, naming the first absent id,
 * before any binding is built.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.ripple.RippleLayout;

public final class DialogRippleAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed ImageButton although its name begins with iv; bind assigns the found view to an
   * ImageButton, so a view of another type under this id fails with a ClassCastException.
   */
  @NonNull
  public final ImageButton ivCloseDialog;

  @NonNull
  public final ImageView ivImageAds;

  @NonNull
  public final RippleLayout rippleView;

  @NonNull
  public final RelativeLayout rlContent;

  private DialogRippleAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivCloseDialog, @NonNull ImageView ivImageAds,
      @NonNull RippleLayout rippleView, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivImageAds = ivImageAds;
    this.rippleView = rippleView;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRippleAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRippleAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params to the inflater. addView below does the
    // attaching, so bind receives the inflated root; it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ripple_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRippleAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_dialog;
      ImageButton ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_image_ads;
      ImageView ivImageAds = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAds == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      RippleLayout rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, matching the type getRoot returns.
      return new DialogRippleAdsBinding((RelativeLayout) rootView, ivCloseDialog, ivImageAds,
          rippleView, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
