/*
 * Binds the views of the fragment_market_place_order_success layout to typed final fields, so
 * callers reach the courier logo, courier info row, map and five text views without repeated
 * lookups. Both inflate overloads build the view tree from the layout and pass it to bind. bind
 * checks that every required child exists before calling the private constructor, so bind is the
 * only way to get an instance. The root is kept as a RelativeLayout and returned by getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.amap.api.maps.MapView;
import com.eltara.widgets.KdCircleImageView;

public final class FragmentMarketPlaceOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView courierLogo;

  @NonNull
  public final LinearLayout courierInfo;

  @NonNull
  public final MapView mapMarket;

  @NonNull
  public final TextView courierName;

  @NonNull
  public final TextView courierPhone;

  @NonNull
  public final TextView lookOrderDetail;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView payFor;

  /**
   * Only stores references; bind has already checked every view, so no field here is ever null.
   */
  private FragmentMarketPlaceOrderSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView courierLogo, @NonNull LinearLayout courierInfo,
      @NonNull MapView mapMarket, @NonNull TextView courierName, @NonNull TextView courierPhone,
      @NonNull TextView lookOrderDetail, @NonNull TextView orderState, @NonNull TextView payFor) {
    this.rootView = rootView;
    this.courierLogo = courierLogo;
    this.courierInfo = courierInfo;
    this.mapMarket = mapMarket;
    this.courierName = courierName;
    this.courierPhone = courierPhone;
    this.lookOrderDetail = lookOrderDetail;
    this.orderState = orderState;
    this.payFor = payFor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketPlaceOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and layout params declared on the layout's root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketPlaceOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the inflater returns
    // the layout's own root rather than the parent, which bind needs. If attachToParent is true,
    // parent must be non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_market_place_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketPlaceOrderSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID,
    // which skips the return and falls through to the throw. For example, if tv_order_state is
    // absent, id equals R.id.tv_order_state at the break.
    missingId: {
      id = R.id.civ_got_courier_logo;
      KdCircleImageView courierLogo = ViewBindings.findChildViewById(rootView, id);
      if (courierLogo == null) {
        break missingId;
      }

      id = R.id.ll_courier_info;
      LinearLayout courierInfo = ViewBindings.findChildViewById(rootView, id);
      if (courierInfo == null) {
        break missingId;
      }

      id = R.id.map_market;
      MapView mapMarket = ViewBindings.findChildViewById(rootView, id);
      if (mapMarket == null) {
        break missingId;
      }

      id = R.id.tv_got_courier_name;
      TextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.tv_got_courier_phone;
      TextView courierPhone = ViewBindings.findChildViewById(rootView, id);
      if (courierPhone == null) {
        break missingId;
      }

      id = R.id.tv_look_order_detail;
      TextView lookOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (lookOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.tv_pay_for;
      TextView payFor = ViewBindings.findChildViewById(rootView, id);
      if (payFor == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentMarketPlaceOrderSuccessBinding((RelativeLayout) rootView, courierLogo,
          courierInfo, mapMarket, courierName, courierPhone, lookOrderDetail, orderState, payFor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
