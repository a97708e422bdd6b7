/*
 * Holds the prompt view for turning on system notifications, with a ConstraintLayout root, a close
 * image and a TextView. Both inflate variants inflate the layout resource and delegate to bind.
 * bind looks up the image first and then the text. It returns a holder only if both are present
 * and otherwise throws, naming the first absent id.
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

public final class LayoutOpenSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosePushNotify;

  @NonNull
  public final TextView tvGo2OpenSystemNotification;

  private LayoutOpenSystemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClosePushNotify, @NonNull TextView tvGo2OpenSystemNotification) {
    this.rootView = rootView;
    this.ivClosePushNotify = ivClosePushNotify;
    this.tvGo2OpenSystemNotification = tvGo2OpenSystemNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation even when it is not attached to;
   * attaching is done with addView afterwards, which needs a non-null parent.
   */
  @NonNull
  public static LayoutOpenSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_open_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenSystemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If iv_close_push_notify is absent, the text view is never looked up, and the message names
    // only the close image's id.
    missingId: {
      id = R.id.iv_close_push_notify;
      ImageView ivClosePushNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePushNotify == null) {
        break missingId;
      }

      id = R.id.tv_go2_open_system_notification;
      TextView tvGo2OpenSystemNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2OpenSystemNotification == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-ConstraintLayout root throws
      // ClassCastException rather than the missing-view error.
      return new LayoutOpenSystemNotificationBinding((ConstraintLayout) rootView, ivClosePushNotify,
          tvGo2OpenSystemNotification);
    }
    // id holds whichever of the two ids failed, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
