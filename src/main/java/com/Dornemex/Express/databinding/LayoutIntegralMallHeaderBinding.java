/*
 * Binds the views of layout_integral_mall_header: a ConstraintLayout root and twelve children
 * found by ID, made up of two ImageViews, a TurntableView, a RelativeLayout, seven TextViews and
 * an XBanner. Inflation in either overload funnels into bind, which resolves every child in field
 * order and builds the binding only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent ID. The fields are public and final, so each
 * reference is fixed once bind returns.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mall.turntableview.TurntableView;
import com.stx.xhb.androidx.XBanner;

public final class LayoutIntegralMallHeaderBinding implements ViewBinding {
  /**
   * Private; reachable through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLottery;

  @NonNull
  public final ImageView ivMallBg;

  @NonNull
  public final TurntableView lotteryView;

  @NonNull
  public final RelativeLayout rlMallTop;

  @NonNull
  public final TextView tvEarnPoints;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvLotteryLeftCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPointDetail;

  @NonNull
  public final TextView tvUseableIntegration;

  @NonNull
  public final XBanner xbannerView;

  private LayoutIntegralMallHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLottery, @NonNull ImageView ivMallBg,
      @NonNull TurntableView lotteryView, @NonNull RelativeLayout rlMallTop,
      @NonNull TextView tvEarnPoints, @NonNull TextView tvGoodTitle,
      @NonNull TextView tvLotteryLeftCount, @NonNull TextView tvName, @NonNull TextView tvNotice,
      @NonNull TextView tvPointDetail, @NonNull TextView tvUseableIntegration,
      @NonNull XBanner xbannerView) {
    this.rootView = rootView;
    this.btnLottery = btnLottery;
    this.ivMallBg = ivMallBg;
    this.lotteryView = lotteryView;
    this.rlMallTop = rlMallTop;
    this.tvEarnPoints = tvEarnPoints;
    this.tvGoodTitle = tvGoodTitle;
    this.tvLotteryLeftCount = tvLotteryLeftCount;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvPointDetail = tvPointDetail;
    this.tvUseableIntegration = tvUseableIntegration;
    this.xbannerView = xbannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntegralMallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntegralMallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; parent, when
    // given, only supplies layout params until addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_integral_mall_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntegralMallHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // With twelve required children, the first null stops the block; if both lottery_view and
    // xbanner_view were missing, id would hold lottery_view's ID, as it is checked first.
    missingId: {
      id = R.id.btn_lottery;
      // The first check; a missing btn_lottery ends bind before any other child is looked at.
      ImageView btnLottery = ViewBindings.findChildViewById(rootView, id);
      if (btnLottery == null) {
        break missingId;
      }

      id = R.id.iv_mall_bg;
      ImageView ivMallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMallBg == null) {
        break missingId;
      }

      id = R.id.lottery_view;
      // The lookup assigns to TurntableView, so a view under lottery_view of another class fails
      // with ClassCastException at this assignment rather than yielding null.
      TurntableView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      id = R.id.rl_mall_top;
      RelativeLayout rlMallTop = ViewBindings.findChildViewById(rootView, id);
      if (rlMallTop == null) {
        break missingId;
      }

      id = R.id.tv_earn_points;
      TextView tvEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPoints == null) {
        break missingId;
      }

      id = R.id.tv_good_title;
      TextView tvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_lottery_left_count;
      TextView tvLotteryLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryLeftCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_point_detail;
      TextView tvPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDetail == null) {
        break missingId;
      }

      id = R.id.tv_useable_integration;
      TextView tvUseableIntegration = ViewBindings.findChildViewById(rootView, id);
      if (tvUseableIntegration == null) {
        break missingId;
      }

      id = R.id.xbanner_view;
      // Last required child; passing it means every field is filled.
      XBanner xbannerView = ViewBindings.findChildViewById(rootView, id);
      if (xbannerView == null) {
        break missingId;
      }

      // Only reached after all twelve lookups returned non-null views; the root cast fails if the
      // layout root is not a ConstraintLayout.
      return new LayoutIntegralMallHeaderBinding((ConstraintLayout) rootView, btnLottery, ivMallBg,
          lotteryView, rlMallTop, tvEarnPoints, tvGoodTitle, tvLotteryLeftCount, tvName, tvNotice,
          tvPointDetail, tvUseableIntegration, xbannerView);
    }
    // id still holds the ID that broke the block, and getResourceName converts it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
