/*
 * Gives final, typed references to the views of the dialog_submit_dianshang_to_us layout: two
 * EditText inputs, their labels and wrapping LinearLayouts, and the title row. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up eight required child
 * ids in a fixed order and builds the binding only when every one is found. The first id not found
 * stops the lookup and is named in a NullPointerException, so a half-filled binding is never
 * returned.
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
import com.eltara.widgets.tv.AlwaysMarqueeTextView;

public final class DialogSubmitDianshangToUsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout only after all eight children are
   * found, so a root of another class fails there with ClassCastException.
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
  public final AlwaysMarqueeTextView dialogTitle;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView numberText;

  /**
   * Private and called only from bind after every lookup succeeded, which is why each public field
   * can be used without a null check.
   */
  private DialogSubmitDianshangToUsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText companyInput, @NonNull EditText numberInput,
      @NonNull LinearLayout dialogTitleLayout, @NonNull LinearLayout companyLayout,
      @NonNull LinearLayout numberLayout, @NonNull AlwaysMarqueeTextView dialogTitle,
      @NonNull TextView companyText, @NonNull TextView numberText) {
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
   * Delegates with a null parent and no attaching, so the root gets no layout parameters from a
   * container and is left for the caller to place.
   */
  @NonNull
  public static DialogSubmitDianshangToUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach but still receives parent, so the root's layout
   * parameters are built for that container; addView then does the attaching. parent must be
   * non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static DialogSubmitDianshangToUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_submit_dianshang_to_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitDianshangToUsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing id. The
    // checks run top to bottom: with both et_express_company and et_express_number absent, the
    // message names only et_express_company.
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
      // The lookup result is cast to AlwaysMarqueeTextView on assignment, so a view of another
      // class under tv_dialog_title fails with ClassCastException, not the missing-view message.
      AlwaysMarqueeTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogSubmitDianshangToUsBinding((LinearLayout) rootView, companyInput,
          numberInput, dialogTitleLayout, companyLayout, numberLayout, dialogTitle, companyText,
          numberText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
