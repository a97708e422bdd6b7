/*
 * Gives typed access to the dialog_manager_push layout: a ConstraintLayout root with an image, a
 * separator line and four text views for tips, title and the two handling choices. inflate loads
 * the layout unattached and calls bind. bind resolves the six ids in turn and either returns a
 * binding holding all of them or throws, naming the first one that is absent.
 * DialogManagerSystemPushBinding looks up the same six ids in its own layout, so the two bindings
 * expose identically named fields.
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

public final class DialogManagerPushBinding implements ViewBinding {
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

  private DialogManagerPushBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogManagerPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's root. A true
    // attachToParent then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_manager_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerPushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView6);
      if (imageView == null) {
        id = R.id.imageView6;
        break missingId;
      }

      // sep_line is bound as a plain View, so only View methods such as visibility or background
      // are available through separatorLine.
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

      // tv_handler_now is checked before tv_not_handler, so if both are missing the exception
      // names tv_handler_now.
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

      return new DialogManagerPushBinding((ConstraintLayout) rootView, imageView, separatorLine,
          tipsText, handleNowText, notHandleText, titleText);
    }
    // getResourceName maps the failing id to a readable name, giving a message such as Missing
    // required view with ID: <package>:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
