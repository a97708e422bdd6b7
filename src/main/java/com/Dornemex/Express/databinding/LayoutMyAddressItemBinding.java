/*
 * Binds a ConstraintLayout-rooted layout to nine typed child views: two images, a checkbox, five
 * text views and a plain View. Several field names differ from their resource ids. Both inflate
 * overloads build the tree and hand it to bind. bind resolves each child in id order and throws
 * with the resource name of the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutMyAddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btn_edit, though typed as ImageView.
   */
  @NonNull
  public final ImageView addressOptEdit;

  /**
   * Bound from cb_select_address.
   */
  @NonNull
  public final CheckBox addressOptSelect;

  /**
   * Bound from iv_eye.
   */
  @NonNull
  public final ImageView eagleEye;

  /**
   * Bound from tv_addr.
   */
  @NonNull
  public final TextView myAddressFillAddrLv4and5;

  @NonNull
  public final TextView myAddressItemDefaultMark;

  @NonNull
  public final TextView myAddressItemErrorMsg;

  @NonNull
  public final TextView myAddressItemName;

  @NonNull
  public final TextView myAddressItemPhone;

  /**
   * Bound from view_line as a plain View, so any view type there binds.
   */
  @NonNull
  public final View myAddressItemSplitline;

  /**
   * Five TextView and two ImageView parameters share types. The argument order in bind must match
   * this list exactly, because a swap would compile and bind the wrong views.
   */
  private LayoutMyAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressOptEdit, @NonNull CheckBox addressOptSelect,
      @NonNull ImageView eagleEye, @NonNull TextView myAddressFillAddrLv4and5,
      @NonNull TextView myAddressItemDefaultMark, @NonNull TextView myAddressItemErrorMsg,
      @NonNull TextView myAddressItemName, @NonNull TextView myAddressItemPhone,
      @NonNull View myAddressItemSplitline) {
    this.rootView = rootView;
    this.addressOptEdit = addressOptEdit;
    this.addressOptSelect = addressOptSelect;
    this.eagleEye = eagleEye;
    this.myAddressFillAddrLv4and5 = myAddressFillAddrLv4and5;
    this.myAddressItemDefaultMark = myAddressItemDefaultMark;
    this.myAddressItemErrorMsg = myAddressItemErrorMsg;
    this.myAddressItemName = myAddressItemName;
    this.myAddressItemPhone = myAddressItemPhone;
    this.myAddressItemSplitline = myAddressItemSplitline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so it is unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_address_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAddressItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order runs by resource id (btn_edit, cb_select_address, iv_eye, tv_addr, tv_default,
    // tv_error, tv_name, tv_phone, view_line), not by field name. If both iv_eye and tv_name are
    // missing, the message names iv_eye.
    missingId: {
      id = R.id.btn_edit;
      ImageView addressOptEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressOptEdit == null) {
        break missingId;
      }

      id = R.id.cb_select_address;
      // The lookup result is cast to CheckBox on assignment, so another view type under this id
      // throws ClassCastException rather than breaking out.
      CheckBox addressOptSelect = ViewBindings.findChildViewById(rootView, id);
      if (addressOptSelect == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView eagleEye = ViewBindings.findChildViewById(rootView, id);
      if (eagleEye == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView myAddressFillAddrLv4and5 = ViewBindings.findChildViewById(rootView, id);
      if (myAddressFillAddrLv4and5 == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView myAddressItemDefaultMark = ViewBindings.findChildViewById(rootView, id);
      if (myAddressItemDefaultMark == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView myAddressItemErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (myAddressItemErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView myAddressItemName = ViewBindings.findChildViewById(rootView, id);
      if (myAddressItemName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView myAddressItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (myAddressItemPhone == null) {
        break missingId;
      }

      id = R.id.view_line;
      View myAddressItemSplitline = ViewBindings.findChildViewById(rootView, id);
      if (myAddressItemSplitline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, after all
      // nine children passed.
      return new LayoutMyAddressItemBinding((ConstraintLayout) rootView, addressOptEdit,
          addressOptSelect, eagleEye, myAddressFillAddrLv4and5, myAddressItemDefaultMark,
          myAddressItemErrorMsg, myAddressItemName, myAddressItemPhone, myAddressItemSplitline);
    }
    // Reached only through a break. id then holds the first missing view's id, and getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
