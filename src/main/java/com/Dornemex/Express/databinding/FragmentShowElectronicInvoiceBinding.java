/*
 * Binds the invoice view layout R.layout.fragment_show_electronic_invoice. inflate creates the
 * tree and passes it to bind, which looks up the hint text view and then the PhotoView. bind
 * returns a binding that holds both views along with the root, or throws naming the first id that
 * was not found.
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
import com.github.chrisbanes.photoview.PhotoView;

// 电子发票展示布局的视图绑定，根布局为ConstraintLayout，发票图片显示为PhotoView
public final class FragmentShowElectronicInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView saveHintText;
  
  @NonNull
  public final PhotoView invoicePhoto;

  /**
   * moduleInvoceLongpress2save is stored in saveHintText and pvInvoicePic in invoicePhoto, so the
   * field names do not follow the ids.
   */
  private FragmentShowElectronicInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleInvoceLongpress2save, @NonNull PhotoView pvInvoicePic) {
    this.root = rootView;
    this.saveHintText = moduleInvoceLongpress2save;
    this.invoicePhoto = pvInvoicePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShowElectronicInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowElectronicInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, addView does it and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_show_electronic_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowElectronicInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break reports exactly that one; a missing
    // module_invoce_longpress_2save stops before pv_invoice_pic is checked.
    missingId: {
      id = R.id.module_invoce_longpress_2save;
      TextView moduleInvoceLongpress2save = ViewBindings.findChildViewById(rootView, id);
      if (moduleInvoceLongpress2save == null) {
        break missingId;
      }

      id = R.id.pv_invoice_pic;
      PhotoView pvInvoicePic = ViewBindings.findChildViewById(rootView, id);
      if (pvInvoicePic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentShowElectronicInvoiceBinding((ConstraintLayout) rootView,
          moduleInvoceLongpress2save, pvInvoicePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
