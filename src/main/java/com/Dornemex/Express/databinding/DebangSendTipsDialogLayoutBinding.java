/*
 * Gives typed references into the debang_send_tips_dialog_layout layout: a RelativeLayout root
 * with one image view, four text views and a plain View. inflate creates the tree and passes it to
 * bind. bind resolves the six children by id in a fixed order and builds the holder only if every
 * lookup succeeds. Otherwise it throws NullPointerException naming the first id it could not find.
 * The public fields are final and set once by the private constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DebangSendTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDebangDialog;

  @NonNull
  public final TextView tvCloseDebangTips;

  @NonNull
  public final TextView tvDebangTips;

  @NonNull
  public final TextView tvDebangTitle;

  @NonNull
  public final TextView tvDebangVolumeRule;

  /**
   * Declared as plain View, so the element with this id may be of any view class.
   */
  @NonNull
  public final View viewDebangLine;

  private DebangSendTipsDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDebangDialog, @NonNull TextView tvCloseDebangTips,
      @NonNull TextView tvDebangTips, @NonNull TextView tvDebangTitle,
      @NonNull TextView tvDebangVolumeRule, @NonNull View viewDebangLine) {
    this.rootView = rootView;
    this.ivCloseDebangDialog = ivCloseDebangDialog;
    this.tvCloseDebangTips = tvCloseDebangTips;
    this.tvDebangTips = tvDebangTips;
    this.tvDebangTitle = tvDebangTitle;
    this.tvDebangVolumeRule = tvDebangVolumeRule;
    this.viewDebangLine = viewDebangLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebangSendTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebangSendTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from the parent yet returns the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.debang_send_tips_dialog_layout, parent, false);
    // A true flag requires a non-null parent; with null the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebangSendTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so if both tv_debang_tips and tv_debang_title are absent, the
      // break happens with id equal to tv_debang_tips and only that name is reported.
      id = R.id.iv_close_debang_dialog;
      ImageView ivCloseDebangDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDebangDialog == null) {
        break missingId;
      }

      id = R.id.tv_close_debang_tips;
      TextView tvCloseDebangTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDebangTips == null) {
        break missingId;
      }

      id = R.id.tv_debang_tips;
      TextView tvDebangTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDebangTips == null) {
        break missingId;
      }

      id = R.id.tv_debang_title;
      TextView tvDebangTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebangTitle == null) {
        break missingId;
      }

      id = R.id.tv_debang_volume_rule;
      TextView tvDebangVolumeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvDebangVolumeRule == null) {
        break missingId;
      }

      id = R.id.view_debang_line;
      View viewDebangLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDebangLine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after all
      // lookups succeeded.
      return new DebangSendTipsDialogLayoutBinding((RelativeLayout) rootView, ivCloseDebangDialog,
          tvCloseDebangTips, tvDebangTips, tvDebangTitle, tvDebangVolumeRule, viewDebangLine);
    }
    // getResourceName turns the stored int back into a package:id/entry string, e.g. one ending in
    // id/view_debang_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
