/*
 * Ties the cabinet_available_com_item layout to typed fields. Its RelativeLayout root holds a
 * KdCircleImageView logo, two ImageViews, a company-info LinearLayout and five TextViews for
 * agvtime, large, middle and small box prices, and company name. inflate builds the tree and
 * passes its root to bind. bind finds the nine children in a fixed order and builds the binding,
 * or throws with the first missing id.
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

public final class CabinetAvailableComItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as KdCircleImageView rather than ImageView, so bind accepts only that class under this
   * id.
   */
  @NonNull
  public final KdCircleImageView ivCabinetLogo;

  @NonNull
  public final ImageView ivLeastPrice;

  @NonNull
  public final ImageView ivLeastTime;

  @NonNull
  public final LinearLayout llCabinetCompanyInfo;

  @NonNull
  public final TextView tvCabinetAgvtime;

  @NonNull
  public final TextView tvCabinetBoxLargePrice;

  @NonNull
  public final TextView tvCabinetBoxMiddlePrice;

  @NonNull
  public final TextView tvCabinetBoxSmallPrice;

  @NonNull
  public final TextView tvCabinetCompanyName;

  /**
   * Five TextView parameters follow each other, so any call must keep their order; swapping two
   * would compile but fill the wrong fields.
   */
  private CabinetAvailableComItemBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView ivCabinetLogo, @NonNull ImageView ivLeastPrice,
      @NonNull ImageView ivLeastTime, @NonNull LinearLayout llCabinetCompanyInfo,
      @NonNull TextView tvCabinetAgvtime, @NonNull TextView tvCabinetBoxLargePrice,
      @NonNull TextView tvCabinetBoxMiddlePrice, @NonNull TextView tvCabinetBoxSmallPrice,
      @NonNull TextView tvCabinetCompanyName) {
    this.rootView = rootView;
    this.ivCabinetLogo = ivCabinetLogo;
    this.ivLeastPrice = ivLeastPrice;
    this.ivLeastTime = ivLeastTime;
    this.llCabinetCompanyInfo = llCabinetCompanyInfo;
    this.tvCabinetAgvtime = tvCabinetAgvtime;
    this.tvCabinetBoxLargePrice = tvCabinetBoxLargePrice;
    this.tvCabinetBoxMiddlePrice = tvCabinetBoxMiddlePrice;
    this.tvCabinetBoxSmallPrice = tvCabinetBoxSmallPrice;
    this.tvCabinetCompanyName = tvCabinetCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetAvailableComItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetAvailableComItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.cabinet_available_com_item, parent, false);
    // addView is called on parent directly, so parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetAvailableComItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // id changes before every lookup. If the first five views are found and
      // tv_cabinet_box_large_price is not, id holds that id at the break, and it is what the
      // message names.
      id = R.id.iv_cabinet_logo;
      // The result is cast to the local's type on assignment, so a view of another class with this
      // id throws ClassCastException instead of reaching the null check.
      KdCircleImageView ivCabinetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCabinetLogo == null) {
        break missingId;
      }

      id = R.id.iv_least_price;
      ImageView ivLeastPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivLeastPrice == null) {
        break missingId;
      }

      id = R.id.iv_least_time;
      ImageView ivLeastTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLeastTime == null) {
        break missingId;
      }

      id = R.id.ll_cabinet_company_info;
      LinearLayout llCabinetCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCabinetCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_cabinet_agvtime;
      TextView tvCabinetAgvtime = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetAgvtime == null) {
        break missingId;
      }

      // The three box prices are looked up large, middle, small, and the constructor expects them
      // in the same order.
      id = R.id.tv_cabinet_box_large_price;
      TextView tvCabinetBoxLargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetBoxLargePrice == null) {
        break missingId;
      }

      id = R.id.tv_cabinet_box_middle_price;
      TextView tvCabinetBoxMiddlePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetBoxMiddlePrice == null) {
        break missingId;
      }

      id = R.id.tv_cabinet_box_small_price;
      TextView tvCabinetBoxSmallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetBoxSmallPrice == null) {
        break missingId;
      }

      id = R.id.tv_cabinet_company_name;
      TextView tvCabinetCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetCompanyName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CabinetAvailableComItemBinding((RelativeLayout) rootView, ivCabinetLogo,
          ivLeastPrice, ivLeastTime, llCabinetCompanyInfo, tvCabinetAgvtime, tvCabinetBoxLargePrice,
          tvCabinetBoxMiddlePrice, tvCabinetBoxSmallPrice, tvCabinetCompanyName);
    }
    // Reached only through a break, since a full match returns inside the labeled block; the local
    // name missingId does not clash with the label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message ends in the full resource name, for
    // example com.Dornemex.Express:id/tv_cabinet_company_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
