/*
 * Holds typed references to the fourteen child views of the item_order_list_city_send layout,
 * under a ConstraintLayout root. The row is obtained through either inflate method, which inflates
 * the layout and hands it to bind, or by calling bind on a root inflated elsewhere. bind resolves
 * the children one at a time in declaration order, storing the current ID in a shared local. On
 * the first miss it jumps past the constructor and throws NullPointerException naming that ID. A
 * returned holder therefore always has every field non-null.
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
import com.eltara.widgets.KdCircleImageView;

public final class ItemOrderListCitySendBinding implements ViewBinding {
  /**
   * The row's root. It is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A KdCircleImageView found by the ID civ_courier_logo. Like every field here, it is required,
   * and bind throws if it is absent.
   */
  @NonNull
  public final KdCircleImageView civCourierLogo;

  @NonNull
  public final ImageView ivOrderRecShape;

  @NonNull
  public final ImageView ivOrderSendShape;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final TextView tvOperationButton;

  @NonNull
  public final TextView tvOrderCourierName;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderRecAddress;

  @NonNull
  public final TextView tvOrderRecInfo;

  @NonNull
  public final TextView tvOrderSendAddress;

  @NonNull
  public final TextView tvOrderSendInfo;

  @NonNull
  public final TextView tvOrderTabIdName;

  /**
   * The bottom and top separator views are plain View references, because bind needs no narrower
   * type for them.
   */
  @NonNull
  public final View viewSepBottom;

  @NonNull
  public final View viewSepTop;

  private ItemOrderListCitySendBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView civCourierLogo, @NonNull ImageView ivOrderRecShape,
      @NonNull ImageView ivOrderSendShape, @NonNull ImageView ivRedPoint,
      @NonNull TextView tvOperationButton, @NonNull TextView tvOrderCourierName,
      @NonNull TextView tvOrderCreateTime, @NonNull TextView tvOrderRecAddress,
      @NonNull TextView tvOrderRecInfo, @NonNull TextView tvOrderSendAddress,
      @NonNull TextView tvOrderSendInfo, @NonNull TextView tvOrderTabIdName,
      @NonNull View viewSepBottom, @NonNull View viewSepTop) {
    this.rootView = rootView;
    this.civCourierLogo = civCourierLogo;
    this.ivOrderRecShape = ivOrderRecShape;
    this.ivOrderSendShape = ivOrderSendShape;
    this.ivRedPoint = ivRedPoint;
    this.tvOperationButton = tvOperationButton;
    this.tvOrderCourierName = tvOrderCourierName;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderRecAddress = tvOrderRecAddress;
    this.tvOrderRecInfo = tvOrderRecInfo;
    this.tvOrderSendAddress = tvOrderSendAddress;
    this.tvOrderSendInfo = tvOrderSendInfo;
    this.tvOrderTabIdName = tvOrderTabIdName;
    this.viewSepBottom = viewSepBottom;
    this.viewSepTop = viewSepTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListCitySendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so layout parameters from no container are
    // applied and the caller adds the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListCitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. The parent contributes only layout
    // parameters, and the real attach happens in addView below, which fails on a null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_list_city_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListCitySendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block through break skips the return and reaches the exception code. The id
    // variable then still holds the ID whose lookup just returned null.
    missingId: {
      // Lookups run in declaration order. If several views are missing, only the first is
      // reported; for example, missing both iv_red_point and tv_order_tab_id_name reports
      // iv_red_point.
      id = R.id.civ_courier_logo;
      KdCircleImageView civCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_order_rec_shape;
      ImageView ivOrderRecShape = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderRecShape == null) {
        break missingId;
      }

      id = R.id.iv_order_send_shape;
      ImageView ivOrderSendShape = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderSendShape == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_operation_button;
      TextView tvOperationButton = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationButton == null) {
        break missingId;
      }

      id = R.id.tv_order_courier_name;
      TextView tvOrderCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCourierName == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_rec_address;
      TextView tvOrderRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRecAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_rec_info;
      TextView tvOrderRecInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRecInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_send_address;
      TextView tvOrderSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_send_info;
      TextView tvOrderSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSendInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_tab_id_name;
      TextView tvOrderTabIdName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTabIdName == null) {
        break missingId;
      }

      id = R.id.view_sep_bottom;
      View viewSepBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSepBottom == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means all fourteen children exist beneath the
      // root.
      id = R.id.view_sep_top;
      View viewSepTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSepTop == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // ConstraintLayout fails at this point with ClassCastException rather than with the
      // missing-view message.
      return new ItemOrderListCitySendBinding((ConstraintLayout) rootView, civCourierLogo,
          ivOrderRecShape, ivOrderSendShape, ivRedPoint, tvOperationButton, tvOrderCourierName,
          tvOrderCreateTime, tvOrderRecAddress, tvOrderRecInfo, tvOrderSendAddress, tvOrderSendInfo,
          tvOrderTabIdName, viewSepBottom, viewSepTop);
    }
    // Converts the numeric ID into its resource entry name, so the thrown message names the absent
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
