/*
 * Holds typed references to the views of the dispatch_order_courier_get layout so callers can
 * reach them without doing their own id lookups. Each inflate overload builds the view tree and
 * hands its root to bind. bind looks up fourteen child ids under a FrameLayout root in a fixed
 * order and passes the views it finds to the private constructor. The instance keeps those
 * references for its whole lifetime and never looks them up again, so a view later removed from
 * the tree is still held here. A missing id stops bind with an exception naming that id, so no
 * instance exists with a null field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * The constructor is private and both inflate methods end in bind, so bind is the only way to get
 * an instance.
 */
public final class DispatchOrderCourierGetBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KdCircleImageView courierLogo;

  @NonNull
  public final ImageView cashOutMoneyHelp;

  @NonNull
  public final ImageView leftCircle;

  @NonNull
  public final ImageView marketCall;

  @NonNull
  public final ImageView rightCircle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final RelativeLayout marketInfo;

  @NonNull
  public final TextView cashOutMoney;

  @NonNull
  public final TextView courierName;

  @NonNull
  public final TextView courierTips;

  @NonNull
  public final TextView dispatchOrderState;

  @NonNull
  public final TextView dispatchOrderTips;

  @NonNull
  public final TextView thirdLine;

  /**
   * Only stores the given references; every null check has already been done in bind before this
   * runs.
   */
  private DispatchOrderCourierGetBinding(@NonNull FrameLayout rootView,
      @NonNull KdCircleImageView courierLogo, @NonNull ImageView cashOutMoneyHelp,
      @NonNull ImageView leftCircle, @NonNull ImageView marketCall, @NonNull ImageView rightCircle,
      @NonNull LinearLayout content, @NonNull LinearLayout tipsContainer,
      @NonNull RelativeLayout marketInfo, @NonNull TextView cashOutMoney,
      @NonNull TextView courierName, @NonNull TextView courierTips,
      @NonNull TextView dispatchOrderState, @NonNull TextView dispatchOrderTips,
      @NonNull TextView thirdLine) {
    this.rootView = rootView;
    this.courierLogo = courierLogo;
    this.cashOutMoneyHelp = cashOutMoneyHelp;
    this.leftCircle = leftCircle;
    this.marketCall = marketCall;
    this.rightCircle = rightCircle;
    this.content = content;
    this.tipsContainer = tipsContainer;
    this.marketInfo = marketInfo;
    this.cashOutMoney = cashOutMoney;
    this.courierName = courierName;
    this.courierTips = courierTips;
    this.dispatchOrderState = dispatchOrderState;
    this.dispatchOrderTips = dispatchOrderTips;
    this.thirdLine = thirdLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static DispatchOrderCourierGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderCourierGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attach is always false, so the inflater can build layout params from
    // parent while the returned View is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dispatch_order_courier_get, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderCourierGetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was being tried; only the path where all fourteen views are found reaches the return.
    // For example, if iv_market_call is absent, the first three lookups succeed, id is set to
    // R.id.iv_market_call, and the exception names that resource.
    missingId: {
      id = R.id.civ_market_courier_logo;
      KdCircleImageView courierLogo = ViewBindings.findChildViewById(rootView, id);
      if (courierLogo == null) {
        break missingId;
      }

      id = R.id.iv_cash_out_money_help;
      ImageView cashOutMoneyHelp = ViewBindings.findChildViewById(rootView, id);
      if (cashOutMoneyHelp == null) {
        break missingId;
      }

      id = R.id.iv_left_circle;
      ImageView leftCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftCircle == null) {
        break missingId;
      }

      id = R.id.iv_market_call;
      ImageView marketCall = ViewBindings.findChildViewById(rootView, id);
      if (marketCall == null) {
        break missingId;
      }

      id = R.id.iv_right_circle;
      ImageView rightCircle = ViewBindings.findChildViewById(rootView, id);
      if (rightCircle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.relayout_market_info;
      RelativeLayout marketInfo = ViewBindings.findChildViewById(rootView, id);
      if (marketInfo == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_money;
      TextView cashOutMoney = ViewBindings.findChildViewById(rootView, id);
      if (cashOutMoney == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.tv_courier_tips;
      TextView courierTips = ViewBindings.findChildViewById(rootView, id);
      if (courierTips == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_order_state;
      TextView dispatchOrderState = ViewBindings.findChildViewById(rootView, id);
      if (dispatchOrderState == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_order_tips;
      TextView dispatchOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (dispatchOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_third_line;
      TextView thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example when bind
      // is called on the root of a different layout.
      return new DispatchOrderCourierGetBinding((FrameLayout) rootView, courierLogo,
          cashOutMoneyHelp, leftCircle, marketCall, rightCircle, content, tipsContainer, marketInfo,
          cashOutMoney, courierName, courierTips, dispatchOrderState, dispatchOrderTips, thirdLine);
    }
    // id is read after the block, which is why it is declared outside it; getResourceName turns
    // the int into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
