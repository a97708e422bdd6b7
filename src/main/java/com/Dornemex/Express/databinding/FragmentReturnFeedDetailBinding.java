/*
 * Turns the fragment_return_feed_detail layout into one object that holds final, typed references
 * to its root ConstraintLayout and to every view that bind looks up. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so an instance exists only after
 * every required view has been found. The views are a title, tips, label/value text pairs for
 * weight type, first and second weight prices, night fee, valins money, discount and coupon use,
 * plus a background view and an inner ConstraintLayout. No state is shared between instances, and
 * each call builds a new binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentReturnFeedDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires. It is
   * the view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout feedDetailLayout;

  @NonNull
  public final TextView couponUseInfoText;

  @NonNull
  public final TextView couponUseLabelText;

  @NonNull
  public final TextView discountInfoText;

  @NonNull
  public final TextView discountLabelText;

  @NonNull
  public final TextView feedDetailTitleText;

  @NonNull
  public final TextView firstWeightLabelText;

  @NonNull
  public final TextView firstWeightPriceText;

  @NonNull
  public final TextView nightFeeLabelText;

  @NonNull
  public final TextView nightFeePriceText;

  @NonNull
  public final TextView secondWeightLabelText;

  @NonNull
  public final TextView secondWeightPriceText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView valinsLabelText;

  @NonNull
  public final TextView valinsMoneyText;

  @NonNull
  public final TextView weightTypeText;

  @NonNull
  public final TextView weightTypeValueText;

  /**
   * Private, so instances come only from bind. The parameters follow field order, not bind's
   * lookup order: backgroundView is found last but passed second, so match the arguments by name
   * when adding a view.
   */
  private FragmentReturnFeedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull ConstraintLayout feedDetailLayout,
      @NonNull TextView couponUseInfoText, @NonNull TextView couponUseLabelText,
      @NonNull TextView discountInfoText, @NonNull TextView discountLabelText,
      @NonNull TextView feedDetailTitleText, @NonNull TextView firstWeightLabelText,
      @NonNull TextView firstWeightPriceText, @NonNull TextView nightFeeLabelText,
      @NonNull TextView nightFeePriceText, @NonNull TextView secondWeightLabelText,
      @NonNull TextView secondWeightPriceText, @NonNull TextView tipsText,
      @NonNull TextView valinsLabelText, @NonNull TextView valinsMoneyText,
      @NonNull TextView weightTypeText, @NonNull TextView weightTypeValueText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.feedDetailLayout = feedDetailLayout;
    this.couponUseInfoText = couponUseInfoText;
    this.couponUseLabelText = couponUseLabelText;
    this.discountInfoText = discountInfoText;
    this.discountLabelText = discountLabelText;
    this.feedDetailTitleText = feedDetailTitleText;
    this.firstWeightLabelText = firstWeightLabelText;
    this.firstWeightPriceText = firstWeightPriceText;
    this.nightFeeLabelText = nightFeeLabelText;
    this.nightFeePriceText = nightFeePriceText;
    this.secondWeightLabelText = secondWeightLabelText;
    this.secondWeightPriceText = secondWeightPriceText;
    this.tipsText = tipsText;
    this.valinsLabelText = valinsLabelText;
    this.valinsMoneyText = valinsMoneyText;
    this.weightTypeText = weightTypeText;
    this.weightTypeValueText = weightTypeValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into LayoutParams, and
   * the view stays detached until the caller places getRoot() in a container.
   */
  @NonNull
  public static FragmentReturnFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent is used only so the root gets LayoutParams of the
    // parent's type. Attaching happens below because inflating with attach true would return the
    // parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_return_feed_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnFeedDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, and the code after this block runs only on the
    // failure path.
    missingId: {
      id = R.id.cl_feed_detail;
      // findChildViewById searches below the root, not the root itself. Lookups run in the order
      // written, so when several views are missing only the first is reported; cl_feed_detail is
      // checked first.
      ConstraintLayout feedDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_info;
      TextView couponUseInfoText = ViewBindings.findChildViewById(rootView, id);
      if (couponUseInfoText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_label;
      TextView couponUseLabelText = ViewBindings.findChildViewById(rootView, id);
      if (couponUseLabelText == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView discountInfoText = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoText == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView discountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (discountLabelText == null) {
        break missingId;
      }

      id = R.id.tv_feed_detail_title;
      TextView feedDetailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailTitleText == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_label;
      TextView firstWeightLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightLabelText == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_price;
      TextView firstWeightPriceText = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightPriceText == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_label;
      TextView nightFeeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (nightFeeLabelText == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_price;
      TextView nightFeePriceText = ViewBindings.findChildViewById(rootView, id);
      if (nightFeePriceText == null) {
        break missingId;
      }

      id = R.id.tv_sencond_weight_label;
      TextView secondWeightLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightLabelText == null) {
        break missingId;
      }

      id = R.id.tv_sencond_weight_price;
      TextView secondWeightPriceText = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightPriceText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_valins_label;
      TextView valinsLabelText = ViewBindings.findChildViewById(rootView, id);
      if (valinsLabelText == null) {
        break missingId;
      }

      id = R.id.tv_valins_money;
      TextView valinsMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (valinsMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_weight_type;
      TextView weightTypeText = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeText == null) {
        break missingId;
      }

      id = R.id.tv_weight_type_value;
      TextView weightTypeValueText = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeValueText == null) {
        break missingId;
      }

      // Declared as a plain View, so a view of any class with this id satisfies the lookup.
      id = R.id.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException if bind is given another kind of view.
      return new FragmentReturnFeedDetailBinding((ConstraintLayout) rootView, backgroundView,
          feedDetailLayout, couponUseInfoText, couponUseLabelText, discountInfoText,
          discountLabelText, feedDetailTitleText, firstWeightLabelText, firstWeightPriceText,
          nightFeeLabelText, nightFeePriceText, secondWeightLabelText, secondWeightPriceText,
          tipsText, valinsLabelText, valinsMoneyText, weightTypeText, weightTypeValueText);
    }
    // getResourceName turns the saved int id into its full resource name. If tv_tips were the
    // first missing view, for example, the message names tv_tips instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull promise to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
