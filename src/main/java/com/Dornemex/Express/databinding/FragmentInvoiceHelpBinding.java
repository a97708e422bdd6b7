/*
 * Binds the fragment_invoice_help layout, a FlexibleScrollView root with two TextViews, to typed
 * fields. Both inflate overloads end in bind, which finds module_invoice_tv_invoice_rules first
 * and module_invoice_tv_normal_problems second. It returns a binding only when both exist;
 * otherwise it throws, naming the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class FragmentInvoiceHelpBinding implements ViewBinding {
  @NonNull
  private final FlexibleScrollView rootView;

  @NonNull
  public final TextView moduleInvoiceTvInvoiceRules;

  @NonNull
  public final TextView moduleInvoiceTvNormalProblems;

  private FragmentInvoiceHelpBinding(@NonNull FlexibleScrollView rootView,
      @NonNull TextView moduleInvoiceTvInvoiceRules,
      @NonNull TextView moduleInvoiceTvNormalProblems) {
    this.rootView = rootView;
    this.moduleInvoiceTvInvoiceRules = moduleInvoiceTvInvoiceRules;
    this.moduleInvoiceTvNormalProblems = moduleInvoiceTvNormalProblems;
  }

  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches manually, so the parent only lends layout params
    // unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.fragment_invoice_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_invoice_tv_invoice_rules;
      // A view with this id that is not a TextView throws ClassCastException here instead of being
      // reported as missing.
      TextView moduleInvoiceTvInvoiceRules = ViewBindings.findChildViewById(rootView, id);
      if (moduleInvoiceTvInvoiceRules == null) {
        break missingId;
      }

      id = R.id.module_invoice_tv_normal_problems;
      TextView moduleInvoiceTvNormalProblems = ViewBindings.findChildViewById(rootView, id);
      if (moduleInvoiceTvNormalProblems == null) {
        break missingId;
      }

      return new FragmentInvoiceHelpBinding((FlexibleScrollView) rootView,
          moduleInvoiceTvInvoiceRules, moduleInvoiceTvNormalProblems);
    }
    // If the first view is missing, id is still R.id.module_invoice_tv_invoice_rules and the
    // second lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
