/*
 * Binds the fragment_electronic_invoice_detail layout, rooted in a FlexibleScrollView, to seven
 * required child views: one FragmentSettingItem and six MakeInvoiceItem rows. Both inflate
 * overloads end in bind, which resolves the ids in a fixed order. It either constructs the holder
 * with all seven or throws a NullPointerException naming the first id not found. Because the six
 * item fields share one type, the pairing of ids to fields in bind is what keeps them apart.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.custom.MakeInvoiceItem;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class FragmentElectronicInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final FlexibleScrollView rootView;

  @NonNull
  public final FragmentSettingItem invoiceStateItem;

  @NonNull
  public final MakeInvoiceItem invoiceContentItem;

  @NonNull
  public final MakeInvoiceItem invoiceHeadItem;

  @NonNull
  public final MakeInvoiceItem invoiceMoneyItem;

  @NonNull
  public final MakeInvoiceItem invoiceRemarkItem;

  @NonNull
  public final MakeInvoiceItem invoiceResendEmailItem;

  @NonNull
  public final MakeInvoiceItem invoiceTypeItem;

  /**
   * Private, so instances exist only through bind. The argument order must match the assignments
   * below: the six MakeInvoiceItem parameters are interchangeable to the compiler, so reordering
   * them would silently swap rows rather than fail.
   */
  private FragmentElectronicInvoiceDetailBinding(@NonNull FlexibleScrollView rootView,
      @NonNull FragmentSettingItem invoiceStateItem,
      @NonNull MakeInvoiceItem invoiceContentItem, @NonNull MakeInvoiceItem invoiceHeadItem,
      @NonNull MakeInvoiceItem invoiceMoneyItem, @NonNull MakeInvoiceItem invoiceRemarkItem,
      @NonNull MakeInvoiceItem invoiceResendEmailItem, @NonNull MakeInvoiceItem invoiceTypeItem) {
    this.rootView = rootView;
    this.invoiceStateItem = invoiceStateItem;
    this.invoiceContentItem = invoiceContentItem;
    this.invoiceHeadItem = invoiceHeadItem;
    this.invoiceMoneyItem = invoiceMoneyItem;
    this.invoiceRemarkItem = invoiceRemarkItem;
    this.invoiceResendEmailItem = invoiceResendEmailItem;
    this.invoiceTypeItem = invoiceTypeItem;
  }

  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectronicInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectronicInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // addView does any attaching, so bind receives the same bare root either way.
    View root = inflater.inflate(R.layout.fragment_electronic_invoice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectronicInvoiceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById is generic, so the type of the variable it is assigned to sets the
      // expected class. A view of another type at this id would fail with ClassCastException here
      // rather than with the missing-view error.
      id = R.id.module_invoice_fsi_state;
      FragmentSettingItem invoiceStateItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceStateItem == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_content;
      MakeInvoiceItem invoiceContentItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContentItem == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_head;
      MakeInvoiceItem invoiceHeadItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHeadItem == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_money;
      MakeInvoiceItem invoiceMoneyItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMoneyItem == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_remark;
      MakeInvoiceItem invoiceRemarkItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceRemarkItem == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_resend_email;
      MakeInvoiceItem invoiceResendEmailItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceResendEmailItem == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_type;
      MakeInvoiceItem invoiceTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTypeItem == null) {
        break missingId;
      }

      // Constructed only after all seven lookups succeed. The FlexibleScrollView cast is the last
      // check, so a wrong root type is detected only once every child exists.
      return new FragmentElectronicInvoiceDetailBinding((FlexibleScrollView) rootView,
          invoiceStateItem, invoiceContentItem, invoiceHeadItem, invoiceMoneyItem,
          invoiceRemarkItem, invoiceResendEmailItem, invoiceTypeItem);
    }
    // For example, if module_invoice_mii_invoice_money is absent, the three earlier lookups have
    // succeeded and id stops at that value. Later ids such as module_invoice_mii_type are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
