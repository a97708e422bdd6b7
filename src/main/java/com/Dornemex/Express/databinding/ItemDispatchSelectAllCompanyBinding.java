/*
 * Wraps the item_dispatch_select_all_company layout in typed fields. These include a circular logo
 * view, two nested ConstraintLayout sections, a selection icon, a loading indicator, a flow layout
 * and eight TextViews. inflate creates the tree and hands it to bind. bind resolves every child id
 * in sequence and either builds the binding with all fields filled or throws NullPointerException
 * naming the first missing id. The container field and getRoot refer to the same ConstraintLayout,
 * since container is the root cast rather than a looked-up child.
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
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class ItemDispatchSelectAllCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as KdCircleImageView; the layout must declare that class at civ_company_logo, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KdCircleImageView civCompanyLogo;

  @NonNull
  public final ConstraintLayout clCompanyContent;

  @NonNull
  public final ConstraintLayout clCoupon;

  /**
   * Same object as rootView. bind takes it from the root by cast, so it never fails a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivSelectState;

  /**
   * Typed as CircleLoadingView, so the layout must place that exact class, or a subclass, at
   * pb_loading.
   */
  @NonNull
  public final CircleLoadingView pbLoading;

  @NonNull
  public final SupportMaxLineFlowLayout smflServiceType;

  @NonNull
  public final TextView tvAvgTime;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyVipLabel;

  @NonNull
  public final TextView tvCostCalculateDetail;

  @NonNull
  public final TextView tvCostDetail;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOriginPrice;

  /**
   * Stores the fifteen public references once; callers reach it only through bind after every
   * lookup has passed.
   */
  private ItemDispatchSelectAllCompanyBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull KdCircleImageView civCompanyLogo,
                                              @NonNull ConstraintLayout clCompanyContent,
                                              @NonNull ConstraintLayout clCoupon,
                                              @NonNull ConstraintLayout container,
                                              @NonNull ImageView ivSelectState,
                                              @NonNull CircleLoadingView pbLoading,
                                              @NonNull SupportMaxLineFlowLayout smflServiceType,
                                              @NonNull TextView tvAvgTime,
                                              @NonNull TextView tvCompanyName,
                                              @NonNull TextView tvCompanyVipLabel,
                                              @NonNull TextView tvCostCalculateDetail,
                                              @NonNull TextView tvCostDetail,
                                              @NonNull TextView tvCostPrice,
                                              @NonNull TextView tvLabel,
                                              @NonNull TextView tvOriginPrice) {
    this.rootView = rootView;
    this.civCompanyLogo = civCompanyLogo;
    this.clCompanyContent = clCompanyContent;
    this.clCoupon = clCoupon;
    this.container = container;
    this.ivSelectState = ivSelectState;
    this.pbLoading = pbLoading;
    this.smflServiceType = smflServiceType;
    this.tvAvgTime = tvAvgTime;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyVipLabel = tvCompanyVipLabel;
    this.tvCostCalculateDetail = tvCostCalculateDetail;
    this.tvCostDetail = tvCostDetail;
    this.tvCostPrice = tvCostPrice;
    this.tvLabel = tvLabel;
    this.tvOriginPrice = tvOriginPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchSelectAllCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the inflater and must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchSelectAllCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated item; a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_dispatch_select_all_company, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchSelectAllCompanyBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the code after the labeled block can name the missing view.
    int id;
    missingId: {
      id = R.id.civ_company_logo;
      // The generic lookup casts to the declared variable type on assignment, so a wrong view
      // class throws ClassCastException rather than breaking out.
      KdCircleImageView civCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCompanyLogo == null) {
        break missingId;
      }

      id = R.id.cl_company_content;
      // Nested sections are found like any other child, so they too must be present in the layout.
      ConstraintLayout clCompanyContent = ViewBindings.findChildViewById(rootView, id);
      if (clCompanyContent == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_select_state;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CircleLoadingView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.smfl_service_type;
      SupportMaxLineFlowLayout smflServiceType = ViewBindings.findChildViewById(rootView, id);
      if (smflServiceType == null) {
        break missingId;
      }

      id = R.id.tv_avg_time;
      TextView tvAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTime == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_vip_label;
      TextView tvCompanyVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_cost_calculate_detail;
      TextView tvCostCalculateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCalculateDetail == null) {
        break missingId;
      }

      id = R.id.tv_cost_detail;
      TextView tvCostDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCostDetail == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      // All fourteen looked-up children are non-null at this point, which makes every field safe
      // to read without null checks.
      return new ItemDispatchSelectAllCompanyBinding((ConstraintLayout) rootView, civCompanyLogo,
          clCompanyContent, clCoupon, container, ivSelectState, pbLoading, smflServiceType,
          tvAvgTime, tvCompanyName, tvCompanyVipLabel, tvCostCalculateDetail, tvCostDetail,
          tvCostPrice, tvLabel, tvOriginPrice);
    }
    // Only the first missing id in check order is named, so a layout missing both cl_coupon and
    // tv_label reports cl_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
