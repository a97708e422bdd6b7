/*
 * Binds the dialog_multi_address_select layout, which holds two round buttons, a RecyclerView and
 * a title text. inflate creates the tree and always ends in bind. bind checks each required child
 * in turn and fails fast with the name of the first missing id. The resulting holder exposes the
 * four children as final fields and the root as a QMUIRoundLinearLayout through getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogMultiAddressSelectBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton cancelButton;

  @NonNull
  public final QMUIRoundButton confirmButton;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView titleText;

  private DialogMultiAddressSelectBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton cancelButton, @NonNull QMUIRoundButton confirmButton,
      @NonNull RecyclerView addressList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.addressList = addressList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; with true, the inflater
    // would return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_multi_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiAddressSelectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order: cancel, confirm, list, title. If a layout lacks both
      // rv_address and tv_title, the exception names rv_address, because the block exits before
      // tv_title is tried.
      id = R.id.bt_cancel;
      QMUIRoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      QMUIRoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Constructor arguments are positional and two share the type QMUIRoundButton, so swapping
      // cancelButton and confirmButton here would still compile but bind each field to the wrong
      // button.
      return new DialogMultiAddressSelectBinding((QMUIRoundLinearLayout) rootView, cancelButton,
          confirmButton, addressList, titleText);
    }
    // getResourceName turns the int id back into its full resource name, so the message shows a
    // readable id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
