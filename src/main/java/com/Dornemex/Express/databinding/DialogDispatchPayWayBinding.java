/*
 * Gives typed access to thirteen child views of the dialog_dispatch_pay_way layout, whose root is
 * a ConstraintLayout: three ImageViews, three RelativeLayouts, one LinearLayout and six TextViews.
 * Either inflate overload builds the tree and forwards its root to bind, which may also be handed
 * a tree inflated elsewhere. bind looks up each child in a fixed order and builds the binding only
 * when all thirteen are present, so every public field is non-null once an instance exists.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogDispatchPayWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPayHand;

  @NonNull
  public final ImageView ivPayOnline;

  @NonNull
  public final ImageView ivPayOutline;

  @NonNull
  public final LinearLayout llPayOffline;

  @NonNull
  public final RelativeLayout rlPayHand;

  @NonNull
  public final RelativeLayout rlPayOnline;

  @NonNull
  public final RelativeLayout rlPayOutline;

  @NonNull
  public final TextView tvPayHand;

  @NonNull
  public final TextView tvPayOfflineTips;

  @NonNull
  public final TextView tvPayOnline;

  @NonNull
  public final TextView tvPayWayTitle;

  @NonNull
  public final TextView tvRecPay;

  @NonNull
  public final TextView tvSendPay;

  /**
   * Takes the root and the thirteen views in the same order bind finds them; it is private, so
   * only bind calls it.
   */
  private DialogDispatchPayWayBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivPayHand,
      @NonNull ImageView ivPayOnline, @NonNull ImageView ivPayOutline,
      @NonNull LinearLayout llPayOffline, @NonNull RelativeLayout rlPayHand,
      @NonNull RelativeLayout rlPayOnline, @NonNull RelativeLayout rlPayOutline,
      @NonNull TextView tvPayHand, @NonNull TextView tvPayOfflineTips,
      @NonNull TextView tvPayOnline, @NonNull TextView tvPayWayTitle, @NonNull TextView tvRecPay,
      @NonNull TextView tvSendPay) {
    this.root = root;
    this.ivPayHand = ivPayHand;
    this.ivPayOnline = ivPayOnline;
    this.ivPayOutline = ivPayOutline;
    this.llPayOffline = llPayOffline;
    this.rlPayHand = rlPayHand;
    this.rlPayOnline = rlPayOnline;
    this.rlPayOutline = rlPayOutline;
    this.tvPayHand = tvPayHand;
    this.tvPayOfflineTips = tvPayOfflineTips;
    this.tvPayOnline = tvPayOnline;
    this.tvPayWayTitle = tvPayWayTitle;
    this.tvRecPay = tvRecPay;
    this.tvSendPay = tvSendPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDispatchPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes have no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispatchPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root, not parent; with true, bind
    // would search and cast parent instead. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_dispatch_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDispatchPayWayBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup searches under rootView and returns null when no view has the id; a view with
      // the id but of another class throws ClassCastException at the assignment instead.
      id = R.id.iv_pay_hand;
      ImageView ivPayHand = ViewBindings.findChildViewById(rootView, id);
      if (ivPayHand == null) {
        break missingId;
      }

      id = R.id.iv_pay_online;
      ImageView ivPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivPayOnline == null) {
        break missingId;
      }

      id = R.id.iv_pay_outline;
      ImageView ivPayOutline = ViewBindings.findChildViewById(rootView, id);
      if (ivPayOutline == null) {
        break missingId;
      }

      id = R.id.ll_pay_offline;
      LinearLayout llPayOffline = ViewBindings.findChildViewById(rootView, id);
      if (llPayOffline == null) {
        break missingId;
      }

      id = R.id.rl_pay_hand;
      RelativeLayout rlPayHand = ViewBindings.findChildViewById(rootView, id);
      if (rlPayHand == null) {
        break missingId;
      }

      id = R.id.rl_pay_online;
      RelativeLayout rlPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (rlPayOnline == null) {
        break missingId;
      }

      id = R.id.rl_pay_outline;
      RelativeLayout rlPayOutline = ViewBindings.findChildViewById(rootView, id);
      if (rlPayOutline == null) {
        break missingId;
      }

      id = R.id.tv_pay_hand;
      TextView tvPayHand = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHand == null) {
        break missingId;
      }

      id = R.id.tv_pay_offline_tips;
      TextView tvPayOfflineTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOfflineTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_online;
      TextView tvPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOnline == null) {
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

      // tv_send_pay is the last lookup, so it is reported only when all twelve earlier views are
      // present.
      id = R.id.tv_send_pay;
      TextView tvSendPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPay == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogDispatchPayWayBinding((ConstraintLayout) rootView, ivPayHand, ivPayOnline,
          ivPayOutline, llPayOffline, rlPayHand, rlPayOnline, rlPayOutline, tvPayHand,
          tvPayOfflineTips, tvPayOnline, tvPayWayTitle, tvRecPay, tvSendPay);
    }
    // Reached only by a break, with id holding the first failed lookup; if ll_pay_offline and
    // tv_rec_pay were both absent, the message would name ll_pay_offline, as a string of the form
    // package:id/ll_pay_offline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
