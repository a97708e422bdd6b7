/*
 * Binds the listview_monitor_item layout: a RelativeLayout root with one EditText, one ImageView
 * and three TextViews, exposed as final fields. Callers either inflate a new item, optionally
 * adding it to a parent, or pass an existing view to bind. bind looks up each child by id in a
 * fixed order. It returns only when all five are found; otherwise it throws naming the first
 * absent id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ListviewMonitorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final ImageView companyChangeIcon;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView expressNumber;

  @NonNull
  public final TextView position;

  private ListviewMonitorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText remarkInput, @NonNull ImageView companyChangeIcon,
      @NonNull TextView companyName, @NonNull TextView expressNumber, @NonNull TextView position) {
    this.rootView = rootView;
    this.remarkInput = remarkInput;
    this.companyChangeIcon = companyChangeIcon;
    this.companyName = companyName;
    this.expressNumber = expressNumber;
    this.position = position;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMonitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMonitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_monitor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMonitorItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // The labeled block gives every lookup one shared error path. A break skips the constructor
    // call and falls through to the throw, with id still set to the lookup that failed. Example:
    // if et_add_remark is found but iv_change_company is not, id equals R.id.iv_change_company
    // when the throw runs.
    missingId: {
      id = R.id.et_add_remark;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.iv_change_company;
      ImageView companyChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (companyChangeIcon == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView expressNumber = ViewBindings.findChildViewById(rootView, id);
      if (expressNumber == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all children were found.
      return new ListviewMonitorItemBinding((RelativeLayout) rootView, remarkInput,
          companyChangeIcon, companyName, expressNumber, position);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
