/*
 * Binds the dialog_multi_express_select layout: two round buttons, a close image, a RecyclerView,
 * a tip text and an inner container. inflate produces the tree and passes it to bind. bind checks
 * each id in order and builds an immutable holder. One field, containerLayout, is not a child at
 * all but the root itself, so it and getRoot return the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogMultiExpressSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton cancelButton;

  @NonNull
  public final QMUIRoundButton confirmButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView expressList;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout viewContainer;

  private DialogMultiExpressSelectBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton cancelButton, @NonNull QMUIRoundButton confirmButton,
      @NonNull LinearLayout containerLayout, @NonNull ImageView closeImage,
      @NonNull RecyclerView expressList, @NonNull TextView tipText,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.containerLayout = containerLayout;
    this.closeImage = closeImage;
    this.expressList = expressList;
    this.tipText = tipText;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiExpressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiExpressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's own top view, which bind
    // requires; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_multi_express_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiExpressSelectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first id that returns null ends the block, so later ids are never checked; only one
      // missing view is reported per failure.
      id = R.id.bt_cancel;
      QMUIRoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      QMUIRoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // containerLayout aliases the root rather than being found by id, so it can never trigger
      // the missing-view exception. If the root is not a LinearLayout, this cast throws
      // ClassCastException once both button lookups have passed, before the remaining ids are
      // checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.iv_close_dialog;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv_express;
      RecyclerView expressList = ViewBindings.findChildViewById(rootView, id);
      if (expressList == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.view_container;
      // view_container is a separate LinearLayout child; do not confuse it with containerLayout,
      // which is the root.
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The two LinearLayout arguments are positionally adjacent in type with viewContainer, so
      // the order must match the constructor exactly or fields silently swap.
      return new DialogMultiExpressSelectBinding((LinearLayout) rootView, cancelButton,
          confirmButton, containerLayout, closeImage, expressList, tipText, viewContainer);
    }
    // The id still holds the last value assigned before the break, which is the id of the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
