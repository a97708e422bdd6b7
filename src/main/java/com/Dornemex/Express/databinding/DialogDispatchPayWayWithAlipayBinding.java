/*
 * Gives typed access to the views of the dialog_dispatch_pay_way_with_alipay layout, whose root
 * must be a LinearLayoutCompat. Both inflate overloads go through the three-argument form, which
 * inflates without attaching, adds the result to parent only on request, and passes the new root
 * to bind. bind finds twelve child views in a fixed order. It either builds the binding or throws
 * with the name of the first absent id, so a returned instance has no null fields.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogDispatchPayWayWithAlipayBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayoutCompat by the cast at the end of bind, so getRoot can return that type
   * without callers casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clPayOutline;

  @NonNull
  public final ImageView imageView49;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivPayOutline;

  /**
   * This is a LinearLayoutCompat while llPayOffline is a plain LinearLayout. Each local in bind
   * receives a cast to its declared type, so a layout element of another class fails with
   * ClassCastException at that lookup.
   */
  @NonNull
  public final LinearLayoutCompat llOnlinePay;

  @NonNull
  public final LinearLayout llPayOffline;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView tvOnlineHint;

  @NonNull
  public final TextView tvPayOfflineTips;

  @NonNull
  public final TextView tvPayWayTitle;

  @NonNull
  public final TextView tvRecPay;

  @NonNull
  public final TextView tvSendPay;

  /**
   * Private; bind is its sole caller and has already checked that every argument is non-null.
   */
  private DialogDispatchPayWayWithAlipayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPayOutline, @NonNull ImageView imageView49,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivPayOutline,
      @NonNull LinearLayoutCompat llOnlinePay, @NonNull LinearLayout llPayOffline,
      @NonNull TextView textView76, @NonNull TextView tvOnlineHint,
      @NonNull TextView tvPayOfflineTips, @NonNull TextView tvPayWayTitle,
      @NonNull TextView tvRecPay, @NonNull TextView tvSendPay) {
    this.rootView = rootView;
    this.clPayOutline = clPayOutline;
    this.imageView49 = imageView49;
    this.ivCloseDialog = ivCloseDialog;
    this.ivPayOutline = ivPayOutline;
    this.llOnlinePay = llOnlinePay;
    this.llPayOffline = llPayOffline;
    this.textView76 = textView76;
    this.tvOnlineHint = tvOnlineHint;
    this.tvPayOfflineTips = tvPayOfflineTips;
    this.tvPayWayTitle = tvPayWayTitle;
    this.tvRecPay = tvRecPay;
    this.tvSendPay = tvSendPay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent layout params are applied to the root and nothing is attached.
   */
  @NonNull
  public static DialogDispatchPayWayWithAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when a parent is given, so parent only supplies layout
   * params and attaching is left to addView. When attachToParent is true, parent must be non-null
   * or addView throws NullPointerException.
   */
  @NonNull
  public static DialogDispatchPayWayWithAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dispatch_pay_way_with_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Always binds the newly inflated root, never parent, so getRoot returns the dialog's own root
    // view.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first null leaves the block and skips the rest. The cast
   * of rootView to LinearLayoutCompat comes only after all twelve succeed, and throws
   * ClassCastException if bind is handed a root of another type.
   */
  @NonNull
  public static DialogDispatchPayWayWithAlipayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cl_pay_outline;
      ConstraintLayout clPayOutline = ViewBindings.findChildViewById(rootView, id);
      if (clPayOutline == null) {
        break missingId;
      }

      id = R.id.imageView49;
      ImageView imageView49 = ViewBindings.findChildViewById(rootView, id);
      if (imageView49 == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_pay_outline;
      ImageView ivPayOutline = ViewBindings.findChildViewById(rootView, id);
      if (ivPayOutline == null) {
        break missingId;
      }

      id = R.id.ll_online_pay;
      LinearLayoutCompat llOnlinePay = ViewBindings.findChildViewById(rootView, id);
      if (llOnlinePay == null) {
        break missingId;
      }

      id = R.id.ll_pay_offline;
      LinearLayout llPayOffline = ViewBindings.findChildViewById(rootView, id);
      if (llPayOffline == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.tv_online_hint;
      TextView tvOnlineHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_offline_tips;
      TextView tvPayOfflineTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOfflineTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_title;
      TextView tvPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayTitle == null) {
        break missingId;
      }

      id = R.id.tv_rec_pay;
      TextView tvRecPay = ViewBindings.findChildViewById(rootView, id);
      if (tvRecPay == null) {
        break missingId;
      }

      id = R.id.tv_send_pay;
      TextView tvSendPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPay == null) {
        break missingId;
      }

      return new DialogDispatchPayWayWithAlipayBinding((LinearLayoutCompat) rootView, clPayOutline,
          imageView49, ivCloseDialog, ivPayOutline, llOnlinePay, llPayOffline, textView76,
          tvOnlineHint, tvPayOfflineTips, tvPayWayTitle, tvRecPay, tvSendPay);
    }
    // Resolves the numeric id to its resource name so the message names the view. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
