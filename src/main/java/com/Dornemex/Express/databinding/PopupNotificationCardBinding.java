/*
 * Binds the popup_notification_card layout: a RelativeLayout root holding two ImageViews found by
 * id. inflate always inflates detached, optionally adds the result to the parent, and then hands
 * it to bind, where the ids are resolved. bind tries card and then close, and leaves the labeled
 * block at the first lookup that returns null, so the exception names the first missing view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupNotificationCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView card;

  @NonNull
  public final ImageView close;

  private PopupNotificationCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView card,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.card = card;
    this.close = close;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; when attachToParent is true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.popup_notification_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNotificationCardBinding bind(@NonNull View rootView) {
    // Before each lookup this is set to the id about to be tried, so after a break it holds the id
    // that was not found.
    int id;
    missingId: {
      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PopupNotificationCardBinding((RelativeLayout) rootView, card, close);
    }
    // Example: if card is found but close is not, id still equals R.id.close at the break, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
