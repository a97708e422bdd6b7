/*
 * Wraps an inflated item_batch_pay layout whose root is a LinearLayout, exposing one TextView
 * child and one plain View child. The inflate overloads create the tree and pass it to bind. bind
 * checks the two children in order and throws a NullPointerException naming the first one absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemBatchPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price2Pay;

  /**
   * Typed as plain View, so whatever widget the layout uses under view_divider_line is accepted,
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View dividerLine;

  private ItemBatchPayBinding(@NonNull LinearLayout rootView, @NonNull TextView price2Pay,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.price2Pay = price2Pay;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params and never attaches; attaching happens
    // below on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_batch_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchPayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so if both ids are missing the message names tv_order_price_2_pay.
      id = R.id.tv_order_price_2_pay;
      TextView price2Pay = ViewBindings.findChildViewById(rootView, id);
      if (price2Pay == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown after both lookups succeed.
      return new ItemBatchPayBinding((LinearLayout) rootView, price2Pay, dividerLine);
    }
    // Reached only through a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
