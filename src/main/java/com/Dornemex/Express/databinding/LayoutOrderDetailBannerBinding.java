/*
 * Holds the order-detail banner, whose root is a RoundCircleConstraintLayout from the
 * com.newki.round_circle_layout library, with a banner image and a label text. Both inflate
 * variants inflate the layout resource and delegate to bind. bind finds the image and then the
 * label, and it throws, naming the first id not found, before any holder is built.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.newki.round_circle_layout.RoundCircleConstraintLayout;

public final class LayoutOrderDetailBannerBinding implements ViewBinding {
  @NonNull
  private final RoundCircleConstraintLayout rootView;

  @NonNull
  public final ImageView ivCustomsBanner;

  @NonNull
  public final TextView tvAdsLabel;

  private LayoutOrderDetailBannerBinding(@NonNull RoundCircleConstraintLayout rootView,
      @NonNull ImageView ivCustomsBanner, @NonNull TextView tvAdsLabel) {
    this.rootView = rootView;
    this.ivCustomsBanner = ivCustomsBanner;
    this.tvAdsLabel = tvAdsLabel;
  }

  @Override
  @NonNull
  public RoundCircleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true. The inflater always receives the
   * parent so that it can build layout parameters.
   */
  @NonNull
  public static LayoutOrderDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If iv_customs_banner is missing, tv_ads_label is not checked, and the message names only the
    // banner id.
    missingId: {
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

      // The root must be a RoundCircleConstraintLayout; this cast runs after both lookups and
      // throws ClassCastException for any other root type.
      return new LayoutOrderDetailBannerBinding((RoundCircleConstraintLayout) rootView,
          ivCustomsBanner, tvAdsLabel);
    }
    // id holds the failing lookup's value, which getResourceName converts into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
