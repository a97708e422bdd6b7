/*
 * Binds the my_order_item_detail layout, a LinearLayout root with twenty-nine required children:
 * TextViews, ImageViews and nested LinearLayouts. inflate builds the tree and passes it to bind,
 * which looks up every child by id in a fixed order and stops at the first one that is missing.
 * When all are found, the constructor stores them in public final fields that callers use
 * directly; otherwise a NullPointerException names the missing id. Because every lookup must
 * succeed, each field of a returned binding is non-null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class MyOrderItemDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAddBill, btnEvaluate and btnUrge are declared as TextView, so callers get only the TextView
   * API from these fields.
   */
  @NonNull
  public final TextView btnAddBill;

  @NonNull
  public final TextView btnEvaluate;

  @NonNull
  public final TextView btnUrge;

  /**
   * The four ImageView fields are resolved by separate ids and may be changed independently.
   */
  @NonNull
  public final ImageView imgCallStatus;

  @NonNull
  public final ImageView imgEvaluateStatus;

  @NonNull
  public final ImageView imgMessageStatus;

  @NonNull
  public final ImageView imgStatus;

  /**
   * These LinearLayout fields are children found by id, unlike the root, which is taken from
   * rootView itself.
   */
  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutEvaluate;

  @NonNull
  public final LinearLayout layoutMsgContent;

  @NonNull
  public final LinearLayout layoutPackage;

  /**
   * lvCallTime, lvMessageTime and lvTime are LinearLayout containers despite the lv prefix.
   */
  @NonNull
  public final LinearLayout lvCallTime;

  @NonNull
  public final LinearLayout lvMessageTime;

  @NonNull
  public final LinearLayout lvTime;

  /**
   * The remaining TextView fields come in groups that share a prefix, such as tvCall, tvMessage,
   * tvEvaluate, tvOk and tvOrder.
   */
  @NonNull
  public final TextView tvCallCourier;

  @NonNull
  public final TextView tvCallDate;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateDate;

  @NonNull
  public final TextView tvEvaluateTime;

  @NonNull
  public final TextView tvMessageCourier;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvOkContent;

  @NonNull
  public final TextView tvOkDate;

  @NonNull
  public final TextView tvOkTime;

  @NonNull
  public final TextView tvOrderLocation;

  @NonNull
  public final TextView tvOrderPhone;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * Twenty-one parameters share the TextView type, so the compiler cannot catch two of them being
   * swapped; the order here must match the call at the end of bind field for field.
   */
  private MyOrderItemDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddBill,
      @NonNull TextView btnEvaluate, @NonNull TextView btnUrge, @NonNull ImageView imgCallStatus,
      @NonNull ImageView imgEvaluateStatus, @NonNull ImageView imgMessageStatus,
      @NonNull ImageView imgStatus, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutEvaluate, @NonNull LinearLayout layoutMsgContent,
      @NonNull LinearLayout layoutPackage, @NonNull LinearLayout lvCallTime,
      @NonNull LinearLayout lvMessageTime, @NonNull LinearLayout lvTime,
      @NonNull TextView tvCallCourier, @NonNull TextView tvCallDate, @NonNull TextView tvCallTime,
      @NonNull TextView tvEvaluateContent, @NonNull TextView tvEvaluateDate,
      @NonNull TextView tvEvaluateTime, @NonNull TextView tvMessageCourier,
      @NonNull TextView tvMessageDate, @NonNull TextView tvMessageTime,
      @NonNull TextView tvOkContent, @NonNull TextView tvOkDate, @NonNull TextView tvOkTime,
      @NonNull TextView tvOrderLocation, @NonNull TextView tvOrderPhone,
      @NonNull TextView tvOrderTime) {
    // Plain assignments with no checks; non-null values come from the lookups in bind.
    this.rootView = rootView;
    this.btnAddBill = btnAddBill;
    this.btnEvaluate = btnEvaluate;
    this.btnUrge = btnUrge;
    this.imgCallStatus = imgCallStatus;
    this.imgEvaluateStatus = imgEvaluateStatus;
    this.imgMessageStatus = imgMessageStatus;
    this.imgStatus = imgStatus;
    this.layoutAction = layoutAction;
    this.layoutEvaluate = layoutEvaluate;
    this.layoutMsgContent = layoutMsgContent;
    this.layoutPackage = layoutPackage;
    this.lvCallTime = lvCallTime;
    this.lvMessageTime = lvMessageTime;
    this.lvTime = lvTime;
    this.tvCallCourier = tvCallCourier;
    this.tvCallDate = tvCallDate;
    this.tvCallTime = tvCallTime;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateDate = tvEvaluateDate;
    this.tvEvaluateTime = tvEvaluateTime;
    this.tvMessageCourier = tvMessageCourier;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTime = tvMessageTime;
    this.tvOkContent = tvOkContent;
    this.tvOkDate = tvOkDate;
    this.tvOkTime = tvOkTime;
    this.tvOrderLocation = tvOrderLocation;
    this.tvOrderPhone = tvOrderPhone;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MyOrderItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.my_order_item_detail, parent, false);
    if (attachToParent) {
      // Only safe when a non-null parent was given together with attachToParent true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the child view it could not find.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if btn_add_bill and tv_order_time
      // are both missing, the message names btn_add_bill, because the method breaks out at the
      // first miss.
      id = R.id.btn_add_bill;
      TextView btnAddBill = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBill == null) {
        break missingId;
      }

      id = R.id.btn_evaluate;
      TextView btnEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluate == null) {
        break missingId;
      }

      id = R.id.btn_urge;
      TextView btnUrge = ViewBindings.findChildViewById(rootView, id);
      if (btnUrge == null) {
        break missingId;
      }

      // ImageView lookups follow the three TextView lookups above; a missing image id is reported
      // only when all three of those were found.
      id = R.id.img_call_status;
      ImageView imgCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCallStatus == null) {
        break missingId;
      }

      id = R.id.img_evaluate_status;
      ImageView imgEvaluateStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgEvaluateStatus == null) {
        break missingId;
      }

      id = R.id.img_message_status;
      ImageView imgMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageStatus == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // Nested LinearLayout children are looked up by id, like any other view.
      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_evaluate;
      LinearLayout layoutEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvaluate == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      LinearLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.layout_package;
      LinearLayout layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.lv_call_time;
      LinearLayout lvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (lvCallTime == null) {
        break missingId;
      }

      id = R.id.lv_message_time;
      LinearLayout lvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (lvMessageTime == null) {
        break missingId;
      }

      id = R.id.lv_time;
      LinearLayout lvTime = ViewBindings.findChildViewById(rootView, id);
      if (lvTime == null) {
        break missingId;
      }

      // From here on, every lookup is for a TextView; a failure in any of them reports that one
      // id.
      id = R.id.tv_call_courier;
      TextView tvCallCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCourier == null) {
        break missingId;
      }

      id = R.id.tv_call_date;
      TextView tvCallDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDate == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_date;
      TextView tvEvaluateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateDate == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_time;
      TextView tvEvaluateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTime == null) {
        break missingId;
      }

      id = R.id.tv_message_courier;
      TextView tvMessageCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCourier == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_ok_content;
      TextView tvOkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOkContent == null) {
        break missingId;
      }

      id = R.id.tv_ok_date;
      TextView tvOkDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOkDate == null) {
        break missingId;
      }

      id = R.id.tv_ok_time;
      TextView tvOkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOkTime == null) {
        break missingId;
      }

      id = R.id.tv_order_location;
      TextView tvOrderLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLocation == null) {
        break missingId;
      }

      id = R.id.tv_order_phone;
      TextView tvOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPhone == null) {
        break missingId;
      }

      // Last lookup: once it passes, all twenty-nine children have been found and none is null.
      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException even when all children are present.
      return new MyOrderItemDetailBinding((LinearLayout) rootView, btnAddBill, btnEvaluate, btnUrge,
          imgCallStatus, imgEvaluateStatus, imgMessageStatus, imgStatus, layoutAction,
          layoutEvaluate, layoutMsgContent, layoutPackage, lvCallTime, lvMessageTime, lvTime,
          tvCallCourier, tvCallDate, tvCallTime, tvEvaluateContent, tvEvaluateDate, tvEvaluateTime,
          tvMessageCourier, tvMessageDate, tvMessageTime, tvOkContent, tvOkDate, tvOkTime,
          tvOrderLocation, tvOrderPhone, tvOrderTime);
    }
    // Reached only through a break, so id holds the single failing id; later ids in the list were
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
