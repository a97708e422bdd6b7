/*
 * Binds the error_no_data layout, whose LinearLayout root holds five required children: a refresh
 * TextView, a divider View, a logo ImageView and two more TextViews. Both inflate overloads funnel
 * into bind, which resolves the children one after another in a fixed order and constructs the
 * binding only when all five are present.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ErrorNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on the divider without
   * casting.
   */
  @NonNull
  public final View errorTopDivider;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  private ErrorNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRefresh,
      @NonNull View errorTopDivider, @NonNull ImageView logoImage, @NonNull TextView tipText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.errorTopDivider = errorTopDivider;
    this.logoImage = logoImage;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNoDataBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order refresh button, divider, logo, tip, title. The first null stops
      // the chain, so if the logo is missing, the tip and title are never searched and the message
      // names img_logo.
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.error_top_divider;
      View errorTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (errorTopDivider == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, so a root of another type passes every lookup
      // before failing with ClassCastException.
      return new ErrorNoDataBinding((LinearLayout) rootView, btnRefresh, errorTopDivider, logoImage,
          tipText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
