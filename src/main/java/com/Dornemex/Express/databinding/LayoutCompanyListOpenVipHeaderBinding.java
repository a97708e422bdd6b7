/*
 * Exposes seven child views of a ConstraintLayout-rooted layout: an image, several plain text
 * views and two ShadowTextView instances from the app's own widget package. The two inflate
 * overloads either create the root detached or add it to a parent, and then pass it to bind. bind
 * looks up each child by ID in field order and builds the holder only once all seven exist;
 * otherwise it throws naming the first one missing.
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
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;

public final class LayoutCompanyListOpenVipHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final ShadowTextView textView40;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final ShadowTextView tvOpenVipPrice;

  @NonNull
  public final TextView tvOriginPrice;

  private LayoutCompanyListOpenVipHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVipLogo, @NonNull TextView textView39, @NonNull ShadowTextView textView40,
      @NonNull TextView textView42, @NonNull TextView tvDiscountInfo,
      @NonNull ShadowTextView tvOpenVipPrice, @NonNull TextView tvOriginPrice) {
    this.rootView = rootView;
    this.ivVipLogo = ivVipLogo;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView42 = textView42;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvOpenVipPrice = tvOpenVipPrice;
    this.tvOriginPrice = tvOriginPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyListOpenVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyListOpenVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs for its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.layout_company_list_open_vip_header, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyListOpenVipHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If tv_open_vip_price is missing, the five earlier lookups succeed, id is left at
    // R.id.tv_open_vip_price, and the thrown message names that entry.
    missingId: {
      id = R.id.iv_vip_logo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      // The lookup is generic, so a view with this ID that is not a ShadowTextView fails with
      // ClassCastException on this assignment rather than being reported as missing.
      ShadowTextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_price;
      ShadowTextView tvOpenVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      // Reached only with all seven references non-null; the cast fails if the layout's root is
      // not a ConstraintLayout.
      return new LayoutCompanyListOpenVipHeaderBinding((ConstraintLayout) rootView, ivVipLogo,
          textView39, textView40, textView42, tvDiscountInfo, tvOpenVipPrice, tvOriginPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
