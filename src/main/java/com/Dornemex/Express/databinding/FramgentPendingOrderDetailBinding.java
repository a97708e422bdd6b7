/*
 * Gives typed access to the views of the framgent_pending_order_detail layout, whose root is a
 * SmartRefreshLayout. Either inflate overload inflates that layout and passes the tree to bind,
 * which can also wrap a tree inflated elsewhere. bind finds eleven children in field order and
 * throws on the first absent one. Otherwise it returns a binding in which the root appears twice,
 * as rootView and as refreshLayout.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.scrollview.FlexibleScrollView;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FramgentPendingOrderDetailBinding implements ViewBinding {
  /**
   * Same object as refreshLayout, so getRoot and that field are interchangeable.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FlexibleScrollView marketOrderScroll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView leavingMessageText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView currentStateText;

  @NonNull
  public final TextView firstButton;

  /**
   * Must be a CountTimeView in the layout, despite the tv_ prefix its id shares with the plain
   * TextViews, because bind casts to that type.
   */
  @NonNull
  public final CountTimeView haveCostTimeView;

  @NonNull
  public final TextView middleButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView orderTipsText;

  @NonNull
  public final TextView receivePeopleInfoText;

  @NonNull
  public final TextView sendPeopleInfoText;

  /**
   * Private, so bind is the only caller, and it calls here only after every lookup has succeeded.
   */
  private FramgentPendingOrderDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FlexibleScrollView marketOrderScroll, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView leavingMessageText, @NonNull TextView createTimeText,
      @NonNull TextView currentStateText, @NonNull TextView firstButton,
      @NonNull CountTimeView haveCostTimeView, @NonNull TextView middleButton,
      @NonNull TextView rightButton, @NonNull TextView orderTipsText,
      @NonNull TextView receivePeopleInfoText, @NonNull TextView sendPeopleInfoText) {
    this.rootView = rootView;
    this.marketOrderScroll = marketOrderScroll;
    this.refreshLayout = refreshLayout;
    this.leavingMessageText = leavingMessageText;
    this.createTimeText = createTimeText;
    this.currentStateText = currentStateText;
    this.firstButton = firstButton;
    this.haveCostTimeView = haveCostTimeView;
    this.middleButton = middleButton;
    this.rightButton = rightButton;
    this.orderTipsText = orderTipsText;
    this.receivePeopleInfoText = receivePeopleInfoText;
    this.sendPeopleInfoText = sendPeopleInfoText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentPendingOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached binding: with no parent there are no parent-derived layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentPendingOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own SmartRefreshLayout, which bind
    // then casts; attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.framgent_pending_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgentPendingOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.scrollview_market_order;
      // Searched among the root's descendants; a root that is not a ViewGroup yields null here,
      // and the error names scrollview_market_order.
      FlexibleScrollView marketOrderScroll = ViewBindings.findChildViewById(rootView, id);
      if (marketOrderScroll == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a ViewGroup root of another type throws
      // ClassCastException here even if text views later in the list are missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_leaving_message;
      TextView leavingMessageText = ViewBindings.findChildViewById(rootView, id);
      if (leavingMessageText == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_order_current_state;
      TextView currentStateText = ViewBindings.findChildViewById(rootView, id);
      if (currentStateText == null) {
        break missingId;
      }

      id = R.id.tv_order_first_btn;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.tv_order_have_cost_time;
      // A view with this id of another class throws ClassCastException at this assignment instead
      // of taking the missing-view path.
      CountTimeView haveCostTimeView = ViewBindings.findChildViewById(rootView, id);
      if (haveCostTimeView == null) {
        break missingId;
      }

      id = R.id.tv_order_middle_btn;
      TextView middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.tv_order_right_btn;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView orderTipsText = ViewBindings.findChildViewById(rootView, id);
      if (orderTipsText == null) {
        break missingId;
      }

      id = R.id.tv_receive_people_info;
      TextView receivePeopleInfoText = ViewBindings.findChildViewById(rootView, id);
      if (receivePeopleInfoText == null) {
        break missingId;
      }

      id = R.id.tv_send_people_info;
      TextView sendPeopleInfoText = ViewBindings.findChildViewById(rootView, id);
      if (sendPeopleInfoText == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as the root and once as refreshLayout.
      return new FramgentPendingOrderDetailBinding((SmartRefreshLayout) rootView, marketOrderScroll,
          refreshLayout, leavingMessageText, createTimeText, currentStateText, firstButton,
          haveCostTimeView, middleButton, rightButton, orderTipsText, receivePeopleInfoText,
          sendPeopleInfoText);
    }
    // Example: with tv_order_tips absent, id still holds R.id.tv_order_tips, so the message ends
    // in id/tv_order_tips after eight successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
