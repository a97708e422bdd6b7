/*
 * Gives typed access to the views of the dialog_zanzhu_shang layout so callers need no lookups of
 * their own. Both inflate overloads build the view tree and hand its root to bind. bind finds nine
 * required child views by id in a fixed order and only then calls the private constructor, so a
 * returned instance never holds a null field. If any child is absent, bind stops at the first one
 * and throws a NullPointerException naming it; the root must also be a LinearLayout, because bind
 * casts it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogZanzhuShangBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final LinearLayout layoutDialogTitle;

  @NonNull
  public final RelativeLayout rlayoutGuanggao;

  @NonNull
  public final RelativeLayout rlayoutZanzhu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTips;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind is the only path to an instance; bind has checked each argument for null,
   * which is what backs the NonNull annotations on the public fields.
   */
  private DialogZanzhuShangBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout layoutBody, @NonNull LinearLayout layoutDialogTitle,
      @NonNull RelativeLayout rlayoutGuanggao, @NonNull RelativeLayout rlayoutZanzhu,
      @NonNull TextView tvCancel, @NonNull TextView tvDialogBody, @NonNull TextView tvDialogTips,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutBody = layoutBody;
    this.layoutDialogTitle = layoutDialogTitle;
    this.rlayoutGuanggao = rlayoutGuanggao;
    this.rlayoutZanzhu = rlayoutZanzhu;
    this.tvCancel = tvCancel;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTips = tvDialogTips;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZanzhuShangBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZanzhuShangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; passing true would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_zanzhu_shang, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZanzhuShangBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view; id then holds its resource ID.
    int id;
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

      id = R.id.rlayout_guanggao;
      RelativeLayout rlayoutGuanggao = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutGuanggao == null) {
        break missingId;
      }

      id = R.id.rlayout_zanzhu;
      RelativeLayout rlayoutZanzhu = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutZanzhu == null) {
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

      // All nine lookups have succeeded; the cast still fails with ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new DialogZanzhuShangBinding((LinearLayout) rootView, btnOk, layoutBody,
          layoutDialogTitle, rlayoutGuanggao, rlayoutZanzhu, tvCancel, tvDialogBody, tvDialogTips,
          tvDialogTitle);
    }
    // Only reached through a break, so id is the first missing view in lookup order;
    // getResourceName yields the package:type/entry form, so a missing btn_ok gives a message
    // ending in :id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
