/*
 * Binds dialog_member_rule, a ConstraintLayout layout holding a background image, a title, a
 * confirm text and a ProgressWebView, to an object exposing each as a final field. Creation goes
 * through inflate, which always routes to bind, or through bind on a tree built elsewhere. bind
 * resolves four ids in order and throws a NullPointerException naming the first one that is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.webview.ProgressWebView;

public final class DialogMemberRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMemberRuleBg;

  @NonNull
  public final TextView tvMemberRuleConfirm;

  @NonNull
  public final TextView tvMemberRuleTitle;

  /**
   * The binding only stores this web view reference and loads no content into it.
   */
  @NonNull
  public final ProgressWebView wb;

  private DialogMemberRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMemberRuleBg, @NonNull TextView tvMemberRuleConfirm,
      @NonNull TextView tvMemberRuleTitle, @NonNull ProgressWebView wb) {
    this.rootView = rootView;
    this.ivMemberRuleBg = ivMemberRuleBg;
    this.tvMemberRuleConfirm = tvMemberRuleConfirm;
    this.tvMemberRuleTitle = tvMemberRuleTitle;
    this.wb = wb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the layout's own top view. A given parent supplies only layout
    // params unless the flag below adds the view to it.
    View root = inflater.inflate(R.layout.dialog_member_rule, parent, false);
    // addView is called on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_member_rule_bg;
      ImageView ivMemberRuleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberRuleBg == null) {
        break missingId;
      }

      id = R.id.tv_member_rule_confirm;
      TextView tvMemberRuleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRuleConfirm == null) {
        break missingId;
      }

      id = R.id.tv_member_rule_title;
      TextView tvMemberRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRuleTitle == null) {
        break missingId;
      }

      id = R.id.wb;
      // The last lookup. A view with id wb of a type other than ProgressWebView fails here with
      // ClassCastException rather than the missing-view error.
      ProgressWebView wb = ViewBindings.findChildViewById(rootView, id);
      if (wb == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout; getRoot returns that same
      // object.
      return new DialogMemberRuleBinding((ConstraintLayout) rootView, ivMemberRuleBg,
          tvMemberRuleConfirm, tvMemberRuleTitle, wb);
    }
    // Only the first absent id is named. If both the title and the web view are missing, the
    // message names tv_member_rule_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
