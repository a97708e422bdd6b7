/*
 * Binds the dialog_bind2kuaidi100_account layout, which has a LinearLayout root. It holds two
 * EditText fields, their two label TextViews, a title TextView and three LinearLayout groups.
 * Inflation and binding follow the same path as the other bindings: inflate produces the root,
 * bind resolves all eight children by ID, and any absent child raises an exception naming it.
 * Callers read the entered text from the two EditText fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogBind2kuaidi100AccountBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, the same object that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText references, so their current text is available through getText() wherever this
   * binding is held.
   */
  @NonNull
  public final EditText etKuaidi100Account;

  @NonNull
  public final EditText etKuaidi100Password;

  @NonNull
  public final LinearLayout layoutDialogTitle;

  @NonNull
  public final LinearLayout layoutExpressCompany;

  @NonNull
  public final LinearLayout layoutExpressNumber;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvPasswordLabel;

  /**
   * Receives only the references that bind has already null-checked.
   */
  private DialogBind2kuaidi100AccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etKuaidi100Account, @NonNull EditText etKuaidi100Password,
      @NonNull LinearLayout layoutDialogTitle, @NonNull LinearLayout layoutExpressCompany,
      @NonNull LinearLayout layoutExpressNumber, @NonNull TextView tvAccountLabel,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvPasswordLabel) {
    this.rootView = rootView;
    this.etKuaidi100Account = etKuaidi100Account;
    this.etKuaidi100Password = etKuaidi100Password;
    this.layoutDialogTitle = layoutDialogTitle;
    this.layoutExpressCompany = layoutExpressCompany;
    this.layoutExpressNumber = layoutExpressNumber;
    this.tvAccountLabel = tvAccountLabel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPasswordLabel = tvPasswordLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBind2kuaidi100AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, for use as dialog content that is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBind2kuaidi100AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off here so that bind always receives the layout root. addView below
    // performs the attach when one is asked for.
    View root = inflater.inflate(R.layout.dialog_bind2kuaidi100_account, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBind2kuaidi100AccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each lookup searches only under rootView. IDs shared with other layouts, such as
      // tv_dialog_title, therefore resolve to this layout's view.
      id = R.id.et_kuaidi100_account;
      EditText etKuaidi100Account = ViewBindings.findChildViewById(rootView, id);
      if (etKuaidi100Account == null) {
        break missingId;
      }

      id = R.id.et_kuaidi100_password;
      EditText etKuaidi100Password = ViewBindings.findChildViewById(rootView, id);
      if (etKuaidi100Password == null) {
        break missingId;
      }

      id = R.id.layout_dialog_title;
      LinearLayout layoutDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogTitle == null) {
        break missingId;
      }

      id = R.id.layout_express_company;
      LinearLayout layoutExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressCompany == null) {
        break missingId;
      }

      id = R.id.layout_express_number;
      LinearLayout layoutExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      // The same ID is used in dialog_big_sent, and there it is looked up only within that
      // layout's tree.
      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view from a layout with a different root
      // element fails here.
      return new DialogBind2kuaidi100AccountBinding((LinearLayout) rootView, etKuaidi100Account,
          etKuaidi100Password, layoutDialogTitle, layoutExpressCompany, layoutExpressNumber,
          tvAccountLabel, tvDialogTitle, tvPasswordLabel);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message is
    // readable, for example ending in id/tv_password_label when that lookup is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
