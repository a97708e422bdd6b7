/*
 * Binds the member_share_confirm_dialog_layout layout: a ConstraintLayout root holding one
 * ImageView and two TextViews. inflate builds the tree and passes it to bind, which looks up the
 * three children in a fixed order. A binding is returned only when all three are found; otherwise
 * a NullPointerException names the first missing id.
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

public final class MemberShareConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMemberShareConfirmBg;

  @NonNull
  public final TextView tvMemberConfirmDialogRenew;

  @NonNull
  public final TextView tvMemberConfirmDialogShare;

  /**
   * Stores the views exactly as bind found them, so argument order must match the call in bind;
   * the two TextView parameters share a type, and swapping them would still compile.
   */
  private MemberShareConfirmDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMemberShareConfirmBg, @NonNull TextView tvMemberConfirmDialogRenew,
      @NonNull TextView tvMemberConfirmDialogShare) {
    this.rootView = rootView;
    this.ivMemberShareConfirmBg = ivMemberShareConfirmBg;
    this.tvMemberConfirmDialogRenew = tvMemberConfirmDialogRenew;
    this.tvMemberConfirmDialogShare = tvMemberConfirmDialogShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberShareConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberShareConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, supplies layout params here; adding to it is done separately below.
    View root = inflater.inflate(R.layout.member_share_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberShareConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the child view it could not find.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both
      // iv_member_share_confirm_bg and tv_member_confirm_dialog_share are missing, only the first
      // is reported.
      id = R.id.iv_member_share_confirm_bg;
      ImageView ivMemberShareConfirmBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberShareConfirmBg == null) {
        break missingId;
      }

      id = R.id.tv_member_confirm_dialog_renew;
      TextView tvMemberConfirmDialogRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberConfirmDialogRenew == null) {
        break missingId;
      }

      // Last lookup: once it passes, every required child is known to be non-null.
      id = R.id.tv_member_confirm_dialog_share;
      TextView tvMemberConfirmDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberConfirmDialogShare == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown after
      // all three lookups have succeeded.
      return new MemberShareConfirmDialogLayoutBinding((ConstraintLayout) rootView,
          ivMemberShareConfirmBg, tvMemberConfirmDialogRenew, tvMemberConfirmDialogShare);
    }
    // id holds the last value assigned before the break, which is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
