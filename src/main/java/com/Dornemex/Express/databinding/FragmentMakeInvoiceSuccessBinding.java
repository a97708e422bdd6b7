/*
 * Binds the invoice-success layout. `inflate` builds `R.layout.fragment_make_invoice_success`, and
 * `bind` resolves an image and three text views beneath a `ConstraintLayout` root. Any missing id
 * aborts the bind with a `NullPointerException` naming that id, so callers never get a binding
 * with null fields.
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

public final class FragmentMakeInvoiceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Keeps the name of its id `R.id.imageView` unchanged, while the three text fields drop the
   * `module_invoice_` prefix of theirs.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView showDetail;

  @NonNull
  public final TextView showInvoiceHistory;

  @NonNull
  public final TextView invoiceSuccess;

  private FragmentMakeInvoiceSuccessBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageView, @NonNull TextView showDetail,
      @NonNull TextView showInvoiceHistory, @NonNull TextView invoiceSuccess) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.showDetail = showDetail;
    this.showInvoiceHistory = showInvoiceHistory;
    this.invoiceSuccess = invoiceSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMakeInvoiceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container-supplied layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeInvoiceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a true `attachToParent` is honoured by the `addView` call below
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_make_invoice_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeInvoiceSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error message then names.
    int id;
    missingId: {
      // The ids are checked in field order, so the image is reported first if it is missing
      // together with any text view.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.module_invoice_show_detail;
      TextView showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.module_invoice_show_invoice_history;
      TextView showInvoiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (showInvoiceHistory == null) {
        break missingId;
      }

      id = R.id.module_invoice_success;
      TextView invoiceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSuccess == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` when the root is not a `ConstraintLayout`, even if
      // all four children exist.
      return new FragmentMakeInvoiceSuccessBinding((ConstraintLayout) rootView, imageView,
          showDetail, showInvoiceHistory, invoiceSuccess);
    }
    // For example, a layout lacking only `module_invoice_success` passes three lookups and fails
    // here with a name ending in id/module_invoice_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
