/*
 * Binds the item_other_order_adapter layout's five required child views, plus its LinearLayout
 * root, to final fields. Both inflate overloads end in bind. bind looks up each child by id and
 * builds the binding only when every lookup succeeds. The first missing view stops bind with an
 * exception naming that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemOtherOrderAdapterBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to LinearLayout at construction, so any
   * other root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOtherOrderLogo;

  @NonNull
  public final RelativeLayout rlItemOtherOrder;

  @NonNull
  public final TextView tvAccountName;

  private ItemOtherOrderAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull View itemDivider, @NonNull ImageView ivNext, @NonNull ImageView ivOtherOrderLogo,
      @NonNull RelativeLayout rlItemOtherOrder, @NonNull TextView tvAccountName) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.ivNext = ivNext;
    this.ivOtherOrderLogo = ivOtherOrderLogo;
    this.rlItemOtherOrder = rlItemOtherOrder;
    this.tvAccountName = tvAccountName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive the root's layout params from.
   */
  @NonNull
  public static ItemOtherOrderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherOrderAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the inflated root instead of parent.
    View root = inflater.inflate(R.layout.item_other_order_adapter, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherOrderAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in this fixed order. If iv_next is absent, id is left at R.id.iv_next and the
    // three later views are never checked.
    missingId: {
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_other_order_logo;
      ImageView ivOtherOrderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherOrderLogo == null) {
        break missingId;
      }

      id = R.id.rl_item_other_order;
      RelativeLayout rlItemOtherOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlItemOtherOrder == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      return new ItemOtherOrderAdapterBinding((LinearLayout) rootView, itemDivider, ivNext,
          ivOtherOrderLogo, rlItemOtherOrder, tvAccountName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
