/*
 * Binds one row of the list_myorder_item layout to typed fields: a KdCircleImageView, an image
 * view, a divider, two nested RelativeLayouts and five text views. inflate produces the tree and
 * passes its root to bind. bind looks up ten ids in a fixed order and throws for the first that is
 * absent, so any returned binding holds only non-null views. The root is stored separately and is
 * not one of the ten looked-up fields.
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
import com.eltara.widgets.KdCircleImageView;

public final class ListMyorderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the view with id civ_my_order.
   */
  @NonNull
  public final KdCircleImageView courierAvatar;

  @NonNull
  public final ImageView orderStatusIcon;

  @NonNull
  public final View lineDivider;

  /**
   * Taken from relayout_logo; orderContent below comes from relayout_order_content.
   */
  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final RelativeLayout orderContent;

  /**
   * Taken from the view with id tv_com.
   */
  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView courierName;

  @NonNull
  public final TextView courierPhone;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  private ListMyorderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView courierAvatar, @NonNull ImageView orderStatusIcon,
      @NonNull View lineDivider, @NonNull RelativeLayout logoLayout,
      @NonNull RelativeLayout orderContent, @NonNull TextView companyName,
      @NonNull TextView courierName, @NonNull TextView courierPhone, @NonNull TextView statusText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.courierAvatar = courierAvatar;
    this.orderStatusIcon = orderStatusIcon;
    this.lineDivider = lineDivider;
    this.logoLayout = logoLayout;
    this.orderContent = orderContent;
    this.companyName = companyName;
    this.courierName = courierName;
    this.courierPhone = courierPhone;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMyorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMyorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root, so bind gets the right tree; parent, when given,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.list_myorder_item, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMyorderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the ten lookups decides which id is reported when several are missing; for
      // example, with tv_status and tv_time both absent, only tv_status appears in the message.
      id = R.id.civ_my_order;
      // A view found under this id but of a class other than KdCircleImageView throws
      // ClassCastException at this assignment, since the lookup's result is generically typed.
      KdCircleImageView courierAvatar = ViewBindings.findChildViewById(rootView, id);
      if (courierAvatar == null) {
        break missingId;
      }

      id = R.id.img_order_status;
      ImageView orderStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusIcon == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.relayout_logo;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.relayout_order_content;
      RelativeLayout orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.tv_courier_phone;
      TextView courierPhone = ViewBindings.findChildViewById(rootView, id);
      if (courierPhone == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a RelativeLayout fails here with
      // ClassCastException after all ten children were found.
      return new ListMyorderItemBinding((RelativeLayout) rootView, courierAvatar, orderStatusIcon,
          lineDivider, logoLayout, orderContent, companyName, courierName, courierPhone, statusText,
          timeText);
    }
    // Turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
