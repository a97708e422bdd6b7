/*
 * Binds the dialog_return_sent_tip layout, whose root is a LinearLayout, to typed fields in the
 * same way. inflate builds the tree and hands it to bind, which finds each required child by id
 * and throws a NullPointerException naming the first one that is missing. The root is exposed
 * twice, through getRoot and through the public rootLayout field, and both refer to the same view
 * object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogReturnSentTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final QMUIRoundButton btFinish;

  /**
   * Same object as root, not a separate child; bind takes it straight from rootView and does not
   * search for it by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivCompanyEmptyTip;

  @NonNull
  public final ImageView ivExpressTip;

  @NonNull
  public final QMUIRoundLinearLayout llStepContent;

  /**
   * The company list comes with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView rvCompanyList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * Private; only bind builds instances, and it passes rootView twice, as root and as rootLayout.
   */
  private DialogReturnSentTipBinding(@NonNull LinearLayout root, @NonNull QMUIRoundButton btFinish,
      @NonNull LinearLayout rootLayout, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivCompanyEmptyTip, @NonNull ImageView ivExpressTip,
      @NonNull QMUIRoundLinearLayout llStepContent, @NonNull RecyclerView rvCompanyList,
      @NonNull TextView tvTitle, @NonNull TextView tvTopTip,
      @NonNull ConstraintLayout viewContainer) {
    this.root = root;
    this.btFinish = btFinish;
    this.rootLayout = rootLayout;
    this.ivCloseDialog = ivCloseDialog;
    this.ivCompanyEmptyTip = ivCompanyEmptyTip;
    this.ivExpressTip = ivExpressTip;
    this.llStepContent = llStepContent;
    this.rvCompanyList = rvCompanyList;
    this.tvTitle = tvTitle;
    this.tvTopTip = tvTopTip;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReturnSentTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnSentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams for the root, while attachToRoot false keeps the inflated
    // LinearLayout as the value handed to bind; an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_return_sent_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of dialog_return_sent_tip. It is cast at the rootLayout
   * step and again in the final call, so any other class throws ClassCastException at the
   * rootLayout step, right after bt_finish is found.
   */
  @NonNull
  public static DialogReturnSentTipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.bt_finish;
      QMUIRoundButton btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      // No lookup and no null check here, so id still holds bt_finish; no break can occur before
      // id is set again, so error messages still name the right view.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_company_empty_tip;
      ImageView ivCompanyEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyEmptyTip == null) {
        break missingId;
      }

      id = R.id.iv_express_tip;
      ImageView ivExpressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressTip == null) {
        break missingId;
      }

      id = R.id.ll_step_content;
      QMUIRoundLinearLayout llStepContent = ViewBindings.findChildViewById(rootView, id);
      if (llStepContent == null) {
        break missingId;
      }

      id = R.id.rv_company_list;
      RecyclerView rvCompanyList = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanyList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new DialogReturnSentTipBinding((LinearLayout) rootView, btFinish, rootLayout,
          ivCloseDialog, ivCompanyEmptyTip, ivExpressTip, llStepContent, rvCompanyList, tvTitle,
          tvTopTip, viewContainer);
    }
    // Example: if iv_close_dialog is absent, id holds its value and the message ends in
    // id/iv_close_dialog; the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
