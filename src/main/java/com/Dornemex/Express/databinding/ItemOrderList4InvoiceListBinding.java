/*
 * Binds the six child views of the item_order_list_4_invoice_list row: one CheckBox and five
 * TextViews, under a ConstraintLayout root. Callers inflate the row through either inflate method,
 * both of which route into bind, or call bind on an existing root. bind resolves the children in
 * declaration order and stops at the first one it cannot find. It then throws with that view's
 * resource name, so a returned holder always has every field set. The root is cast to
 * ConstraintLayout without a check.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemOrderList4InvoiceListBinding implements ViewBinding {
  /**
   * The row's root. It is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only interactive child bound here. Its checked state is kept by the CheckBox itself, not
   * by this holder.
   */
  @NonNull
  public final CheckBox moduleOrder4invoiceCb;

  @NonNull
  public final TextView moduleOrder4invoiceExpCom;

  @NonNull
  public final TextView moduleOrder4invoicePrice;

  @NonNull
  public final TextView moduleOrder4invoiceReceive;

  @NonNull
  public final TextView moduleOrder4invoiceSend;

  @NonNull
  public final TextView moduleOrder4invoiceTime;

  private ItemOrderList4InvoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox moduleOrder4invoiceCb, @NonNull TextView moduleOrder4invoiceExpCom,
      @NonNull TextView moduleOrder4invoicePrice, @NonNull TextView moduleOrder4invoiceReceive,
      @NonNull TextView moduleOrder4invoiceSend, @NonNull TextView moduleOrder4invoiceTime) {
    this.rootView = rootView;
    this.moduleOrder4invoiceCb = moduleOrder4invoiceCb;
    this.moduleOrder4invoiceExpCom = moduleOrder4invoiceExpCom;
    this.moduleOrder4invoicePrice = moduleOrder4invoicePrice;
    this.moduleOrder4invoiceReceive = moduleOrder4invoiceReceive;
    this.moduleOrder4invoiceSend = moduleOrder4invoiceSend;
    this.moduleOrder4invoiceTime = moduleOrder4invoiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderList4InvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false. The caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderList4InvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters. When
    // attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_order_list_4_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderList4InvoiceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to that view's ID for the
    // exception below. The first absent view in this order wins; for example, if both the CheckBox
    // and the price view are missing, the CheckBox's ID is reported.
    missingId: {
      id = R.id.module_order4invoice_cb;
      CheckBox moduleOrder4invoiceCb = ViewBindings.findChildViewById(rootView, id);
      if (moduleOrder4invoiceCb == null) {
        break missingId;
      }

      id = R.id.module_order4invoice_exp_com;
      TextView moduleOrder4invoiceExpCom = ViewBindings.findChildViewById(rootView, id);
      if (moduleOrder4invoiceExpCom == null) {
        break missingId;
      }

      id = R.id.module_order4invoice_price;
      TextView moduleOrder4invoicePrice = ViewBindings.findChildViewById(rootView, id);
      if (moduleOrder4invoicePrice == null) {
        break missingId;
      }

      id = R.id.module_order4invoice_receive;
      TextView moduleOrder4invoiceReceive = ViewBindings.findChildViewById(rootView, id);
      if (moduleOrder4invoiceReceive == null) {
        break missingId;
      }

      id = R.id.module_order4invoice_send;
      TextView moduleOrder4invoiceSend = ViewBindings.findChildViewById(rootView, id);
      if (moduleOrder4invoiceSend == null) {
        break missingId;
      }

      id = R.id.module_order4invoice_time;
      TextView moduleOrder4invoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleOrder4invoiceTime == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemOrderList4InvoiceListBinding((ConstraintLayout) rootView, moduleOrder4invoiceCb,
          moduleOrder4invoiceExpCom, moduleOrder4invoicePrice, moduleOrder4invoiceReceive,
          moduleOrder4invoiceSend, moduleOrder4invoiceTime);
    }
    // Resolves the failing ID to its resource entry name, so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
