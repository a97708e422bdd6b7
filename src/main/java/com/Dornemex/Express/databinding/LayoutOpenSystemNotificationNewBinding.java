/*
 * Binds a rounded panel with an open button and a close icon. bind checks for the button first and
 * the icon second, then casts the root and builds the binding; content and getRoot both return
 * that root. When a child is absent, the labeled block is left and a NullPointerException names
 * the missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class LayoutOpenSystemNotificationNewBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundRelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton openButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final QMUIRoundRelativeLayout content;

  private LayoutOpenSystemNotificationNewBinding(@NonNull QMUIRoundRelativeLayout rootView,
      @NonNull QMUIRoundButton openButton, @NonNull ImageView closeIcon,
      @NonNull QMUIRoundRelativeLayout content) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.closeIcon = closeIcon;
    this.content = content;
  }

  @Override
  @NonNull
  public QMUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenSystemNotificationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate calls this with a null parent and false, which gives a detached view
   * with no layout params from a parent.
   */
  @NonNull
  public static LayoutOpenSystemNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_open_system_notification_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenSystemNotificationNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_open;
      QMUIRoundButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.iv_close_push_notify;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a missing child is reported before a root
      // of the wrong type would raise ClassCastException.
      QMUIRoundRelativeLayout content = (QMUIRoundRelativeLayout) rootView;

      return new LayoutOpenSystemNotificationNewBinding((QMUIRoundRelativeLayout) rootView,
          openButton, closeIcon, content);
    }
    // id keeps the value set just before the failing lookup. For example, it is
    // R.id.iv_close_push_notify when the button was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
