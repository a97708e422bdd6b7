/*
 * Gives typed access to three child views of the dialog_dispatch_comment_detail layout: a
 * SupportMaxLineFlowLayout, an ImageView and a TextView. Either inflate overload builds the tree
 * and forwards its root to bind, which resolves the children in order and returns a binding only
 * when none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class DialogDispatchCommentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SupportMaxLineFlowLayout flCommentItem;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvCommentState;

  /**
   * Stores the references without checks; bind is the only caller and has already found each one.
   */
  private DialogDispatchCommentDetailBinding(@NonNull LinearLayout root,
      @NonNull SupportMaxLineFlowLayout flCommentItem, @NonNull ImageView ivCloseDialog,
      @NonNull TextView tvCommentState) {
    this.root = root;
    this.flCommentItem = flCommentItem;
    this.ivCloseDialog = ivCloseDialog;
    this.tvCommentState = tvCommentState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDispatchCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispatchCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the LinearLayout root that bind casts; a
    // true attachToParent calls addView on parent, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_dispatch_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDispatchCommentDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // A view with this id that is not a SupportMaxLineFlowLayout is not treated as missing; the
      // assignment throws ClassCastException instead.
      id = R.id.fl_comment_item;
      SupportMaxLineFlowLayout flCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (flCommentItem == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_comment_state;
      TextView tvCommentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentState == null) {
        break missingId;
      }

      return new DialogDispatchCommentDetailBinding((LinearLayout) rootView, flCommentItem,
          ivCloseDialog, tvCommentState);
    }
    // The first missing id is turned into its resource name, e.g. package:id/tv_comment_state when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
