/*
 * Binds the views of the dilaog_new_get_coupon layout to typed, final fields. The inflate
 * overloads create the tree and pass the root to bind. bind resolves eight child ids one after
 * another and constructs the object only when all are found; otherwise it throws a
 * NullPointerException carrying the name of the first absent id. The root is cast to
 * ConstraintLayout, so the layout must keep that root element.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DilaogNewGetCouponBinding implements ViewBinding {
  /**
   * Root handed to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivPackage1;

  @NonNull
  public final ImageView ivPackage2;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager, so the caller must
   * supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rvListGetCoupon;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any widget class under view_background satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewBackground;

  private DilaogNewGetCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivPackage1,
      @NonNull ImageView ivPackage2, @NonNull RecyclerView rvListGetCoupon,
      @NonNull TextView tvGetCoupon, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivPackage1 = ivPackage1;
    this.ivPackage2 = ivPackage2;
    this.rvListGetCoupon = rvListGetCoupon;
    this.tvGetCoupon = tvGetCoupon;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilaogNewGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilaogNewGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-derived layout params
    // while keeping the returned view the root itself; attaching, if asked, happens separately
    // through addView.
    View root = inflater.inflate(R.layout.dilaog_new_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilaogNewGetCouponBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names: with both iv_close_dialog
      // and tv_title absent, only iv_close_dialog is reported.
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_package_1;
      ImageView ivPackage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage1 == null) {
        break missingId;
      }

      id = R.id.iv_package_2;
      ImageView ivPackage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage2 == null) {
        break missingId;
      }

      id = R.id.rv_list_get_coupon;
      RecyclerView rvListGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvListGetCoupon == null) {
        break missingId;
      }

      id = R.id.tv_get_coupon;
      TextView tvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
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

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, which makes every constructor
      // argument non-null.
      return new DilaogNewGetCouponBinding((ConstraintLayout) rootView, ivCloseDialog, ivPackage1,
          ivPackage2, rvListGetCoupon, tvGetCoupon, tvTips, tvTitle, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
