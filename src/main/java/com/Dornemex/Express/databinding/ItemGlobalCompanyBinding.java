/*
 * Wraps the company item layout and keeps references to its root, a label image, a logo view, an
 * info container and two text views. A caller inflates the layout through inflate, or supplies an
 * inflated view to bind. bind checks the children one by one and throws on the first one it cannot
 * find. Otherwise it returns a binding whose fields never change afterwards.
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

public final class ItemGlobalCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseLabel;

  @NonNull
  public final KdCircleImageView ivMarketComLogo;

  @NonNull
  public final LinearLayout llExpCompanyInfo;

  @NonNull
  public final TextView tvMarketCompanyName;

  @NonNull
  public final TextView tvPriceAndAvgtime;

  /**
   * Reached only from bind, after all five child lookups have succeeded.
   */
  private ItemGlobalCompanyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChooseLabel,
      @NonNull KdCircleImageView ivMarketComLogo, @NonNull LinearLayout llExpCompanyInfo,
      @NonNull TextView tvMarketCompanyName, @NonNull TextView tvPriceAndAvgtime) {
    this.rootView = rootView;
    this.ivChooseLabel = ivChooseLabel;
    this.ivMarketComLogo = ivMarketComLogo;
    this.llExpCompanyInfo = llExpCompanyInfo;
    this.tvMarketCompanyName = tvMarketCompanyName;
    this.tvPriceAndAvgtime = tvPriceAndAvgtime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, then added by hand when attachToParent is true. In
    // that case a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_global_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalCompanyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters because id keeps the last value assigned. A break therefore reports
    // the first view in this sequence that is absent from the tree.
    missingId: {
      id = R.id.iv_choose_label;
      ImageView ivChooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLabel == null) {
        break missingId;
      }

      id = R.id.iv_market_com_logo;
      // The lookup result is cast to the declared type on assignment, so a view with this id of
      // another class throws ClassCastException here instead of breaking.
      KdCircleImageView ivMarketComLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketComLogo == null) {
        break missingId;
      }

      id = R.id.ll_exp_company_info;
      LinearLayout llExpCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExpCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_market_company_name;
      TextView tvMarketCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_price_and_avgtime;
      TextView tvPriceAndAvgtime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAndAvgtime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemGlobalCompanyBinding((RelativeLayout) rootView, ivChooseLabel, ivMarketComLogo,
          llExpCompanyInfo, tvMarketCompanyName, tvPriceAndAvgtime);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
