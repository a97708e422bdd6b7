/*
 * Binds the views of the dialog_official_order_appeal_result_layout resource to typed fields, so
 * callers reach each child without repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up twenty-one children by id in a fixed order and builds one
 * instance from them. The root must be a ConstraintLayout and every child must be present; the
 * first id that is not found stops the lookup and is named in a NullPointerException. All fields
 * are final, so a binding never changes after bind returns.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogOfficialOrderAppealResultLayoutBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout. It is kept private and exposed only through getRoot, as the
   * typed root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id beneath the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clOfficialOrderAppealResult;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RelativeLayout rlAppealNumber;

  @NonNull
  public final RelativeLayout rlAppealResult;

  @NonNull
  public final RelativeLayout rlAppealState;

  @NonNull
  public final RelativeLayout rlAppealTime;

  @NonNull
  public final RelativeLayout rlAppealType;

  /**
   * Scrolling container bound by its own id; tvAppealResultMsg is looked up separately in the same
   * inflated tree.
   */
  @NonNull
  public final ScrollView svAppealResultMsg;

  @NonNull
  public final TextView tvAppealNumber;

  @NonNull
  public final TextView tvAppealNumberTitle;

  @NonNull
  public final TextView tvAppealResult;

  @NonNull
  public final TextView tvAppealResultMsg;

  @NonNull
  public final TextView tvAppealResultTitle;

  /**
   * A separate view from tvAppealResultTitle, bound from the id tv_appeal_result_title1.
   */
  @NonNull
  public final TextView tvAppealResultTitle1;

  @NonNull
  public final TextView tvAppealState;

  @NonNull
  public final TextView tvAppealStateTitle;

  @NonNull
  public final TextView tvAppealTime;

  @NonNull
  public final TextView tvAppealTimeTitle;

  @NonNull
  public final TextView tvAppealType;

  @NonNull
  public final TextView tvAppealTypeTitle;

  @NonNull
  public final TextView tvConfirmAppealResult;

  /**
   * Private, so instances come only from bind after every child has been checked non-null. Each
   * argument is stored in the field of the same name.
   */
  private DialogOfficialOrderAppealResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOfficialOrderAppealResult, @NonNull ImageView ivCloseDialog,
      @NonNull RelativeLayout rlAppealNumber, @NonNull RelativeLayout rlAppealResult,
      @NonNull RelativeLayout rlAppealState, @NonNull RelativeLayout rlAppealTime,
      @NonNull RelativeLayout rlAppealType, @NonNull ScrollView svAppealResultMsg,
      @NonNull TextView tvAppealNumber, @NonNull TextView tvAppealNumberTitle,
      @NonNull TextView tvAppealResult, @NonNull TextView tvAppealResultMsg,
      @NonNull TextView tvAppealResultTitle, @NonNull TextView tvAppealResultTitle1,
      @NonNull TextView tvAppealState, @NonNull TextView tvAppealStateTitle,
      @NonNull TextView tvAppealTime, @NonNull TextView tvAppealTimeTitle,
      @NonNull TextView tvAppealType, @NonNull TextView tvAppealTypeTitle,
      @NonNull TextView tvConfirmAppealResult) {
    this.rootView = rootView;
    this.clOfficialOrderAppealResult = clOfficialOrderAppealResult;
    this.ivCloseDialog = ivCloseDialog;
    this.rlAppealNumber = rlAppealNumber;
    this.rlAppealResult = rlAppealResult;
    this.rlAppealState = rlAppealState;
    this.rlAppealTime = rlAppealTime;
    this.rlAppealType = rlAppealType;
    this.svAppealResultMsg = svAppealResultMsg;
    this.tvAppealNumber = tvAppealNumber;
    this.tvAppealNumberTitle = tvAppealNumberTitle;
    this.tvAppealResult = tvAppealResult;
    this.tvAppealResultMsg = tvAppealResultMsg;
    this.tvAppealResultTitle = tvAppealResultTitle;
    this.tvAppealResultTitle1 = tvAppealResultTitle1;
    this.tvAppealState = tvAppealState;
    this.tvAppealStateTitle = tvAppealStateTitle;
    this.tvAppealTime = tvAppealTime;
    this.tvAppealTimeTitle = tvAppealTimeTitle;
    this.tvAppealType = tvAppealType;
    this.tvAppealTypeTitle = tvAppealTypeTitle;
    this.tvConfirmAppealResult = tvConfirmAppealResult;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the view a caller hands to a dialog
   * or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached; the
   * caller must add getRoot() where it belongs.
   */
  @NonNull
  public static DialogOfficialOrderAppealResultLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfficialOrderAppealResultLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build the root's layout params, while false keeps the
    // root detached until the explicit addView, so it is added once. attachToParent true with a
    // null parent fails at addView, so that case requires a parent.
    View root = inflater.inflate(R.layout.dialog_official_order_appeal_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below, including a layout inflated elsewhere.
   * The root must be a ConstraintLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static DialogOfficialOrderAppealResultLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that failed.
    // This order sets which id is reported: with tv_appeal_state absent and all earlier views
    // present, the error names tv_appeal_state and no later id is checked.
    missingId: {
      id = R.id.cl_official_order_appeal_result;
      // findChildViewById searches below rootView rather than matching rootView itself, and
      // returns null instead of throwing when nothing matches.
      ConstraintLayout clOfficialOrderAppealResult = ViewBindings.findChildViewById(rootView, id);
      if (clOfficialOrderAppealResult == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_appeal_number;
      RelativeLayout rlAppealNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlAppealNumber == null) {
        break missingId;
      }

      id = R.id.rl_appeal_result;
      RelativeLayout rlAppealResult = ViewBindings.findChildViewById(rootView, id);
      if (rlAppealResult == null) {
        break missingId;
      }

      id = R.id.rl_appeal_state;
      RelativeLayout rlAppealState = ViewBindings.findChildViewById(rootView, id);
      if (rlAppealState == null) {
        break missingId;
      }

      id = R.id.rl_appeal_time;
      RelativeLayout rlAppealTime = ViewBindings.findChildViewById(rootView, id);
      if (rlAppealTime == null) {
        break missingId;
      }

      id = R.id.rl_appeal_type;
      RelativeLayout rlAppealType = ViewBindings.findChildViewById(rootView, id);
      if (rlAppealType == null) {
        break missingId;
      }

      id = R.id.sv_appeal_result_msg;
      ScrollView svAppealResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (svAppealResultMsg == null) {
        break missingId;
      }

      id = R.id.tv_appeal_number;
      TextView tvAppealNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealNumber == null) {
        break missingId;
      }

      id = R.id.tv_appeal_number_title;
      TextView tvAppealNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_appeal_result;
      TextView tvAppealResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealResult == null) {
        break missingId;
      }

      id = R.id.tv_appeal_result_msg;
      TextView tvAppealResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealResultMsg == null) {
        break missingId;
      }

      id = R.id.tv_appeal_result_title;
      TextView tvAppealResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_appeal_result_title1;
      TextView tvAppealResultTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealResultTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_appeal_state;
      TextView tvAppealState = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealState == null) {
        break missingId;
      }

      id = R.id.tv_appeal_state_title;
      TextView tvAppealStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_appeal_time;
      TextView tvAppealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTime == null) {
        break missingId;
      }

      id = R.id.tv_appeal_time_title;
      TextView tvAppealTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_appeal_type;
      TextView tvAppealType = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealType == null) {
        break missingId;
      }

      id = R.id.tv_appeal_type_title;
      TextView tvAppealTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_appeal_result;
      TextView tvConfirmAppealResult = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAppealResult == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded.
      return new DialogOfficialOrderAppealResultLayoutBinding((ConstraintLayout) rootView,
          clOfficialOrderAppealResult, ivCloseDialog, rlAppealNumber, rlAppealResult, rlAppealState,
          rlAppealTime, rlAppealType, svAppealResultMsg, tvAppealNumber, tvAppealNumberTitle,
          tvAppealResult, tvAppealResultMsg, tvAppealResultTitle, tvAppealResultTitle1,
          tvAppealState, tvAppealStateTitle, tvAppealTime, tvAppealTimeTitle, tvAppealType,
          tvAppealTypeTitle, tvConfirmAppealResult);
    }
    // getResourceName turns the integer id into its full resource name in package:type/entry form,
    // so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind, not later at the first
    // use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
