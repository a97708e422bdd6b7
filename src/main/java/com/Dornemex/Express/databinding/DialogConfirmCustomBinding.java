/*
 * Gives typed references to the dialog_confirm_custom layout: a LinearLayout root and eight views
 * below it, two of them nested LinearLayouts. The inflate methods inflate that layout and pass it
 * to bind, which also accepts a root inflated elsewhere. bind finds all eight ids in order and
 * builds the instance only when none is missing; otherwise it throws naming the first absent id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogConfirmCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Bound as LinearLayout, so a container of another class under layout_body makes bind throw
   * ClassCastException; views nested inside it are still found by their own ids because the lookup
   * searches the whole subtree.
   */
  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final LinearLayout layoutDialogTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTips;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Plain View type, so any view class under view_dialog_sep_line is accepted.
   */
  @NonNull
  public final View viewDialogSepLine;

  private DialogConfirmCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout layoutBody, @NonNull LinearLayout layoutDialogTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvDialogBody, @NonNull TextView tvDialogTips,
      @NonNull TextView tvDialogTitle, @NonNull View viewDialogSepLine) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutBody = layoutBody;
    this.layoutDialogTitle = layoutDialogTitle;
    this.tvCancel = tvCancel;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTips = tvDialogTips;
    this.tvDialogTitle = tvDialogTitle;
    this.viewDialogSepLine = viewDialogSepLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes give no LayoutParams
   * until it is added somewhere.
   */
  @NonNull
  public static DialogConfirmCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind can run on the bare root; with attachToParent true, parent
    // must be non-null and gets the view before bind runs.
    View root = inflater.inflate(R.layout.dialog_confirm_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCustomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    // The lookup order is btn_ok, layout_body, layout_dialog_title, tv_cancel, tv_dialog_body,
    // tv_dialog_tips, tv_dialog_title, view_dialog_sep_line, and the first absent one is reported.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_dialog_title;
      LinearLayout layoutDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_body;
      TextView tvDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBody == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips;
      TextView tvDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTips == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_dialog_sep_line;
      View viewDialogSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogSepLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed; a root of another
      // class throws ClassCastException here.
      return new DialogConfirmCustomBinding((LinearLayout) rootView, btnOk, layoutBody,
          layoutDialogTitle, tvCancel, tvDialogBody, tvDialogTips, tvDialogTitle,
          viewDialogSepLine);
    }
    // Gives the full name, for example "com.Dornemex.Express:id/layout_body", instead of the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
