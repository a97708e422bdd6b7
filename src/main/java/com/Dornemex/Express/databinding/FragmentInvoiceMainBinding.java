/*
 * Binds the fragment_invoice_main layout, a LinearLayout root holding three FragmentSettingItem
 * children, to typed fields. The inflate overloads inflate without attaching, optionally add the
 * root to the parent, and then call bind; bind can also be used directly on an existing root.
 * Lookups run in declaration order, and the constructor is reached only when all three succeed, so
 * the public fields are never null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class FragmentInvoiceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentSettingItem fsiInvoiceHelp;

  @NonNull
  public final FragmentSettingItem fsiInvoiceHistory;

  @NonNull
  public final FragmentSettingItem fsiSendExpressInvoice;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentInvoiceMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentSettingItem fsiInvoiceHelp, @NonNull FragmentSettingItem fsiInvoiceHistory,
      @NonNull FragmentSettingItem fsiSendExpressInvoice) {
    this.rootView = rootView;
    this.fsiInvoiceHelp = fsiInvoiceHelp;
    this.fsiInvoiceHistory = fsiInvoiceHistory;
    this.fsiSendExpressInvoice = fsiSendExpressInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since nothing here checks the
    // parent for null.
    View root = inflater.inflate(R.layout.fragment_invoice_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fsi_invoice_help;
      // The FragmentSettingItem type is enforced by the assignment cast, so a different view type
      // under this id fails with ClassCastException.
      FragmentSettingItem fsiInvoiceHelp = ViewBindings.findChildViewById(rootView, id);
      if (fsiInvoiceHelp == null) {
        break missingId;
      }

      id = R.id.fsi_invoice_history;
      FragmentSettingItem fsiInvoiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (fsiInvoiceHistory == null) {
        break missingId;
      }

      id = R.id.fsi_send_express_invoice;
      FragmentSettingItem fsiSendExpressInvoice = ViewBindings.findChildViewById(rootView, id);
      if (fsiSendExpressInvoice == null) {
        break missingId;
      }

      return new FragmentInvoiceMainBinding((LinearLayout) rootView, fsiInvoiceHelp,
          fsiInvoiceHistory, fsiSendExpressInvoice);
    }
    // For instance, with fsi_invoice_help and fsi_invoice_history present but
    // fsi_send_express_invoice absent, id holds R.id.fsi_send_express_invoice and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
