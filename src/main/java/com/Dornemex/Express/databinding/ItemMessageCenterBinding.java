/*
 * Exposes the item_message_center layout through typed fields: a KdCircleImageView, an image, a
 * LinearLayout, three texts and the RelativeLayout root. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind resolves the six
 * children by ID in declaration order. It returns a binding only when all of them exist; otherwise
 * it throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemMessageCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView civMessageLog;

  @NonNull
  public final ImageView ivMessageCenterIsNew;

  @NonNull
  public final LinearLayout llMessageBody;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  /**
   * Arguments follow field order; the constructor is private, so every instance comes from a bind
   * that found every view.
   */
  private ItemMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView civMessageLog, @NonNull ImageView ivMessageCenterIsNew,
      @NonNull LinearLayout llMessageBody, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageTime, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.civMessageLog = civMessageLog;
    this.ivMessageCenterIsNew = ivMessageCenterIsNew;
    this.llMessageBody = llMessageBody;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches; the explicit addView
    // does that, and it fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any null lookup breaks out with id still set to that view's ID; only the full set of six
    // reaches the constructor call.
    missingId: {
      id = R.id.civ_message_log;
      KdCircleImageView civMessageLog = ViewBindings.findChildViewById(rootView, id);
      if (civMessageLog == null) {
        break missingId;
      }

      id = R.id.iv_message_center_is_new;
      ImageView ivMessageCenterIsNew = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageCenterIsNew == null) {
        break missingId;
      }

      id = R.id.ll_message_body;
      // The LinearLayout is a child found by ID like the others, not the root, which is a
      // RelativeLayout.
      LinearLayout llMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBody == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // The cast is the only root type check; it runs after the six lookups and throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new ItemMessageCenterBinding((RelativeLayout) rootView, civMessageLog,
          ivMessageCenterIsNew, llMessageBody, tvMessageContent, tvMessageTime, tvMessageTitle);
    }
    // getResourceName maps the saved ID back to its name so the NullPointerException identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
