/*
 * Binds one row of the list_message_item layout: a check box, an edit field, two image views, a
 * KdCircleImageView, two text views, a content group and a divider, all under a RelativeLayout
 * root. inflate builds the row and defers to bind. bind resolves nine ids in order and returns a
 * binding only if all are present, so callers can use every field without null checks. Field names
 * do not always follow the ids, and the lookup in bind gives the mapping.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class ListMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CheckBox checkBill;

  /**
   * Filled from the view with id et_send_phone.
   */
  @NonNull
  public final EditText sendPhoneEdit;

  /**
   * Filled from the view with id iv_get_phone_from_contact.
   */
  @NonNull
  public final ImageView contactPickerIcon;

  @NonNull
  public final ImageView messageLabelIcon;

  @NonNull
  public final LinearLayout expContent;

  /**
   * Filled from layout_logo; the view carrying that id must be a KdCircleImageView.
   */
  @NonNull
  public final KdCircleImageView logo;

  @NonNull
  public final TextView expNumber;

  @NonNull
  public final TextView remark;

  private ListMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull CheckBox checkBill, @NonNull EditText sendPhoneEdit,
      @NonNull ImageView contactPickerIcon, @NonNull ImageView messageLabelIcon,
      @NonNull LinearLayout expContent, @NonNull KdCircleImageView logo, @NonNull TextView expNumber,
      @NonNull TextView remark) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.checkBill = checkBill;
    this.sendPhoneEdit = sendPhoneEdit;
    this.contactPickerIcon = contactPickerIcon;
    this.messageLabelIcon = messageLabelIcon;
    this.expContent = expContent;
    this.logo = logo;
    this.expNumber = expNumber;
    this.remark = remark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the row's own root and only borrows parent for layout
    // params; bind needs that root, not parent.
    View root = inflater.inflate(R.layout.list_message_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup helper returns a generic type, so each assignment below carries an implicit
      // cast; a view with the right id but the wrong class throws ClassCastException rather than
      // the missing-view error.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.check_bill;
      CheckBox checkBill = ViewBindings.findChildViewById(rootView, id);
      if (checkBill == null) {
        break missingId;
      }

      id = R.id.et_send_phone;
      EditText sendPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneEdit == null) {
        break missingId;
      }

      id = R.id.iv_get_phone_from_contact;
      ImageView contactPickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactPickerIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_label;
      ImageView messageLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageLabelIcon == null) {
        break missingId;
      }

      id = R.id.layout_exp_content;
      LinearLayout expContent = ViewBindings.findChildViewById(rootView, id);
      if (expContent == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      // Example: if layout_logo and tv_remark are both missing, the block stops here with id set
      // to layout_logo, and tv_remark is never checked.
      KdCircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      TextView expNumber = ViewBindings.findChildViewById(rootView, id);
      if (expNumber == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a RelativeLayout fails only after
      // all nine lookups succeed.
      return new ListMessageItemBinding((RelativeLayout) rootView, bottomDivider, checkBill,
          sendPhoneEdit, contactPickerIcon, messageLabelIcon, expContent, logo, expNumber, remark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
