/*
 * Gives typed, final references to the views of the dialog_comment_courier layout: a LinearLayout
 * root and nine views below it, among them an EditText, a RatingBar and a KdCircleImageView. The
 * inflate methods inflate that layout and pass it to bind, which can also wrap a root inflated
 * elsewhere. bind resolves all nine ids in order and returns a binding only when every one is
 * found; otherwise it throws with the name of the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class DialogCommentCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * The binding holds the EditText itself, so text typed by the user is read straight from this
   * field rather than copied into the binding.
   */
  @NonNull
  public final EditText etCommentContent;

  /**
   * The layout must declare KdCircleImageView, or a subclass, under iv_courier_company_logo; bind
   * assigns the found view to this type, so another class there throws ClassCastException.
   */
  @NonNull
  public final KdCircleImageView ivCourierCompanyLogo;

  @NonNull
  public final RatingBar rbvAtitude;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvExpCompany;

  @NonNull
  public final TextView tvSendExpCourierName;

  @NonNull
  public final TextView tvSendExpCourierPhone;

  private DialogCommentCourierBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etCommentContent,
      @NonNull KdCircleImageView ivCourierCompanyLogo, @NonNull RatingBar rbvAtitude,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvExpCompany,
      @NonNull TextView tvSendExpCourierName, @NonNull TextView tvSendExpCourierPhone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etCommentContent = etCommentContent;
    this.ivCourierCompanyLogo = ivCourierCompanyLogo;
    this.rbvAtitude = rbvAtitude;
    this.tvDialogTitle = tvDialogTitle;
    this.tvExpCompany = tvExpCompany;
    this.tvSendExpCourierName = tvSendExpCourierName;
    this.tvSendExpCourierPhone = tvSendExpCourierPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach, so the root's
   * layout_ attributes do not become LayoutParams.
   */
  @NonNull
  public static DialogCommentCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand afterwards gives the root LayoutParams
    // from parent while deciding attachment in one place; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_comment_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentCourierBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    // The first check is btn_cancel; because lookups stop at the first absent id, a layout missing
    // both btn_cancel and tv_send_exp_courier_phone reports only btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_comment_content;
      EditText etCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (etCommentContent == null) {
        break missingId;
      }

      id = R.id.iv_courier_company_logo;
      KdCircleImageView ivCourierCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierCompanyLogo == null) {
        break missingId;
      }

      id = R.id.rbv_atitude;
      RatingBar rbvAtitude = ViewBindings.findChildViewById(rootView, id);
      if (rbvAtitude == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_exp_company;
      TextView tvExpCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvExpCompany == null) {
        break missingId;
      }

      id = R.id.tv_send_exp_courier_name;
      TextView tvSendExpCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendExpCourierName == null) {
        break missingId;
      }

      id = R.id.tv_send_exp_courier_phone;
      TextView tvSendExpCourierPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendExpCourierPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine views are found, so a root of another
      // class throws ClassCastException here.
      return new DialogCommentCourierBinding((LinearLayout) rootView, btnCancel, btnOk,
          etCommentContent, ivCourierCompanyLogo, rbvAtitude, tvDialogTitle, tvExpCompany,
          tvSendExpCourierName, tvSendExpCourierPhone);
    }
    // Reports the full resource name, for example "com.Dornemex.Express:id/btn_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
