/*
 * Holds typed references to the views of the item_normal_sent_company_layout layout so callers
 * reach them without repeated id lookups. An instance comes only from bind, either called directly
 * on an inflated root or reached through inflate. bind resolves every child view by id and calls
 * the private constructor only when all of them are found, otherwise it throws. As a result every
 * public field is assigned once and is never null. getRoot hands back the same view that bind
 * received.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemNormalSentCompanyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, published under the root's own id. bind fills it by
   * casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final KdCircleImageView ivCompany;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat5;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceHint;

  @NonNull
  public final TextView tvWeightTips;

  @NonNull
  public final View viewNotSupport;

  /**
   * The constructor is private, so bind is the only caller. It just stores views that bind has
   * already checked.
   */
  private ItemNormalSentCompanyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull KdCircleImageView ivCompany,
      @NonNull ImageView ivSelected, @NonNull LinearLayoutCompat linearLayoutCompat5,
      @NonNull LinearLayoutCompat llTop, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceHint,
      @NonNull TextView tvWeightTips, @NonNull View viewNotSupport) {
    this.rootView = rootView;
    this.container = container;
    this.ivCompany = ivCompany;
    this.ivSelected = ivSelected;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.llTop = llTop;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPriceHint = tvPriceHint;
    this.tvWeightTips = tvWeightTips;
    this.viewNotSupport = viewNotSupport;
  }

  @NonNull
  public static ItemNormalSentCompanyLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // A miss in any of the eleven lookups breaks out of this block to the throw below. Reaching
    // the return means every lookup succeeded.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_company;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking.
      KdCircleImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat5;
      LinearLayoutCompat linearLayoutCompat5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat5 == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_weight_tips;
      TextView tvWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTips == null) {
        break missingId;
      }

      id = R.id.view_not_support;
      View viewNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (viewNotSupport == null) {
        break missingId;
      }

      return new ItemNormalSentCompanyLayoutBinding((ConstraintLayout) rootView, container,
          ivCompany, ivSelected, linearLayoutCompat5, llTop, tvLabel, tvName, tvOriginPrice,
          tvPrice, tvPriceHint, tvWeightTips, viewNotSupport);
    }
    // This is reached only via a break. getResourceName turns the numeric id into
    // package:type/entry text, so a missing tv_price gives a message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNormalSentCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes produce no LayoutParams. Use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalSentCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root, which bind needs. With
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.item_normal_sent_company_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
