/*
 * Wraps the dialog_confirm layout: a FrameLayout root holding a divider view, left and right QMUI
 * round buttons, a checkbox and title and content text views. Both inflate methods end in bind,
 * which looks up the six children by id and builds the object only if all are present. A missing
 * child makes bind throw, naming the first id that was not found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogConfirmBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so any view type at dialog_bottom_line passes the lookup.
   */
  @NonNull
  public final View dialogBottomLine;

  /**
   * Both buttons are QMUIRoundButton; bind throws ClassCastException if either id holds another
   * view type.
   */
  @NonNull
  public final QMUIRoundButton dialogBtLeft;

  @NonNull
  public final QMUIRoundButton dialogBtRight;

  @NonNull
  public final CheckBox dialogCbContent;

  @NonNull
  public final TextView dialogTvContent;

  @NonNull
  public final TextView dialogTvTitle;

  /**
   * Only bind calls this, once every lookup has produced a non-null view.
   */
  private DialogConfirmBinding(@NonNull FrameLayout rootView, @NonNull View dialogBottomLine,
      @NonNull QMUIRoundButton dialogBtLeft, @NonNull QMUIRoundButton dialogBtRight,
      @NonNull CheckBox dialogCbContent, @NonNull TextView dialogTvContent,
      @NonNull TextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogBtLeft = dialogBtLeft;
    this.dialogBtRight = dialogBtRight;
    this.dialogCbContent = dialogCbContent;
    this.dialogTvContent = dialogTvContent;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching; the root gets no parent layout params.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the FrameLayout root; attaching happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups in field order; the first null one stops the rest and leads to the exception.
   */
  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.dialog_bottom_line;
      View dialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_bt_left;
      QMUIRoundButton dialogBtLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtLeft == null) {
        break missingId;
      }

      id = R.id.dialog_bt_right;
      QMUIRoundButton dialogBtRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtRight == null) {
        break missingId;
      }

      id = R.id.dialog_cb_content;
      CheckBox dialogCbContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbContent == null) {
        break missingId;
      }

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

      // The cast requires rootView to be the FrameLayout root of this layout and throws
      // ClassCastException otherwise.
      return new DialogConfirmBinding((FrameLayout) rootView, dialogBottomLine, dialogBtLeft,
          dialogBtRight, dialogCbContent, dialogTvContent, dialogTvTitle);
    }
    // Only reached by a break; a missing checkbox, for instance, yields a message ending in the
    // resource name for id/dialog_cb_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
