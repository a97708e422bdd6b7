/*
 * Gives typed access to the 25 views of layout_send_message_courier under a RelativeLayout root:
 * buttons, three pick icons, several containers, three editable fields and a set of text views.
 * Views reach the fields only through bind, which inflate calls after inflating the layout and
 * attaching it if asked. bind resolves ids one by one in a fixed order and stops at the first
 * absent one, throwing with its resource name, so a partly filled binding is never returned. The
 * fields are final and set once in the private constructor, so a binding reflects one inflated
 * view tree for its whole life.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutSendMessageCourierBinding implements ViewBinding {
  /**
   * Returned by getRoot and the scope for every lookup in bind; it must itself be a RelativeLayout
   * or the cast at the end of bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same id name btn_back as the grey search bar binding; lookups run only under this
   * root, so the two do not clash.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnView;

  /**
   * Bound to R.id.image_pickaddress; the ids of the three pick icons join pick and the noun
   * without a separator, unlike the field names.
   */
  @NonNull
  public final ImageView imagePickAddress;

  @NonNull
  public final ImageView imagePickContact;

  @NonNull
  public final ImageView imagePickTime;

  @NonNull
  public final LinearLayout layoutEtLocation;

  @NonNull
  public final LinearLayout layoutEtTime;

  @NonNull
  public final LinearLayout layoutResult;

  /**
   * Typed as TableRow, so the view under R.id.layout_row_time must be a TableRow or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TableRow layoutRowTime;

  /**
   * Bound to R.id.layout_sendmsg.
   */
  @NonNull
  public final LinearLayout layoutSendMsg;

  @NonNull
  public final RelativeLayout relateLayoutTitle;

  /**
   * Bound to R.id.rv_cancel and typed LinearLayout.
   */
  @NonNull
  public final LinearLayout rvCancel;

  @NonNull
  public final TextView tvCourier;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabelName;

  /**
   * Despite the tv prefix, tvLocation, tvName and tvPhone are EditText, so callers get
   * editable-text methods on them without casting.
   */
  @NonNull
  public final EditText tvLocation;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeBig;

  private LayoutSendMessageCourierBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnOk, @NonNull TextView btnView,
      @NonNull ImageView imagePickAddress, @NonNull ImageView imagePickContact,
      @NonNull ImageView imagePickTime, @NonNull LinearLayout layoutEtLocation,
      @NonNull LinearLayout layoutEtTime, @NonNull LinearLayout layoutResult,
      @NonNull TableRow layoutRowTime, @NonNull LinearLayout layoutSendMsg,
      @NonNull RelativeLayout relateLayoutTitle, @NonNull LinearLayout rvCancel,
      @NonNull TextView tvCourier, @NonNull TextView tvDate, @NonNull TextView tvLabelName,
      @NonNull EditText tvLocation, @NonNull TextView tvMsg, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle, @NonNull EditText tvName, @NonNull EditText tvPhone,
      @NonNull TextView tvSuccessTitle, @NonNull TextView tvTime, @NonNull TextView tvTimeBig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.btnView = btnView;
    this.imagePickAddress = imagePickAddress;
    this.imagePickContact = imagePickContact;
    this.imagePickTime = imagePickTime;
    this.layoutEtLocation = layoutEtLocation;
    this.layoutEtTime = layoutEtTime;
    this.layoutResult = layoutResult;
    this.layoutRowTime = layoutRowTime;
    this.layoutSendMsg = layoutSendMsg;
    this.relateLayoutTitle = relateLayoutTitle;
    this.rvCancel = rvCancel;
    this.tvCourier = tvCourier;
    this.tvDate = tvDate;
    this.tvLabelName = tvLabelName;
    this.tvLocation = tvLocation;
    this.tvMsg = tvMsg;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTime = tvTime;
    this.tvTimeBig = tvTimeBig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendMessageCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the caller
    // must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendMessageCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; the addView that follows performs the
    // attachment.
    View root = inflater.inflate(R.layout.layout_send_message_courier, parent, false);
    // Requires a non-null parent when true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendMessageCourierBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The order of these 25 checks decides the error text: if btn_ok and tv_phone were both
      // missing, only btn_ok would be named, and after that was restored the next bind would
      // report tv_phone.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_view;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.image_pickaddress;
      ImageView imagePickAddress = ViewBindings.findChildViewById(rootView, id);
      if (imagePickAddress == null) {
        break missingId;
      }

      id = R.id.image_pickcontact;
      ImageView imagePickContact = ViewBindings.findChildViewById(rootView, id);
      if (imagePickContact == null) {
        break missingId;
      }

      id = R.id.image_picktime;
      ImageView imagePickTime = ViewBindings.findChildViewById(rootView, id);
      if (imagePickTime == null) {
        break missingId;
      }

      id = R.id.layout_et_location;
      LinearLayout layoutEtLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtLocation == null) {
        break missingId;
      }

      id = R.id.layout_et_time;
      LinearLayout layoutEtTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtTime == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_row_time;
      TableRow layoutRowTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime == null) {
        break missingId;
      }

      id = R.id.layout_sendmsg;
      LinearLayout layoutSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendMsg == null) {
        break missingId;
      }

      id = R.id.relate_layout_title;
      RelativeLayout relateLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relateLayoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_cancel;
      LinearLayout rvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rvCancel == null) {
        break missingId;
      }

      id = R.id.tv_courier;
      TextView tvCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvCourier == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      EditText tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_big;
      TextView tvTimeBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBig == null) {
        break missingId;
      }

      // Only reached after all 25 views were found, so every field of the new binding is non-null.
      return new LayoutSendMessageCourierBinding((RelativeLayout) rootView, btnBack, btnOk, btnView,
          imagePickAddress, imagePickContact, imagePickTime, layoutEtLocation, layoutEtTime,
          layoutResult, layoutRowTime, layoutSendMsg, relateLayoutTitle, rvCancel, tvCourier, tvDate,
          tvLabelName, tvLocation, tvMsg, tvMsgTime, tvMsgTitle, tvName, tvPhone, tvSuccessTitle,
          tvTime, tvTimeBig);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
