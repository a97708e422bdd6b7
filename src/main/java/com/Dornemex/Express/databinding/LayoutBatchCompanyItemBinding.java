/*
 * Binds layout_batch_company_item, a ConstraintLayout root holding two LinearLayoutCompat groups
 * and four text views. inflate creates the view tree and passes it to bind. bind first takes the
 * root as rootContainer, then resolves six children in a fixed order. The first child that is not
 * found stops binding with a NullPointerException naming its resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutBatchCompanyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the same object as root, because bind casts rootView once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Bound from the id linearLayoutCompat3. The field name and the id differ, so search the layout
   * by that id, not by the field name.
   */
  @NonNull
  public final LinearLayoutCompat firstLayout;

  /**
   * Bound from the id linearLayoutCompat4.
   */
  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvTips;

  private LayoutBatchCompanyItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayoutCompat firstLayout,
      @NonNull LinearLayoutCompat secondLayout, @NonNull TextView tvCompanyName,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvTips) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.tvCompanyName = tvCompanyName;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBatchCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatchCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The view is added to parent by addView
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_batch_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatchCompanyItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups run in the order linearLayoutCompat3, linearLayoutCompat4, tv_company_name,
      // tv_discount_price, tv_origin_price, tv_tips, and only the first missing one is reported.
      // For example, if tv_discount_price and tv_tips are both absent, id holds
      // R.id.tv_discount_price at the break.
      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so every field of the binding
      // is set.
      return new LayoutBatchCompanyItemBinding((ConstraintLayout) rootView, rootContainer,
          firstLayout, secondLayout, tvCompanyName, tvDiscountPrice, tvOriginPrice, tvTips);
    }
    // getResourceName turns the stored id into the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
