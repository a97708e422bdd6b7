/*
 * Binds the eleven views of the dialog_show_change_company layout, among them two QMUIRoundButton
 * and two CircleImageView children, to final fields. Either inflate overload creates the tree and
 * passes its root to bind. bind looks the ids up one after another, stops at the first absent one
 * and otherwise builds the binding around the root ConstraintLayout. Callers reach the whole
 * dialog through getRoot and its parts through the public fields, all of which bind has checked
 * non-null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogShowChangeCompanyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnChangeCompany;

  @NonNull
  public final QMUIRoundButton btnNoChangeCompany;

  @NonNull
  public final CircleImageView ciLastCompany;

  @NonNull
  public final CircleImageView ciNowCompany;

  @NonNull
  public final ImageView ciNowCompanyBg;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final ImageView imageView55;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes each view already resolved by bind; nothing is looked up or checked here.
   */
  private DialogShowChangeCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnChangeCompany, @NonNull QMUIRoundButton btnNoChangeCompany,
      @NonNull CircleImageView ciLastCompany, @NonNull CircleImageView ciNowCompany,
      @NonNull ImageView ciNowCompanyBg, @NonNull Guideline guideline26,
      @NonNull Guideline guideline27, @NonNull ImageView imageView55, @NonNull TextView tvLastPrice,
      @NonNull TextView tvNowPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeCompany = btnChangeCompany;
    this.btnNoChangeCompany = btnNoChangeCompany;
    this.ciLastCompany = ciLastCompany;
    this.ciNowCompany = ciNowCompany;
    this.ciNowCompanyBg = ciNowCompanyBg;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.imageView55 = imageView55;
    this.tvLastPrice = tvLastPrice;
    this.tvNowPrice = tvNowPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static DialogShowChangeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attachToParent only controls the addView that follows, which throws
   * NullPointerException if it is true and parent is null.
   */
  @NonNull
  public static DialogShowChangeCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_change_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowChangeCompanyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in the order written, and the first one that returns null leaves the block with
    // id unchanged; if btn_change_company and tv_title are both absent, only btn_change_company is
    // reported.
    missingId: {
      id = R.id.btn_change_company;
      // The found view is cast to the declared type on assignment, so an id that exists but
      // belongs to another widget class throws ClassCastException instead of the missing-view
      // error.
      QMUIRoundButton btnChangeCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCompany == null) {
        break missingId;
      }

      id = R.id.btn_no_change_company;
      QMUIRoundButton btnNoChangeCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnNoChangeCompany == null) {
        break missingId;
      }

      id = R.id.ci_last_company;
      CircleImageView ciLastCompany = ViewBindings.findChildViewById(rootView, id);
      if (ciLastCompany == null) {
        break missingId;
      }

      id = R.id.ci_now_company;
      CircleImageView ciNowCompany = ViewBindings.findChildViewById(rootView, id);
      if (ciNowCompany == null) {
        break missingId;
      }

      id = R.id.ci_now_company_bg;
      ImageView ciNowCompanyBg = ViewBindings.findChildViewById(rootView, id);
      if (ciNowCompanyBg == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = ViewBindings.findChildViewById(rootView, id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = ViewBindings.findChildViewById(rootView, id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.imageView55;
      ImageView imageView55 = ViewBindings.findChildViewById(rootView, id);
      if (imageView55 == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      TextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven references are non-null here; the root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogShowChangeCompanyBinding((ConstraintLayout) rootView, btnChangeCompany,
          btnNoChangeCompany, ciLastCompany, ciNowCompany, ciNowCompanyBg, guideline26, guideline27,
          imageView55, tvLastPrice, tvNowPrice, tvTitle);
    }
    // Resolved only on the failure path, turning the numeric id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
