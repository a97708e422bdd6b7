/*
 * Binds the integral detail layout: a LinearLayout root holding a content FrameLayout, several
 * icons and labels, a detail RelativeLayout, a plain View and a ShadowTextView. inflate builds
 * R.layout.fragment_integral_detail_layout and hands the root to bind. bind checks twelve child
 * IDs one after another. The first absent one aborts binding with a NullPointerException naming
 * it; otherwise the private constructor stores all twelve plus the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;

public final class FragmentIntegralDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivMallDetail;

  @NonNull
  public final ImageView ivMyOrder;

  /**
   * Declared as plain View, so bind accepts any view class under mall_view.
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
  public final TextView tvTitle;

  /**
   * The only field of an app-defined view type. A view of another class under
   * tv_useable_integration fails with ClassCastException in bind.
   */
  @NonNull
  public final ShadowTextView tvUseableIntegration;

  private FragmentIntegralDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivDetail, @NonNull ImageView ivMallDetail,
      @NonNull ImageView ivMyOrder, @NonNull View mallView, @NonNull RelativeLayout rlDetail,
      @NonNull TextView tvDetail, @NonNull TextView tvIntegralRule, @NonNull TextView tvMyOrder,
      @NonNull TextView tvPointTip, @NonNull TextView tvTitle,
      @NonNull ShadowTextView tvUseableIntegration) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivDetail = ivDetail;
    this.ivMallDetail = ivMallDetail;
    this.ivMyOrder = ivMyOrder;
    this.mallView = mallView;
    this.rlDetail = rlDetail;
    this.tvDetail = tvDetail;
    this.tvIntegralRule = tvIntegralRule;
    this.tvMyOrder = tvMyOrder;
    this.tvPointTip = tvPointTip;
    this.tvTitle = tvTitle;
    this.tvUseableIntegration = tvUseableIntegration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the call returns this layout's root for bind;
    // parent, when given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_integral_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralDetailLayoutBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order of the constructor parameters: if both iv_detail and tv_title are
    // missing, iv_detail is reported because it is checked first.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_mall_detail;
      ImageView ivMallDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMallDetail == null) {
        break missingId;
      }

      id = R.id.iv_my_order;
      ImageView ivMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivMyOrder == null) {
        break missingId;
      }

      id = R.id.mall_view;
      // mall_view is typed as View, so this lookup fails only when the ID is absent, never because
      // of the view's class.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_useable_integration;
      ShadowTextView tvUseableIntegration = ViewBindings.findChildViewById(rootView, id);
      if (tvUseableIntegration == null) {
        break missingId;
      }

      // All twelve children were found; the cast requires the layout's root to be a LinearLayout.
      return new FragmentIntegralDetailLayoutBinding((LinearLayout) rootView, flContent, ivDetail,
          ivMallDetail, ivMyOrder, mallView, rlDetail, tvDetail, tvIntegralRule, tvMyOrder,
          tvPointTip, tvTitle, tvUseableIntegration);
    }
    // id is the value set just before the failed lookup, turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
