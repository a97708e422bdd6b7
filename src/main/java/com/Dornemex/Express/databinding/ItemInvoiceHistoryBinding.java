/*
 * Inflates or wraps the item_invoice_history layout and exposes a next arrow ImageView and two
 * TextViews for the invoice title and creation time under a ConstraintLayout root. Inflation
 * always routes through bind, which resolves the three children in a fixed order and fails on the
 * first one missing, so a holder is only ever built with all fields non-null.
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

public final class ItemInvoiceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvInvoiceCreateTime;

  @NonNull
  public final TextView tvInvoiceTitle;

  private ItemInvoiceHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView tvInvoiceCreateTime, @NonNull TextView tvInvoiceTitle) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvInvoiceCreateTime = tvInvoiceCreateTime;
    this.tvInvoiceTitle = tvInvoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent only supplies layout params, and
    // addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invoice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching; if, say, the create-time view is absent, the
    // break leaves id at its id and the title lookup is never reached.
    missingId: {
      id = R.id.module_invoice_history_iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.module_invoice_history_tv_invoice_create_time;
      TextView tvInvoiceCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceCreateTime == null) {
        break missingId;
      }

      id = R.id.module_invoice_history_tv_invoice_title;
      TextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ItemInvoiceHistoryBinding((ConstraintLayout) rootView, ivNext, tvInvoiceCreateTime,
          tvInvoiceTitle);
    }
    // Reached only through a break, so id always names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
