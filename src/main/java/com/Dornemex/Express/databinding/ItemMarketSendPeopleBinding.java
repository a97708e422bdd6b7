/*
 * Binds the item_market_send_people layout, a LinearLayoutCompat root kept as both rootView and
 * container, to two ImageViews, four TextViews and a RelativeLayout found by id. inflate expands
 * the layout detached, attaches it only on request and passes the root to bind, which checks the
 * children in a fixed order and throws naming the first missing one. Several fields are named
 * apart from their ids, e.g. sendAddress comes from tv_sent_address and contentLayout from
 * rl_modify_send_people_info, so the id strings in bind are what tie fields to the layout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemMarketSendPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as TextView, so the view under iv_go2_send_addressbook must be a TextView or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final TextView go2AddressBook;

  @NonNull
  public final ImageView separatorIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView sendName;

  @NonNull
  public final TextView sendPhone;

  @NonNull
  public final TextView sendAddress;

  private ItemMarketSendPeopleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView go2AddressBook, @NonNull ImageView separatorIcon,
      @NonNull ImageView startIcon, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayoutCompat container, @NonNull TextView sendName,
      @NonNull TextView sendPhone, @NonNull TextView sendAddress) {
    this.rootView = rootView;
    this.go2AddressBook = go2AddressBook;
    this.separatorIcon = separatorIcon;
    this.startIcon = startIcon;
    this.contentLayout = contentLayout;
    this.container = container;
    this.sendName = sendName;
    this.sendPhone = sendPhone;
    this.sendAddress = sendAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketSendPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketSendPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned root the item view; parent, if any, only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.item_market_send_people, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketSendPeopleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_go2_send_addressbook;
      TextView go2AddressBook = ViewBindings.findChildViewById(rootView, id);
      if (go2AddressBook == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_send;
      ImageView separatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (separatorIcon == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.rl_modify_send_people_info;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a missing child among them is reported before a root
      // of the wrong type throws ClassCastException.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tv_send_name;
      TextView sendName = ViewBindings.findChildViewById(rootView, id);
      if (sendName == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView sendPhone = ViewBindings.findChildViewById(rootView, id);
      if (sendPhone == null) {
        break missingId;
      }

      id = R.id.tv_sent_address;
      TextView sendAddress = ViewBindings.findChildViewById(rootView, id);
      if (sendAddress == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ItemMarketSendPeopleBinding((LinearLayoutCompat) rootView, go2AddressBook,
          separatorIcon, startIcon, contentLayout, container, sendName, sendPhone, sendAddress);
    }
    // id is the last lookup tried: if tv_send_phone is missing the message names it, and
    // tv_sent_address is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
