/*
 * Binds the item_home_app_banner layout to typed fields for its banner image and ad-label text,
 * with a ConstraintLayout root. inflate creates the layout and passes it to bind. bind finds both
 * children by id and builds the binding only if both exist.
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

public final class ItemHomeAppBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeBannerImage;

  @NonNull
  public final TextView tvAdsLabel;

  private ItemHomeAppBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeBannerImage, @NonNull TextView tvAdsLabel) {
    this.rootView = rootView;
    this.homeBannerImage = homeBannerImage;
    this.tvAdsLabel = tvAdsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. The view is attached afterwards with
    // addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_app_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The image is checked first. If both children are missing, the message names iv_home_banner.
    missingId: {
      id = R.id.iv_home_banner;
      ImageView homeBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerImage == null) {
        break missingId;
      }

      // The field is called tvAdsLabel, but the id looked up is tv_home_banner_ads_label. Renaming
      // the id in the layout would make this lookup fail.
      id = R.id.tv_home_banner_ads_label;
      TextView tvAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsLabel == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ItemHomeAppBannerBinding((ConstraintLayout) rootView, homeBannerImage,
          tvAdsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
