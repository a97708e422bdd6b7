/*
 * Wraps the query_system_notify_new layout in a fixed set of typed references. Its root is a
 * QMUIRoundRelativeLayout that holds a QMUIRoundButton and an ImageView. Both inflate overloads
 * end in bind, which requires both children before it constructs the binding.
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

public final class QuerySystemNotifyNewBinding implements ViewBinding {

  @NonNull
  private final QMUIRoundRelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btOpen;

  @NonNull
  public final ImageView ivCloseSystemPush;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final QMUIRoundRelativeLayout layout;

  private QuerySystemNotifyNewBinding(@NonNull QMUIRoundRelativeLayout rootView,
      @NonNull QMUIRoundButton btOpen, @NonNull ImageView ivCloseSystemPush,
      @NonNull QMUIRoundRelativeLayout layout) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.ivCloseSystemPush = ivCloseSystemPush;
    this.layout = layout;
  }

  @Override
  @NonNull
  public QMUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuerySystemNotifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuerySystemNotifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params. addView below attaches it
    // when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.query_system_notify_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuerySystemNotifyNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If bt_open is missing, the block exits here and the message names bt_open, even when
      // iv_close_system_push is also absent.
      id = R.id.bt_open;
      QMUIRoundButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.iv_close_system_push;
      ImageView ivCloseSystemPush = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSystemPush == null) {
        break missingId;
      }

      // This cast comes after both child checks, so a missing child is reported before a root of
      // another type could raise ClassCastException.
      QMUIRoundRelativeLayout layout = (QMUIRoundRelativeLayout) rootView;

      return new QuerySystemNotifyNewBinding((QMUIRoundRelativeLayout) rootView, btOpen,
          ivCloseSystemPush, layout);
    }
    // id still holds the id of the lookup that failed, so the resource name identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
