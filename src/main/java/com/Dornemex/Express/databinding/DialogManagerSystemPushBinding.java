/*
 * Gives typed access to the dialog_manager_system_push layout, a ConstraintLayout root holding an
 * image, a separator line and four text views. Its fields, and the ids they are read from, match
 * DialogManagerPushBinding one for one. Only the inflated layout differs, so code written against
 * one binding's fields carries over to the other. inflate loads the layout unattached and calls
 * bind, which resolves the six ids in order and throws on the first one that is absent.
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

public final class DialogManagerSystemPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView handleNowText;

  @NonNull
  public final TextView notHandleText;

  @NonNull
  public final TextView titleText;

  private DialogManagerSystemPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull View separatorLine, @NonNull TextView tipsText,
      @NonNull TextView handleNowText, @NonNull TextView notHandleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.separatorLine = separatorLine;
    this.tipsText = tipsText;
    this.handleNowText = handleNowText;
    this.notHandleText = notHandleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerSystemPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerSystemPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Adding the view to parent is done next,
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_manager_system_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerSystemPushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup is imageView6, so an absent image is reported before any text view, even
      // if text views are missing too.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView6);
      if (imageView == null) {
        id = R.id.imageView6;
        break missingId;
      }

      View separatorLine = ViewBindings.findChildViewById(rootView, R.id.sep_line);
      if (separatorLine == null) {
        id = R.id.sep_line;
        break missingId;
      }

      TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_tips);
      if (tipsText == null) {
        id = R.id.tv_dialog_tips;
        break missingId;
      }

      TextView handleNowText = ViewBindings.findChildViewById(rootView, R.id.tv_handler_now);
      if (handleNowText == null) {
        id = R.id.tv_handler_now;
        break missingId;
      }

      TextView notHandleText = ViewBindings.findChildViewById(rootView, R.id.tv_not_handler);
      if (notHandleText == null) {
        id = R.id.tv_not_handler;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another type passed to bind throws
      // ClassCastException here instead of building a binding.
      return new DialogManagerSystemPushBinding((ConstraintLayout) rootView, imageView,
          separatorLine, tipsText, handleNowText, notHandleText, titleText);
    }
    // The id was set just before the break, so the message names exactly the view whose lookup
    // failed, e.g. <package>:id/tv_not_handler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
