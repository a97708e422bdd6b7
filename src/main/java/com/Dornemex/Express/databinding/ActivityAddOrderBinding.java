/*
 * Binds the add-order screen's layout, whose root is a RelativeLayout, to typed fields for its
 * buttons, express and remark inputs, company chooser and divider. inflate builds the layout and
 * passes its root to bind, which finds each of the twelve children by id and throws on the first
 * one missing. The one-argument inflate returns a detached view; the three-argument form can also
 * add it to a parent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityAddOrderBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts the view it receives to RelativeLayout to fill this
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText expressInput;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView changeCompanyButton;

  @NonNull
  public final ImageView clearCompanyButton;

  @NonNull
  public final ImageView clearExpressButton;

  @NonNull
  public final ImageView clearRemarkButton;

  @NonNull
  public final LinearLayout chooseCompanyLayout;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final View dividerView;

  private ActivityAddOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView saveButton,
      @NonNull EditText expressInput, @NonNull EditText remarkInput,
      @NonNull ImageView cameraButton, @NonNull ImageView changeCompanyButton,
      @NonNull ImageView clearCompanyButton, @NonNull ImageView clearExpressButton,
      @NonNull ImageView clearRemarkButton, @NonNull LinearLayout chooseCompanyLayout,
      @NonNull TextView companyNameText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.expressInput = expressInput;
    this.remarkInput = remarkInput;
    this.cameraButton = cameraButton;
    this.changeCompanyButton = changeCompanyButton;
    this.clearCompanyButton = clearCompanyButton;
    this.clearExpressButton = clearExpressButton;
    this.clearRemarkButton = clearRemarkButton;
    this.chooseCompanyLayout = chooseCompanyLayout;
    this.companyNameText = companyNameText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, which bind needs; parent, when given, only supplies layout params until the view is
    // added by hand below.
    View root = inflater.inflate(R.layout.activity_add_order, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of their names and each is written to id before its
    // lookup, so when several views are absent the message names the first one in that order.
    missingId: {
      id = R.id.btn_add_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_express_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_add_express;
      EditText expressInput = ViewBindings.findChildViewById(rootView, id);
      if (expressInput == null) {
        break missingId;
      }

      id = R.id.et_add_remark;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.iv_add_by_camera;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.iv_change_company;
      ImageView changeCompanyButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCompanyButton == null) {
        break missingId;
      }

      id = R.id.iv_company_name_clear;
      ImageView clearCompanyButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCompanyButton == null) {
        break missingId;
      }

      id = R.id.iv_express_clear;
      ImageView clearExpressButton = ViewBindings.findChildViewById(rootView, id);
      if (clearExpressButton == null) {
        break missingId;
      }

      id = R.id.iv_remark_clear;
      ImageView clearRemarkButton = ViewBindings.findChildViewById(rootView, id);
      if (clearRemarkButton == null) {
        break missingId;
      }

      id = R.id.ly_choose_company;
      LinearLayout chooseCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompanyLayout == null) {
        break missingId;
      }

      id = R.id.tv_the_company_name;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      // The divider is bound as a plain View, so a view of any type with this id satisfies the
      // lookup.
      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, for example
      // when bind is called on some other container.
      return new ActivityAddOrderBinding((RelativeLayout) rootView, cancelButton, saveButton,
          expressInput, remarkInput, cameraButton, changeCompanyButton, clearCompanyButton,
          clearExpressButton, clearRemarkButton, chooseCompanyLayout, companyNameText, dividerView);
    }
    // Resolves the id left by the failed step into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
