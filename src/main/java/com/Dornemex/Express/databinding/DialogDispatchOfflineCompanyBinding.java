/*
 * Gives callers typed references to the views of the dialog_dispatch_offline_company layout, so
 * they need no id lookups of their own. inflate puts that layout straight into the caller's parent
 * and then binds against that parent, so getRoot returns the parent and not a new view. bind
 * resolves twenty child ids in a fixed order and passes them to the private constructor. If any
 * lookup fails it throws before an instance exists, so every public field of a returned binding is
 * non-null and set only once.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogDispatchOfflineCompanyBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever bind was handed; after inflate it is the caller's
   * parent ViewGroup, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The two check images are declared and assigned first but found last in bind and passed last to
   * the constructor; assignment order has no effect on the result.
   */
  @NonNull
  public final ImageView ivOfflinePayCheck;

  @NonNull
  public final ImageView ivPayLaterCheck;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView cbPayOnline;

  @NonNull
  public final ConstraintLayout clOfflinePay;

  @NonNull
  public final ConstraintLayout clPayWechatDirect;

  @NonNull
  public final ConstraintLayout clScorePay;

  @NonNull
  public final ImageView imageView48;

  @NonNull
  public final ImageView imageView59;

  @NonNull
  public final ImageView ivOfflineOnline;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivPayOnline;

  /**
   * Only found here, never configured: no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView rlCompany;

  @NonNull
  public final TextView tvOfflineOnline;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayOnline;

  @NonNull
  public final TextView tvPayOnlineDesc;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the lookup accepts any view type under view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only caller and has already rejected every null. Many parameters share
   * a type (eight ImageViews, seven TextViews, three ConstraintLayouts), so two arguments swapped
   * in the bind call would still compile and wire the wrong view to a field.
   */
  private DialogDispatchOfflineCompanyBinding(@NonNull View rootView, @NonNull TextView btnSure,
      @NonNull ImageView cbPayOnline, @NonNull ConstraintLayout clOfflinePay,
      @NonNull ConstraintLayout clPayWechatDirect, @NonNull ConstraintLayout clScorePay,
      @NonNull ImageView imageView48, @NonNull ImageView imageView59,
      @NonNull ImageView ivOfflineOnline, @NonNull ImageView ivPay, @NonNull ImageView ivPayOnline,
      @NonNull RecyclerView rlCompany, @NonNull TextView tvOfflineOnline, @NonNull TextView tvPay,
      @NonNull TextView tvPayOnline, @NonNull TextView tvPayOnlineDesc,
      @NonNull TextView tvPayTitle, @NonNull TextView tvTitle, @NonNull View viewLine,
      @NonNull ImageView ivPayLaterCheck,
      @NonNull ImageView ivOfflinePayCheck) {
    this.rootView = rootView;
    this.ivOfflinePayCheck = ivOfflinePayCheck;
    this.ivPayLaterCheck = ivPayLaterCheck;
    this.btnSure = btnSure;
    this.cbPayOnline = cbPayOnline;
    this.clOfflinePay = clOfflinePay;
    this.clPayWechatDirect = clPayWechatDirect;
    this.clScorePay = clScorePay;
    this.imageView48 = imageView48;
    this.imageView59 = imageView59;
    this.ivOfflineOnline = ivOfflineOnline;
    this.ivPay = ivPay;
    this.ivPayOnline = ivPayOnline;
    this.rlCompany = rlCompany;
    this.tvOfflineOnline = tvOfflineOnline;
    this.tvPay = tvPay;
    this.tvPayOnline = tvPayOnline;
    this.tvPayOnlineDesc = tvPayOnlineDesc;
    this.tvPayTitle = tvPayTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Returns the view given to bind. After inflate that is the caller's parent, so hiding or
   * removing it also affects anything else that parent holds.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attachToParent flag because the two-argument inflate call always attaches the layout's
   * views to parent. A null parent is therefore rejected up front with a NullPointerException
   * whose message is "parent".
   */
  @NonNull
  public static DialogDispatchOfflineCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_dispatch_offline_company, parent);
    // Binds parent rather than a separate inflated root, so the ids are searched for among the
    // views that were just added to parent.
    return bind(parent);
  }

  /**
   * Looks views up in a fixed order and leaves the labelled block at the first null, skipping
   * every later lookup. Example: if both tv_pay and tv_title were absent, the break happens at
   * tv_pay, so only tv_pay appears in the message.
   */
  @NonNull
  public static DialogDispatchOfflineCompanyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_pay_online;
      ImageView cbPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (cbPayOnline == null) {
        break missingId;
      }

      id = R.id.cl_offline_pay;
      ConstraintLayout clOfflinePay = ViewBindings.findChildViewById(rootView, id);
      if (clOfflinePay == null) {
        break missingId;
      }

      id = R.id.cl_pay_wechat_direct;
      ConstraintLayout clPayWechatDirect = ViewBindings.findChildViewById(rootView, id);
      if (clPayWechatDirect == null) {
        break missingId;
      }

      id = R.id.cl_score_pay;
      ConstraintLayout clScorePay = ViewBindings.findChildViewById(rootView, id);
      if (clScorePay == null) {
        break missingId;
      }

      id = R.id.imageView48;
      ImageView imageView48 = ViewBindings.findChildViewById(rootView, id);
      if (imageView48 == null) {
        break missingId;
      }

      id = R.id.imageView59;
      ImageView imageView59 = ViewBindings.findChildViewById(rootView, id);
      if (imageView59 == null) {
        break missingId;
      }

      id = R.id.iv_offline_online;
      ImageView ivOfflineOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineOnline == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.iv_pay_online;
      ImageView ivPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivPayOnline == null) {
        break missingId;
      }

      id = R.id.rl_company;
      RecyclerView rlCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.tv_offline_online;
      TextView tvOfflineOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineOnline == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_online;
      TextView tvPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOnline == null) {
        break missingId;
      }

      id = R.id.tv_pay_online_desc;
      TextView tvPayOnlineDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOnlineDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.iv_pay_later_check;
      ImageView ivPayLaterCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPayLaterCheck == null) {
        break missingId;
      }

      id = R.id.iv_offline_pay_check;
      ImageView ivOfflinePayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflinePayCheck == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The argument order must match the
      // constructor's parameter list exactly.
      return new DialogDispatchOfflineCompanyBinding(rootView, btnSure, cbPayOnline, clOfflinePay,
          clPayWechatDirect, clScorePay, imageView48, imageView59, ivOfflineOnline, ivPay,
          ivPayOnline, rlCompany, tvOfflineOnline, tvPay, tvPayOnline, tvPayOnlineDesc, tvPayTitle,
          tvTitle, viewLine, ivPayLaterCheck, ivOfflinePayCheck);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
