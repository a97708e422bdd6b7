/*
 * Wraps the views of one inflated item_cabinet_box_near layout. Both inflate overloads build the
 * view tree and hand its root to bind, which finds the check image, content text and title text by
 * id and stores them, with the RelativeLayout root, in final fields that callers read instead of
 * searching the tree again.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemCabinetBoxNearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private ItemCabinetBoxNearBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImage, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCabinetBoxNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCabinetBoxNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is decided
    // separately by attachToParent, so with false the root is built but stays detached.
    View root = inflater.inflate(R.layout.item_cabinet_box_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabinetBoxNearBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in the order check, content, title, each searching rootView's descendants. The
    // first one that returns null breaks out with id still set to that view's id, and the later
    // lookups are skipped.
    missingId: {
      id = R.id.iv_cabinet_box_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.tv_cabinet_box_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_cabinet_box_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemCabinetBoxNearBinding((RelativeLayout) rootView, checkImage, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
