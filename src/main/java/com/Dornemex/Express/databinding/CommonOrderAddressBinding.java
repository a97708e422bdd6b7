/*
 * Binds the common_order_address layout, whose root is a RelativeLayout, into ten typed child
 * views plus the root itself exposed a second time as rootLayout. inflate creates the view tree
 * and passes it to bind. bind resolves each child by id in a fixed order and throws on the first
 * one absent, so a returned binding always has every field set. The fields are public and final,
 * and callers read them directly after inflation.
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

public final class CommonOrderAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shixiaoIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout recCityPeopleLayout;

  @NonNull
  public final RelativeLayout sendCityPeopleLayout;

  @NonNull
  public final TextView addresserText;

  @NonNull
  public final TextView orderStateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView recCityText;

  @NonNull
  public final TextView receiverText;

  @NonNull
  public final TextView sentCityText;

  @NonNull
  public final TextView trackingNumberText;

  private CommonOrderAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shixiaoIcon, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout recCityPeopleLayout, @NonNull RelativeLayout sendCityPeopleLayout,
      @NonNull TextView addresserText, @NonNull TextView orderStateText,
      @NonNull TextView priceText, @NonNull TextView recCityText, @NonNull TextView receiverText,
      @NonNull TextView sentCityText, @NonNull TextView trackingNumberText) {
    this.rootView = rootView;
    this.shixiaoIcon = shixiaoIcon;
    this.rootLayout = rootLayout;
    this.recCityPeopleLayout = recCityPeopleLayout;
    this.sendCityPeopleLayout = sendCityPeopleLayout;
    this.addresserText = addresserText;
    this.orderStateText = orderStateText;
    this.priceText = priceText;
    this.recCityText = recCityText;
    this.receiverText = receiverText;
    this.sentCityText = sentCityText;
    this.trackingNumberText = trackingNumberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and the caller attaches getRoot where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true it is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_order_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOrderAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, carrying the last
    // id assigned.
    missingId: {
      id = R.id.iv_market_shixiao_icon;
      ImageView shixiaoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shixiaoIcon == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a looked-up child, so it has no missing-view
      // check. The cast runs after the first lookup, so a root that is not a RelativeLayout, with
      // the icon present, fails here with ClassCastException rather than with the missing-view
      // message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups proceed in declared order. If both rl_rec_city_people and rl_send_city_people are
      // missing, only rl_rec_city_people is reported.
      id = R.id.rl_rec_city_people;
      RelativeLayout recCityPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recCityPeopleLayout == null) {
        break missingId;
      }

      id = R.id.rl_send_city_people;
      RelativeLayout sendCityPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendCityPeopleLayout == null) {
        break missingId;
      }

      id = R.id.tv_market_addresser;
      TextView addresserText = ViewBindings.findChildViewById(rootView, id);
      if (addresserText == null) {
        break missingId;
      }

      id = R.id.tv_market_order_state;
      TextView orderStateText = ViewBindings.findChildViewById(rootView, id);
      if (orderStateText == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_market_rec_city;
      TextView recCityText = ViewBindings.findChildViewById(rootView, id);
      if (recCityText == null) {
        break missingId;
      }

      id = R.id.tv_market_receiver;
      TextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.tv_market_sent_city;
      TextView sentCityText = ViewBindings.findChildViewById(rootView, id);
      if (sentCityText == null) {
        break missingId;
      }

      id = R.id.tv_market_tracking_number;
      TextView trackingNumberText = ViewBindings.findChildViewById(rootView, id);
      if (trackingNumberText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as rootLayout, so both
      // fields refer to the same object.
      return new CommonOrderAddressBinding((RelativeLayout) rootView, shixiaoIcon, rootLayout,
          recCityPeopleLayout, sendCityPeopleLayout, addresserText, orderStateText, priceText,
          recCityText, receiverText, sentCityText, trackingNumberText);
    }
    // Reached only through a break. id still holds the resource id of the failed lookup, and its
    // name is resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
