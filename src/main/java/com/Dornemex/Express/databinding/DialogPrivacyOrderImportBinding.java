/*
 * Binds the views of the dialog_privacy_order_import layout (a checkbox, a logo image and four
 * text views under a ConstraintLayout root) to public final fields. Both inflate overloads end in
 * bind. bind finds every required child before it calls the private constructor, so a returned
 * binding never holds a null view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogPrivacyOrderImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreeProctol;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyOrderImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreeProctol, @NonNull ImageView ivLogo,
      @NonNull TextView tvPrivacyContent, @NonNull TextView tvSure, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgreeProctol = cbAgreeProctol;
    this.ivLogo = ivLogo;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyOrderImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyOrderImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only supplies layout params, and addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_order_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyOrderImportBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result that breaks out of this labeled block
    // leaves id naming the absent view; if several are absent, the first in this order is
    // reported.
    missingId: {
      id = R.id.cb_agree_proctol;
      CheckBox cbAgreeProctol = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeProctol == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new DialogPrivacyOrderImportBinding((ConstraintLayout) rootView, cbAgreeProctol,
          ivLogo, tvPrivacyContent, tvSure, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
