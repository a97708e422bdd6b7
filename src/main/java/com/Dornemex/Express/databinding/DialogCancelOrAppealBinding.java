/*
 * Wraps the dialog_cancel_or_appeal layout: a ConstraintLayout root with three image views, two
 * linear layouts and three text views, each kept as a final field. Either inflate method builds
 * the tree and hands it to bind, which looks up all eight children in a fixed order. The object is
 * returned only when every lookup succeeds; otherwise bind throws an exception naming the first id
 * it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogCancelOrAppealBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiLogo;

  @NonNull
  public final ImageView ivAppeal;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Bound to ll_cancel_or_appeal_dialog_appeal, not to an id matching the field name.
   */
  @NonNull
  public final LinearLayout llAppeal;

  /**
   * Bound to ll_cancel_or_appeal_dialog_cancel.
   */
  @NonNull
  public final LinearLayout llCancel;

  /**
   * Bound to the layout id textView97; renaming that id in the layout requires changing the lookup
   * in bind too.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Called only from bind, after all eight lookups have returned non-null views.
   */
  private DialogCancelOrAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiLogo, @NonNull ImageView ivAppeal, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llAppeal, @NonNull LinearLayout llCancel,
      @NonNull TextView messageText, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivAiLogo = ivAiLogo;
    this.ivAppeal = ivAppeal;
    this.ivCancel = ivCancel;
    this.llAppeal = llAppeal;
    this.llCancel = llCancel;
    this.messageText = messageText;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent, so the root has no parent layout params
   * and is not attached.
   */
  @NonNull
  public static DialogCancelOrAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout root that bind
    // expects; attaching, when asked, is done separately.
    View root = inflater.inflate(R.layout.dialog_cancel_or_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order: images, then the two linear layouts, then the text views; the
   * first null stops the rest.
   */
  @NonNull
  public static DialogCancelOrAppealBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can report exactly which one failed.
    int id;
    missingId: {
      id = R.id.iv_ai_logo;
      ImageView ivAiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLogo == null) {
        break missingId;
      }

      id = R.id.iv_appeal;
      ImageView ivAppeal = ViewBindings.findChildViewById(rootView, id);
      if (ivAppeal == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_cancel_or_appeal_dialog_appeal;
      LinearLayout llAppeal = ViewBindings.findChildViewById(rootView, id);
      if (llAppeal == null) {
        break missingId;
      }

      id = R.id.ll_cancel_or_appeal_dialog_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      // The id here does not match the field name, so a missing view is reported as textView97,
      // not messageText.
      id = R.id.textView97;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is the ConstraintLayout at the top of
      // this layout.
      return new DialogCancelOrAppealBinding((ConstraintLayout) rootView, ivAiLogo, ivAppeal,
          ivCancel, llAppeal, llCancel, messageText, tvCancel, tvSure);
    }
    // Only reached through a break; getResourceName gives the full name, for example ending in
    // id/iv_cancel when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
