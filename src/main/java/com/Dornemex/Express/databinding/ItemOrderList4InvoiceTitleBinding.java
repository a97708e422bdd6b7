/*
 * Binds the single title TextView of the item_order_list_4_invoice_title layout, with a
 * ConstraintLayout root. Both inflate methods end in bind, which looks the title up and throws
 * NullPointerException with its resource name if it is absent.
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

public final class ItemOrderList4InvoiceTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemOrderList4InvoiceTitle;

  private ItemOrderList4InvoiceTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemOrderList4InvoiceTitle) {
    this.rootView = rootView;
    this.itemOrderList4InvoiceTitle = itemOrderList4InvoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderList4InvoiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderList4InvoiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_list_4_invoice_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderList4InvoiceTitleBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labeled block used by the multi-view
    // holders. The failure path and message are the same.
    int id = R.id.item_order_list_4_invoice_title;
    TextView itemOrderList4InvoiceTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemOrderList4InvoiceTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without checking, so a root other than a ConstraintLayout throws
    // ClassCastException here.
    return new ItemOrderList4InvoiceTitleBinding((ConstraintLayout) rootView,
        itemOrderList4InvoiceTitle);
  }
}
