/*
 * Wraps the item_app_banner layout so callers get typed references to its banner image and ads
 * label instead of repeated view lookups. Callers either inflate the layout through an inflate
 * overload, which passes the new view on to bind, or hand an existing view straight to bind. bind
 * finds every child before it builds the object, so a returned instance holds non-null, final
 * references.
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

public final class ItemAppBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeBanner;

  @NonNull
  public final TextView adsLabel;

  private ItemAppBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeBanner,
      @NonNull TextView adsLabel) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.adsLabel = adsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // while still returning the layout's own top view, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_app_banner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.iv_home_banner;
      ImageView homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.tv_home_banner_ads_label;
      TextView adsLabel = ViewBindings.findChildViewById(rootView, id);
      if (adsLabel == null) {
        break missingId;
      }

      return new ItemAppBannerBinding((ConstraintLayout) rootView, homeBanner, adsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
