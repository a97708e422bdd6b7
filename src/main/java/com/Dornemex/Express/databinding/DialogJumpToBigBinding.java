/*
 * Binds the dialog_jump_to_big layout, rooted in a ConstraintLayout, to references for two
 * TextViews and a QMUIRoundButton. inflate produces the tree and always hands it to bind. bind
 * resolves the three ids in turn, builds the binding only when each is present, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogJumpToBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTvContent;

  @NonNull
  public final TextView dialogTvTitle;

  /**
   * Although the field shares the tv prefix of the text fields, it is typed QMUIRoundButton, so
   * the view carrying tv_done must be of that type or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton tvDone;

  private DialogJumpToBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTvContent, @NonNull TextView dialogTvTitle,
      @NonNull QMUIRoundButton tvDone) {
    this.rootView = rootView;
    this.dialogTvContent = dialogTvContent;
    this.dialogTvTitle = dialogTvTitle;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJumpToBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpToBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's own ConstraintLayout, which the cast in bind
    // relies on.
    View root = inflater.inflate(R.layout.dialog_jump_to_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpToBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dialog_tv_content;
      TextView dialogTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      QMUIRoundButton tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null, matching the @NonNull
      // fields; the root cast still needs a ConstraintLayout.
      return new DialogJumpToBigBinding((ConstraintLayout) rootView, dialogTvContent, dialogTvTitle,
          tvDone);
    }
    // For example, if dialog_tv_title is missing but dialog_tv_content exists, id holds
    // dialog_tv_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
