/*
 * Binds the header_of_purchase_cardpackage layout: one image view and three text views under a
 * ConstraintLayout root. The inflate overloads create the root, optionally add it to a parent, and
 * pass it to bind, which can also be called directly on an inflated root. bind checks the four ids
 * in a fixed order and calls the private constructor only when all are found. If any is absent, no
 * binding is created; a NullPointerException names the first missing id.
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

public final class HeaderOfPurchaseCardpackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardPackage;

  @NonNull
  public final TextView tvCardPackageTitle;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvUseTutorials;

  private HeaderOfPurchaseCardpackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCardPackage, @NonNull TextView tvCardPackageTitle,
      @NonNull TextView tvMyCoupon, @NonNull TextView tvUseTutorials) {
    this.rootView = rootView;
    this.ivCardPackage = ivCardPackage;
    this.tvCardPackageTitle = tvCardPackageTitle;
    this.tvMyCoupon = tvMyCoupon;
    this.tvUseTutorials = tvUseTutorials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOfPurchaseCardpackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOfPurchaseCardpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, which bind needs; the parent
    // only resolves layout parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_of_purchase_cardpackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOfPurchaseCardpackageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still holding that lookup's value. For example, if
    // tv_my_coupon and tv_use_tutorials are both absent, the break fires at tv_my_coupon and the
    // message names it.
    missingId: {
      id = R.id.iv_card_package;
      ImageView ivCardPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPackage == null) {
        break missingId;
      }

      id = R.id.tv_card_package_title;
      TextView tvCardPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_use_tutorials;
      TextView tvUseTutorials = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTutorials == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HeaderOfPurchaseCardpackageBinding((ConstraintLayout) rootView, ivCardPackage,
          tvCardPackageTitle, tvMyCoupon, tvUseTutorials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
