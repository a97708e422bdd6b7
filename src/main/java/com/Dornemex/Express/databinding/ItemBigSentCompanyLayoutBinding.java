/*
 * Binds the views of layout item_big_sent_company_layout to typed final fields, so callers reach
 * each child without looking it up again. inflate creates the layout and hands its root to bind.
 * Code that already holds an inflated root calls bind directly. bind resolves each child id in a
 * fixed order. It either builds the binding from all of them or throws for the first id it cannot
 * find. The root ConstraintLayout is exposed both through getRoot and as the container field.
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

/**
 * Every field is final and set only by the private constructor, so a binding stays tied to one
 * root; a new root needs a new call to bind.
 */
public final class ItemBigSentCompanyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child id.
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
  public final TextView tvOverWeightPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceHint;

  @NonNull
  public final TextView tvWeightTips;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewNotSupport;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemBigSentCompanyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull KdCircleImageView ivCompany,
      @NonNull ImageView ivSelected, @NonNull LinearLayoutCompat linearLayoutCompat5,
      @NonNull LinearLayoutCompat llTop, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvOverWeightPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceHint, @NonNull TextView tvWeightTips,
      @NonNull View viewNotSupport) {
    this.rootView = rootView;
    this.container = container;
    this.ivCompany = ivCompany;
    this.ivSelected = ivSelected;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.llTop = llTop;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvOverWeightPrice = tvOverWeightPrice;
    this.tvPrice = tvPrice;
    this.tvPriceHint = tvPriceHint;
    this.tvWeightTips = tvWeightTips;
    this.viewNotSupport = viewNotSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params from a parent until it is
   * added to one.
   */
  @NonNull
  public static ItemBigSentCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigSentCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root; a non-null parent is
    // still used to build layout params for that root.
    View root = inflater.inflate(R.layout.item_big_sent_company_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigSentCompanyLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Any break leaves this block, skips the return and falls through to the throw below.
    missingId: {
      // This cast runs before any id check, so a root that is not a ConstraintLayout fails with
      // ClassCastException first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_company;
      // findChildViewById is generic, so the cast to KdCircleImageView happens at this assignment;
      // a view of another class under this id raises ClassCastException rather than the
      // missing-view exception.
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

      id = R.id.tv_over_weight_price;
      TextView tvOverWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWeightPrice == null) {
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

      return new ItemBigSentCompanyLayoutBinding((ConstraintLayout) rootView, container, ivCompany,
          ivSelected, linearLayoutCompat5, llTop, tvLabel, tvName, tvOriginPrice, tvOverWeightPrice,
          tvPrice, tvPriceHint, tvWeightTips, viewNotSupport);
    }
    // Example: if iv_company and the following ids up to tv_name are found but tv_origin_price is
    // absent, id still equals R.id.tv_origin_price here. getResourceName then turns that id into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
