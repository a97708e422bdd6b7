/*
 * Binds the fragment_global_sent_feed_detail layout. The inflate methods inflate it and pass the
 * root to bind, which finds eleven TextViews by id and only then calls the private constructor.
 * Every public field is a TextView, so the binding exposes no container views, and getRoot returns
 * the ConstraintLayout root. When a lookup fails, bind throws a NullPointerException naming that
 * id, and no binding is created.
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

/**
 * 费用展示
 */
public final class FragmentZalvaLixFeedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All public fields share the TextView type, so only the id lookup in bind decides which view
   * each one holds.
   */
  @NonNull
  public final TextView couponUseInfoText;

  @NonNull
  public final TextView couponUseLabel;

  @NonNull
  public final TextView extraFeeText;

  @NonNull
  public final TextView extraFeeLabel;

  /**
   * The ids tv_first_weight_label and tv_first_weight_price also appear in the billing detail
   * binding. Each binding searches only under the root it was given, so the two bindings never
   * share these views.
   */
  @NonNull
  public final TextView firstWeightLabel;

  @NonNull
  public final TextView firstWeightPrice;

  /**
   * The ids behind the second-weight fields are spelled tv_sencond_weight_label and
   * tv_sencond_weight_price, so a resource search for second_weight will miss them.
   */
  @NonNull
  public final TextView secondWeightLabel;

  @NonNull
  public final TextView secondWeightPrice;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView totalPriceLabel;

  /**
   * Private, so bind is its only caller. With eleven TextView parameters in a row, the argument
   * order in bind alone keeps each field on its intended view.
   */
  private FragmentZalvaLixFeedDetailBinding(@NonNull ConstraintLayout rootLayout,
                                              @NonNull TextView couponUseInfoText,
                                              @NonNull TextView couponUseLabel,
                                              @NonNull TextView extraFeeText,
                                              @NonNull TextView extraFeeLabel,
                                              @NonNull TextView firstWeightLabel,
                                              @NonNull TextView firstWeightPrice,
                                              @NonNull TextView secondWeightLabel,
                                              @NonNull TextView secondWeightPrice,
                                              @NonNull TextView tipsText,
                                              @NonNull TextView totalPriceText,
                                              @NonNull TextView totalPriceLabel) {
    this.rootLayout = rootLayout;
    this.couponUseInfoText = couponUseInfoText;
    this.couponUseLabel = couponUseLabel;
    this.extraFeeText = extraFeeText;
    this.extraFeeLabel = extraFeeLabel;
    this.firstWeightLabel = firstWeightLabel;
    this.firstWeightPrice = firstWeightPrice;
    this.secondWeightLabel = secondWeightLabel;
    this.secondWeightPrice = secondWeightPrice;
    this.tipsText = tipsText;
    this.totalPriceText = totalPriceText;
    this.totalPriceLabel = totalPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentZalvaLixFeedDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZalvaLixFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. A true attachToParent then adds the root to parent,
    // which must be non-null, before bind runs, so a failing bind leaves the view attached.
    View root = inflater.inflate(R.layout.fragment_global_sent_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZalvaLixFeedDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block with id still set to the failed lookup, and later
    // ids are not searched.
    missingId: {
      id = R.id.tv_coupon_use_info;
      TextView couponUseInfoText = ViewBindings.findChildViewById(rootView, id);
      if (couponUseInfoText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_label;
      TextView couponUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee;
      TextView extraFeeText = ViewBindings.findChildViewById(rootView, id);
      if (extraFeeText == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee_label;
      TextView extraFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraFeeLabel == null) {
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

      id = R.id.tv_sencond_weight_label;
      TextView secondWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_sencond_weight_price;
      TextView secondWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // tv_total_price is looked up before tv_total_price_label. If both are missing, only
      // tv_total_price appears in the exception.
      id = R.id.tv_total_price;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_total_price_label;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new FragmentZalvaLixFeedDetailBinding((ConstraintLayout) rootView,
          couponUseInfoText, couponUseLabel, extraFeeText, extraFeeLabel, firstWeightLabel,
          firstWeightPrice, secondWeightLabel, secondWeightPrice, tipsText, totalPriceText,
          totalPriceLabel);
    }
    // For example, a missing tv_tips leaves id at R.id.tv_tips, and the message ends with a name
    // of the form package:id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
