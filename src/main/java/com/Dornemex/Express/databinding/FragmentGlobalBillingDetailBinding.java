/*
 * Binds the views of the fragment_global_billing_detail layout to typed final fields. The two
 * inflate methods inflate that layout and hand its root to bind, which looks up each required
 * child by id in a fixed order before calling the private constructor. If any lookup returns null,
 * bind stops at that id and throws a NullPointerException naming it, so a binding object exists
 * only when all twenty child views were found. The root must be a LinearLayout and is reached
 * through getRoot, while every child view is a public final field set once.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * 计费明细页
 */

public final class FragmentGlobalBillingDetailBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, narrowed to LinearLayout, and is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each RelativeLayout field and each TextView field is found by its own id, so the binding
   * records no link between a container such as couponLayout and a text view such as couponText,
   * even where the layout nests one inside the other.
   */
  @NonNull
  public final RelativeLayout baggingLayout;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final RelativeLayout firstWeightLayout;

  @NonNull
  public final RelativeLayout fullAmountLayout;

  @NonNull
  public final RelativeLayout otherFeeLayout;

  @NonNull
  public final RelativeLayout secondWeightLayout;

  @NonNull
  public final RelativeLayout totalMoneyLayout;

  @NonNull
  public final TextView baggingText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponLabel;

  @NonNull
  public final TextView couponSizeTips;

  @NonNull
  public final TextView firstWeightLabel;

  @NonNull
  public final TextView firstWeightPrice;

  @NonNull
  public final TextView fullAmountText;

  @NonNull
  public final TextView otherFeeText;

  @NonNull
  public final TextView otherFeeLabel;

  @NonNull
  public final TextView secondWeightPrice;

  @NonNull
  public final TextView totalMoneyText;

  @NonNull
  public final TextView wechatPayText;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the view_sep id in the
   * layout.
   */
  @NonNull
  public final View separatorView;

  /**
   * Private, so instances come only from bind. Most parameters share the TextView or
   * RelativeLayout type, so swapping two arguments in the call in bind would still compile and
   * would bind a field to the wrong view.
   */
  private FragmentGlobalBillingDetailBinding(@NonNull LinearLayout rootLayout,
                                             @NonNull RelativeLayout baggingLayout,
                                             @NonNull RelativeLayout couponLayout,
                                             @NonNull RelativeLayout firstWeightLayout,
                                             @NonNull RelativeLayout fullAmountLayout,
                                             @NonNull RelativeLayout otherFeeLayout,
                                             @NonNull RelativeLayout secondWeightLayout,
                                             @NonNull RelativeLayout totalMoneyLayout,
                                             @NonNull TextView baggingText, @NonNull TextView couponText,
                                             @NonNull TextView couponLabel,
                                             @NonNull TextView couponSizeTips,
                                             @NonNull TextView firstWeightLabel,
                                             @NonNull TextView firstWeightPrice,
                                             @NonNull TextView fullAmountText,
                                             @NonNull TextView otherFeeText,
                                             @NonNull TextView otherFeeLabel,
                                             @NonNull TextView secondWeightPrice,
                                             @NonNull TextView totalMoneyText,
                                             @NonNull TextView wechatPayText,
                                             @NonNull View separatorView) {
    this.rootLayout = rootLayout;
    this.baggingLayout = baggingLayout;
    this.couponLayout = couponLayout;
    this.firstWeightLayout = firstWeightLayout;
    this.fullAmountLayout = fullAmountLayout;
    this.otherFeeLayout = otherFeeLayout;
    this.secondWeightLayout = secondWeightLayout;
    this.totalMoneyLayout = totalMoneyLayout;
    this.baggingText = baggingText;
    this.couponText = couponText;
    this.couponLabel = couponLabel;
    this.couponSizeTips = couponSizeTips;
    this.firstWeightLabel = firstWeightLabel;
    this.firstWeightPrice = firstWeightPrice;
    this.fullAmountText = fullAmountText;
    this.otherFeeText = otherFeeText;
    this.otherFeeLabel = otherFeeLabel;
    this.secondWeightPrice = secondWeightPrice;
    this.totalMoneyText = totalMoneyText;
    this.wechatPayText = wechatPayText;
    this.separatorView = separatorView;
  }

  /**
   * Narrows the return type of the ViewBinding method, so callers get the LinearLayout without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGlobalBillingDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes from XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the parent only
    // supplies matching LayoutParams and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_global_billing_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException. The root is added before bind runs, so if bind then throws, the view
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is searched with ViewBindings.findChildViewById, which returns null when no
   * matching view is found. Each lookup is followed by a null test that breaks out of the
   * missingId block, so the first missing id in the order below is the one reported and later ids
   * are never looked up.
   */
  @NonNull
  public static FragmentGlobalBillingDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and overwritten before each lookup, so after a break it
    // still holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.rl_bagging;
      RelativeLayout baggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (baggingLayout == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.rl_first_weight;
      RelativeLayout firstWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightLayout == null) {
        break missingId;
      }

      // The id is spelled rl_ful_amonut while the field is fullAmountLayout, so a search by field
      // name will not find the layout id. The same holds for tv_ful_amonut below.
      id = R.id.rl_ful_amonut;
      RelativeLayout fullAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullAmountLayout == null) {
        break missingId;
      }

      id = R.id.rl_other_fee;
      RelativeLayout otherFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFeeLayout == null) {
        break missingId;
      }

      id = R.id.rl_second_weight;
      RelativeLayout secondWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightLayout == null) {
        break missingId;
      }

      id = R.id.rl_total_money;
      RelativeLayout totalMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyLayout == null) {
        break missingId;
      }

      id = R.id.tv_bagging;
      TextView baggingText = ViewBindings.findChildViewById(rootView, id);
      if (baggingText == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_label;
      TextView couponLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponLabel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_size_tips;
      TextView couponSizeTips = ViewBindings.findChildViewById(rootView, id);
      if (couponSizeTips == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_label;
      TextView firstWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_price;
      TextView firstWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_ful_amonut;
      TextView fullAmountText = ViewBindings.findChildViewById(rootView, id);
      if (fullAmountText == null) {
        break missingId;
      }

      id = R.id.tv_other_fee;
      TextView otherFeeText = ViewBindings.findChildViewById(rootView, id);
      if (otherFeeText == null) {
        break missingId;
      }

      id = R.id.tv_other_fee_label;
      TextView otherFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_weight_price;
      TextView secondWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView totalMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      TextView wechatPayText = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayText == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new FragmentGlobalBillingDetailBinding((LinearLayout) rootView, baggingLayout,
          couponLayout, firstWeightLayout, fullAmountLayout, otherFeeLayout,
          secondWeightLayout, totalMoneyLayout, baggingText, couponText, couponLabel,
          couponSizeTips, firstWeightLabel, firstWeightPrice, fullAmountText, otherFeeText,
          otherFeeLabel, secondWeightPrice, totalMoneyText, wechatPayText, separatorView);
    }
    // Turns the failed id back into its resource name. For example, if tv_coupon is absent, id
    // still holds R.id.tv_coupon and the message ends with a name of the form
    // package:id/tv_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view thus fails here at bind time, instead of later as a null field in code that
    // uses the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
