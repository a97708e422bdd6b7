/*
 * Holds typed references to the views of layout_integral_detail_header: a ConstraintLayout root
 * plus nine children found by ID, namely one plain View, one RelativeLayout and seven TextViews.
 * Both inflate overloads build the tree and pass it to bind, which looks each child up and
 * constructs the binding only when all nine exist. Callers then read the public final fields
 * directly, and getRoot returns the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutIntegralDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private; outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying mall_view is accepted without a cast failure.
   */
  @NonNull
  public final View mallView;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvIntegralRule;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvPointTip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseableIntegration;

  private LayoutIntegralDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mallView, @NonNull RelativeLayout rlDetail, @NonNull TextView tvDetail,
      @NonNull TextView tvIntegralRule, @NonNull TextView tvMyOrder, @NonNull TextView tvPointTip,
      @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvUseableIntegration) {
    this.rootView = rootView;
    this.mallView = mallView;
    this.rlDetail = rlDetail;
    this.tvDetail = tvDetail;
    this.tvIntegralRule = tvIntegralRule;
    this.tvMyOrder = tvMyOrder;
    this.tvPointTip = tvPointTip;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUseableIntegration = tvUseableIntegration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntegralDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntegralDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so the inflated root, not the parent, comes back;
    // parent still supplies layout params, and attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.layout_integral_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntegralDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so id holds that child's ID; if
    // tv_detail and tv_tips were both absent, the error would name tv_detail only.
    missingId: {
      id = R.id.mall_view;
      // findChildViewById searches beneath rootView and returns null rather than throwing when
      // nothing matches.
      View mallView = ViewBindings.findChildViewById(rootView, id);
      if (mallView == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_integral_rule;
      TextView tvIntegralRule = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralRule == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView tvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_point_tip;
      TextView tvPointTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_useable_integration;
      TextView tvUseableIntegration = ViewBindings.findChildViewById(rootView, id);
      if (tvUseableIntegration == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutIntegralDetailHeaderBinding((ConstraintLayout) rootView, mallView, rlDetail,
          tvDetail, tvIntegralRule, tvMyOrder, tvPointTip, tvTips, tvTitle, tvUseableIntegration);
    }
    // Turns the numeric ID into its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
