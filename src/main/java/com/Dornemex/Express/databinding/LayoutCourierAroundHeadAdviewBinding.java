/*
 * Binds the four child views of layout_courier_around_head_adview under a FrameLayout root.
 * inflate inflates that layout and passes the root to bind, which resolves the ids in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutCourierAroundHeadAdviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout of its own, separate from the FrameLayout root held in rootView; getRoot returns
   * the outer one.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView ivAdsMore;

  @NonNull
  public final ImageView ivCustomsBanner;

  @NonNull
  public final TextView tvAdsLabel;

  private LayoutCourierAroundHeadAdviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView ivAdsMore,
      @NonNull ImageView ivCustomsBanner, @NonNull TextView tvAdsLabel) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivAdsMore = ivAdsMore;
    this.ivCustomsBanner = ivCustomsBanner;
    this.tvAdsLabel = tvAdsLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourierAroundHeadAdviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to derive layout parameters during inflation. Attaching happens through
   * addView, which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutCourierAroundHeadAdviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_courier_around_head_adview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourierAroundHeadAdviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // A null result breaks here with id still set to the failing value, so only the first missing
    // id among banner_container, iv_ads_more, iv_customs_banner and tv_ads_label is reported.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_ads_more;
      ImageView ivAdsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsMore == null) {
        break missingId;
      }

      id = R.id.iv_customs_banner;
      ImageView ivCustomsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomsBanner == null) {
        break missingId;
      }

      id = R.id.tv_ads_label;
      TextView tvAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed, so a root of another
      // class throws ClassCastException at this point.
      return new LayoutCourierAroundHeadAdviewBinding((FrameLayout) rootView, bannerContainer,
          ivAdsMore, ivCustomsBanner, tvAdsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
