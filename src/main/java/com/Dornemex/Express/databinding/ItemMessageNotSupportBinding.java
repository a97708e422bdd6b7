/*
 * Binds the item_message_not_support layout, a RelativeLayout root holding one TextView with id
 * tv_message_create_time. Both inflate overloads build the view tree and hand it to bind. bind
 * looks the TextView up, throws if it is absent, and wraps root and child in an immutable holder.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemMessageNotSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMessageCreateTime;

  private ItemMessageNotSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMessageCreateTime) {
    this.rootView = rootView;
    this.tvMessageCreateTime = tvMessageCreateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNotSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNotSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The add happens in the next step, only when requested, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_not_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNotSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_message_create_time;
      TextView tvMessageCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCreateTime == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, as the layout's root is; any
      // other view type throws ClassCastException here.
      return new ItemMessageNotSupportBinding((RelativeLayout) rootView, tvMessageCreateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
