/*
 * Binds the fragment_good_order_info layout to typed fields: a RelativeLayout root, one ImageView,
 * one nested RelativeLayout and ten TextViews. Callers either use one of the two inflate methods,
 * which both end in bind, or call bind directly on a view that is already inflated. bind resolves
 * every child by id in a fixed order and builds the instance only after all twelve are found, so
 * each public field is set once and is non-null for the life of the object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Instances come only from bind, since the constructor is private and is called nowhere else.
 */
public final class FragmentGoodOrderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final RelativeLayout rlRedeem;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvGoodCredits;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvRedeemCode;

  @NonNull
  public final TextView tvRedeemCopy;

  @NonNull
  public final TextView tvRedeemTitle;

  @NonNull
  public final TextView tvUseGood;

  @NonNull
  public final TextView tvUseIntroduce;

  /**
   * Only stores the references; every null check has already happened in bind before this runs.
   */
  private FragmentGoodOrderInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGood,
      @NonNull RelativeLayout rlRedeem, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvGoodCredits, @NonNull TextView tvGoodName, @NonNull TextView tvRedeemCode,
      @NonNull TextView tvRedeemCopy, @NonNull TextView tvRedeemTitle, @NonNull TextView tvUseGood,
      @NonNull TextView tvUseIntroduce) {
    this.rootView = rootView;
    this.ivGood = ivGood;
    this.rlRedeem = rlRedeem;
    this.tvCreateTime = tvCreateTime;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvGoodCredits = tvGoodCredits;
    this.tvGoodName = tvGoodName;
    this.tvRedeemCode = tvRedeemCode;
    this.tvRedeemCopy = tvRedeemCopy;
    this.tvRedeemTitle = tvRedeemTitle;
    this.tvUseGood = tvUseGood;
    this.tvUseIntroduce = tvUseIntroduce;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching, if asked for, is done by the explicit addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_good_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodOrderInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and reaches the error
    // path, with id still holding the id that was not found.
    missingId: {
      id = R.id.iv_good;
      // findChildViewById returns null rather than throwing when the id is absent under rootView.
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.rl_redeem;
      RelativeLayout rlRedeem = ViewBindings.findChildViewById(rootView, id);
      if (rlRedeem == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_good_credits;
      TextView tvGoodCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCredits == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_redeem_code;
      TextView tvRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCode == null) {
        break missingId;
      }

      id = R.id.tv_redeem_copy;
      TextView tvRedeemCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCopy == null) {
        break missingId;
      }

      id = R.id.tv_redeem_title;
      TextView tvRedeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_good;
      TextView tvUseGood = ViewBindings.findChildViewById(rootView, id);
      if (tvUseGood == null) {
        break missingId;
      }

      id = R.id.tv_use_introduce;
      TextView tvUseIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvUseIntroduce == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a view of another type throws
      // ClassCastException here.
      return new FragmentGoodOrderInfoBinding((RelativeLayout) rootView, ivGood, rlRedeem,
          tvCreateTime, tvDescription, tvDescriptionTitle, tvGoodCredits, tvGoodName, tvRedeemCode,
          tvRedeemCopy, tvRedeemTitle, tvUseGood, tvUseIntroduce);
    }
    // Example: if every view up to tv_good_name is found but tv_redeem_code is not, id still holds
    // R.id.tv_redeem_code. getResourceName turns it into its full package:type/entry name, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
