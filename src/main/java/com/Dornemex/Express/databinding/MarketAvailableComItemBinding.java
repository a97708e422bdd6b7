/*
 * Binds market_available_com_item, a RelativeLayout list item with eight children: four image
 * views (one a KdCircleImageView), a LinearLayout and three TextViews. Creation runs inflate, then
 * bind, then the private constructor. The constructor only stores references, so all lookup and
 * checking lives in bind. The public fields are final, so a binding keeps referring to the views
 * it was built with.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class MarketAvailableComItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leastPriceIcon;

  @NonNull
  public final ImageView leastTimeIcon;

  /**
   * The view with id iv_market_com_logo must be a KdCircleImageView or a subclass. A view of
   * another class makes the assignment in bind throw ClassCastException, because findChildViewById
   * returns its result through a generic cast.
   */
  @NonNull
  public final KdCircleImageView companyLogo;

  @NonNull
  public final ImageView wishSendLabel;

  @NonNull
  public final LinearLayout companyInfoLayout;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView priceAndAvgTime;

  private MarketAvailableComItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leastPriceIcon, @NonNull ImageView leastTimeIcon,
      @NonNull KdCircleImageView companyLogo, @NonNull ImageView wishSendLabel,
      @NonNull LinearLayout companyInfoLayout, @NonNull TextView companyNameText,
      @NonNull TextView grade, @NonNull TextView priceAndAvgTime) {
    this.rootView = rootView;
    this.leastPriceIcon = leastPriceIcon;
    this.leastTimeIcon = leastTimeIcon;
    this.companyLogo = companyLogo;
    this.wishSendLabel = wishSendLabel;
    this.companyInfoLayout = companyInfoLayout;
    this.companyNameText = companyNameText;
    this.grade = grade;
    this.priceAndAvgTime = priceAndAvgTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketAvailableComItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketAvailableComItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The optional addView follows, so bind always receives the
    // item's own RelativeLayout.
    View root = inflater.inflate(R.layout.market_available_com_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketAvailableComItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // The eight lookups run in the order below, and on a break id names the first missing child.
    // Example: if all four image views are found but ll_exp_company_info is absent, the message
    // ends with that resource's name. The three TextViews are then never looked up.
    missingId: {
      id = R.id.iv_least_price;
      ImageView leastPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (leastPriceIcon == null) {
        break missingId;
      }

      id = R.id.iv_least_time;
      ImageView leastTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (leastTimeIcon == null) {
        break missingId;
      }

      id = R.id.iv_market_com_logo;
      KdCircleImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.iv_wish_send_label;
      ImageView wishSendLabel = ViewBindings.findChildViewById(rootView, id);
      if (wishSendLabel == null) {
        break missingId;
      }

      id = R.id.ll_exp_company_info;
      LinearLayout companyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_market_company_name;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.tv_market_grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.tv_price_and_avgtime;
      TextView priceAndAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (priceAndAvgTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. companyNameText, grade and
      // priceAndAvgTime share the TextView type, so swapping them would compile but bind the wrong
      // views.
      return new MarketAvailableComItemBinding((RelativeLayout) rootView, leastPriceIcon,
          leastTimeIcon, companyLogo, wishSendLabel, companyInfoLayout, companyNameText, grade,
          priceAndAvgTime);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
