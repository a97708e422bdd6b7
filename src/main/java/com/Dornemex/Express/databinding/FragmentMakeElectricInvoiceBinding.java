/*
 * Binds the electronic-invoice form layout. `inflate` builds
 * `R.layout.fragment_make_electric_invoice` and passes the root to `bind`, which resolves eleven
 * child views: a title text, six `MakeInvoiceItem` rows, a submit text, and a radio group with two
 * radio buttons. These are kept in public final fields for callers to read and wire up. `bind`
 * checks the ids one after another and stops at the first absent one, and the final cast requires
 * a `FlexibleScrollView` root. Every field is final and set only through the private constructor,
 * so a binding exists only once every view has been found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.MakeInvoiceItem;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class FragmentMakeElectricInvoiceBinding implements ViewBinding {
  /**
   * Held privately and handed out through `getRoot`, typed as the `FlexibleScrollView` the
   * layout's root must be.
   */
  @NonNull
  private final FlexibleScrollView rootLayout;

  @NonNull
  public final TextView invoiceItemType;

  @NonNull
  public final MakeInvoiceItem invoiceContent;

  @NonNull
  public final MakeInvoiceItem invoiceHead;

  @NonNull
  public final MakeInvoiceItem invoiceMoney;

  @NonNull
  public final MakeInvoiceItem invoiceRemark;

  @NonNull
  public final MakeInvoiceItem invoiceResendEmail;

  @NonNull
  public final MakeInvoiceItem invoiceTaxNumber;

  @NonNull
  public final TextView invoiceSubmit;

  @NonNull
  public final RadioButton rbEnterprise;

  @NonNull
  public final RadioButton rbPersonal;

  /**
   * The group and its two buttons are looked up independently anywhere under the root, so the
   * binding does not itself check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgInvoiceItemType;

  private FragmentMakeElectricInvoiceBinding(@NonNull FlexibleScrollView rootLayout,
      @NonNull TextView invoiceItemType, @NonNull MakeInvoiceItem invoiceContent,
      @NonNull MakeInvoiceItem invoiceHead, @NonNull MakeInvoiceItem invoiceMoney,
      @NonNull MakeInvoiceItem invoiceRemark, @NonNull MakeInvoiceItem invoiceResendEmail,
      @NonNull MakeInvoiceItem invoiceTaxNumber, @NonNull TextView invoiceSubmit,
      @NonNull RadioButton rbEnterprise, @NonNull RadioButton rbPersonal,
      @NonNull RadioGroup rgInvoiceItemType) {
    this.rootLayout = rootLayout;
    this.invoiceItemType = invoiceItemType;
    this.invoiceContent = invoiceContent;
    this.invoiceHead = invoiceHead;
    this.invoiceMoney = invoiceMoney;
    this.invoiceRemark = invoiceRemark;
    this.invoiceResendEmail = invoiceResendEmail;
    this.invoiceTaxNumber = invoiceTaxNumber;
    this.invoiceSubmit = invoiceSubmit;
    this.rbEnterprise = rbEnterprise;
    this.rbPersonal = rbPersonal;
    this.rgInvoiceItemType = rgInvoiceItemType;
  }

  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMakeElectricInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeElectricInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters during inflation. Attaching happens
    // below by hand, which needs a non-null parent whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_make_electric_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeElectricInvoiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error message then names.
    int id;
    missingId: {
      // Field names drop the `module_invoice_` and `mii_` parts of their ids; for example,
      // `R.id.module_invoice_mii_invoice_head` lands in `invoiceHead` and
      // `R.id.module_invoice_submit` in `invoiceSubmit`.
      id = R.id.module_invoice_item_type;
      TextView invoiceItemType = ViewBindings.findChildViewById(rootView, id);
      if (invoiceItemType == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_content;
      // The target type is taken from the variable. A view with this id that is not a
      // `MakeInvoiceItem` therefore fails with `ClassCastException` at this assignment rather than
      // reaching the missing-id path.
      MakeInvoiceItem invoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContent == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_head;
      MakeInvoiceItem invoiceHead = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHead == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_money;
      MakeInvoiceItem invoiceMoney = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMoney == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_remark;
      MakeInvoiceItem invoiceRemark = ViewBindings.findChildViewById(rootView, id);
      if (invoiceRemark == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_resend_email;
      MakeInvoiceItem invoiceResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (invoiceResendEmail == null) {
        break missingId;
      }

      id = R.id.module_invoice_mii_invoice_tax_number;
      MakeInvoiceItem invoiceTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTaxNumber == null) {
        break missingId;
      }

      id = R.id.module_invoice_submit;
      TextView invoiceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSubmit == null) {
        break missingId;
      }

      // The two radio buttons are resolved before their group, so a layout lacking both a button
      // and the group reports the button's id.
      id = R.id.rb_enterprise;
      RadioButton rbEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (rbEnterprise == null) {
        break missingId;
      }

      id = R.id.rb_personal;
      RadioButton rbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonal == null) {
        break missingId;
      }

      id = R.id.rg_invoice_item_type;
      RadioGroup rgInvoiceItemType = ViewBindings.findChildViewById(rootView, id);
      if (rgInvoiceItemType == null) {
        break missingId;
      }

      // The root cast comes last. A layout whose children are all present but whose root is
      // another view type throws `ClassCastException` here instead of the `NullPointerException`
      // below.
      return new FragmentMakeElectricInvoiceBinding((FlexibleScrollView) rootView, invoiceItemType,
          invoiceContent, invoiceHead, invoiceMoney, invoiceRemark, invoiceResendEmail,
          invoiceTaxNumber, invoiceSubmit, rbEnterprise, rbPersonal, rgInvoiceItemType);
    }
    // Here `id` still holds the lookup that failed. For example, if only `rb_personal` is missing,
    // the nine earlier lookups pass and the message ends with id/rb_personal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
