/*
 * Gives final, typed references to the views of the dialog_submit_to_us layout: two EditText
 * inputs, their TextView labels and LinearLayout rows, and a title row. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up eight required ids in a fixed
 * order and builds the binding only when all are present. It uses the same ids as
 * DialogSubmitDianshangToUsBinding, but here the title is any TextView.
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

public final class DialogSubmitToUsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after every child lookup has succeeded, so a root of
   * another class fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText companyInput;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final LinearLayout dialogTitleLayout;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView numberText;

  /**
   * Reached only from bind once all lookups returned non-null views, so every public field is set
   * and non-null for the binding's lifetime.
   */
  private DialogSubmitToUsBinding(@NonNull LinearLayout rootView, @NonNull EditText companyInput,
      @NonNull EditText numberInput, @NonNull LinearLayout dialogTitleLayout,
      @NonNull LinearLayout companyLayout, @NonNull LinearLayout numberLayout,
      @NonNull TextView dialogTitle, @NonNull TextView companyText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.companyInput = companyInput;
    this.numberInput = numberInput;
    this.dialogTitleLayout = dialogTitleLayout;
    this.companyLayout = companyLayout;
    this.numberLayout = numberLayout;
    this.dialogTitle = dialogTitle;
    this.companyText = companyText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root carries no
   * container-derived layout parameters.
   */
  @NonNull
  public static DialogSubmitToUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater, and parent is only used to build layout
   * parameters; the root is attached with addView afterwards. parent must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static DialogSubmitToUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_submit_to_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitToUsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Each missing view breaks out of this block with id holding its id. Lookups follow the order
    // below, so only the first absent id is reported per call.
    missingId: {
      id = R.id.et_express_company;
      EditText companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.et_express_number;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.layout_dialog_title;
      LinearLayout dialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_express_company;
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.layout_express_number;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      // Typed as TextView, so any TextView subclass under tv_dialog_title is accepted.
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_express_company;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new DialogSubmitToUsBinding((LinearLayout) rootView, companyInput, numberInput,
          dialogTitleLayout, companyLayout, numberLayout, dialogTitle, companyText, numberText);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
