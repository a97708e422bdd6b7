/*
 * Binds the pending order item layout, a ConstraintLayout root, to nineteen typed descendants: a
 * KdCircleImageView, an ImageView, five RelativeLayouts, ten TextViews and two plain Views. Both
 * inflate overloads hand the inflated root to bind, which is also the entry point for an
 * already-inflated view. bind checks each id in a fixed order and constructs the binding only when
 * every lookup succeeds; otherwise it throws with the name of the first missing id. A binding
 * holds only final view references, so it stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutPengdingOrderItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as KdCircleImageView, so the assignment in bind fails with ClassCastException if the
   * layout's view with this id is a different class.
   */
  @NonNull
  public final KdCircleImageView marketCourierLogo;

  @NonNull
  public final ImageView shixiaoIcon;

  @NonNull
  public final RelativeLayout headerExp;

  @NonNull
  public final RelativeLayout orderContent;

  @NonNull
  public final RelativeLayout recCityPeople;

  @NonNull
  public final RelativeLayout sendCityPeople;

  @NonNull
  public final RelativeLayout specialOperation;

  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView marketAddresser;

  @NonNull
  public final TextView marketCourierName;

  @NonNull
  public final TextView marketCreateTime;

  @NonNull
  public final TextView marketOrderState;

  @NonNull
  public final TextView marketRecCity;

  @NonNull
  public final TextView marketReceiver;

  @NonNull
  public final TextView marketSentCity;

  @NonNull
  public final TextView marketTrackingNumber;

  @NonNull
  public final TextView placeOrderNow;

  /**
   * Held as plain Views, so any view class in the layout with these ids is accepted.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View split;

  private LayoutPengdingOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView marketCourierLogo, @NonNull ImageView shixiaoIcon,
      @NonNull RelativeLayout headerExp, @NonNull RelativeLayout orderContent,
      @NonNull RelativeLayout recCityPeople, @NonNull RelativeLayout sendCityPeople,
      @NonNull RelativeLayout specialOperation, @NonNull TextView cancelOrder,
      @NonNull TextView marketAddresser, @NonNull TextView marketCourierName,
      @NonNull TextView marketCreateTime, @NonNull TextView marketOrderState,
      @NonNull TextView marketRecCity, @NonNull TextView marketReceiver,
      @NonNull TextView marketSentCity, @NonNull TextView marketTrackingNumber,
      @NonNull TextView placeOrderNow, @NonNull View dividerLine, @NonNull View split) {
    this.rootView = rootView;
    this.marketCourierLogo = marketCourierLogo;
    this.shixiaoIcon = shixiaoIcon;
    this.headerExp = headerExp;
    this.orderContent = orderContent;
    this.recCityPeople = recCityPeople;
    this.sendCityPeople = sendCityPeople;
    this.specialOperation = specialOperation;
    this.cancelOrder = cancelOrder;
    this.marketAddresser = marketAddresser;
    this.marketCourierName = marketCourierName;
    this.marketCreateTime = marketCreateTime;
    this.marketOrderState = marketOrderState;
    this.marketRecCity = marketRecCity;
    this.marketReceiver = marketReceiver;
    this.marketSentCity = marketSentCity;
    this.marketTrackingNumber = marketTrackingNumber;
    this.placeOrderNow = placeOrderNow;
    this.dividerLine = dividerLine;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPengdingOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPengdingOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so bind runs on the layout's own
    // root and not on parent. The addView below does the attaching, and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_pengding_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPengdingOrderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // exception code, with id still holding the view that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is reported. For example, if both rl_header_exp and tv_cancel_order are missing,
      // the message names rl_header_exp.
      id = R.id.civ_market_courier_logo;
      KdCircleImageView marketCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (marketCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_market_shixiao_icon;
      ImageView shixiaoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shixiaoIcon == null) {
        break missingId;
      }

      id = R.id.rl_header_exp;
      RelativeLayout headerExp = ViewBindings.findChildViewById(rootView, id);
      if (headerExp == null) {
        break missingId;
      }

      id = R.id.rl_order_content;
      RelativeLayout orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.rl_rec_city_people;
      RelativeLayout recCityPeople = ViewBindings.findChildViewById(rootView, id);
      if (recCityPeople == null) {
        break missingId;
      }

      id = R.id.rl_send_city_people;
      RelativeLayout sendCityPeople = ViewBindings.findChildViewById(rootView, id);
      if (sendCityPeople == null) {
        break missingId;
      }

      id = R.id.rl_special_operation;
      RelativeLayout specialOperation = ViewBindings.findChildViewById(rootView, id);
      if (specialOperation == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_market_addresser;
      TextView marketAddresser = ViewBindings.findChildViewById(rootView, id);
      if (marketAddresser == null) {
        break missingId;
      }

      id = R.id.tv_market_courier_name;
      TextView marketCourierName = ViewBindings.findChildViewById(rootView, id);
      if (marketCourierName == null) {
        break missingId;
      }

      id = R.id.tv_market_create_time;
      TextView marketCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (marketCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_market_order_state;
      TextView marketOrderState = ViewBindings.findChildViewById(rootView, id);
      if (marketOrderState == null) {
        break missingId;
      }

      id = R.id.tv_market_rec_city;
      TextView marketRecCity = ViewBindings.findChildViewById(rootView, id);
      if (marketRecCity == null) {
        break missingId;
      }

      id = R.id.tv_market_receiver;
      TextView marketReceiver = ViewBindings.findChildViewById(rootView, id);
      if (marketReceiver == null) {
        break missingId;
      }

      id = R.id.tv_market_sent_city;
      TextView marketSentCity = ViewBindings.findChildViewById(rootView, id);
      if (marketSentCity == null) {
        break missingId;
      }

      id = R.id.tv_market_tracking_number;
      TextView marketTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (marketTrackingNumber == null) {
        break missingId;
      }

      id = R.id.tv_place_order_now;
      TextView placeOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderNow == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.view_split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new LayoutPengdingOrderItemBinding((ConstraintLayout) rootView, marketCourierLogo,
          shixiaoIcon, headerExp, orderContent, recCityPeople, sendCityPeople, specialOperation,
          cancelOrder, marketAddresser, marketCourierName, marketCreateTime, marketOrderState,
          marketRecCity, marketReceiver, marketSentCity, marketTrackingNumber, placeOrderNow,
          dividerLine, split);
    }
    // getResourceName turns the integer id into its package:type/entry form. If the final lookup
    // fails, for instance, the text ends in id/view_split.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
