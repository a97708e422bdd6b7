/*
 * Binds the item_market_rec_people layout, whose LinearLayoutCompat root is kept as both rootView
 * and container, to two ImageViews, four TextViews and one RelativeLayout found by id. inflate
 * expands the layout detached, attaches it to a parent only on request, then calls bind, which
 * checks the children in a fixed order and throws naming the first missing one. Field names differ
 * from the layout ids, e.g. receiveAddress is read from tv_recive_address, so the id strings in
 * bind are what tie fields to the layout.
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

public final class ItemMarketRecPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView destinationIcon;

  /**
   * Declared as TextView, so the view under iv_go2_rec_addressbook must be a TextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView go2AddressBook;

  @NonNull
  public final ImageView separatorIcon;

  /**
   * A RelativeLayout found under rl_layout_content, separate from the root container.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView receiveName;

  @NonNull
  public final TextView receivePhone;

  @NonNull
  public final TextView receiveAddress;

  private ItemMarketRecPeopleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView destinationIcon, @NonNull TextView go2AddressBook,
      @NonNull ImageView separatorIcon, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayoutCompat container, @NonNull TextView receiveName,
      @NonNull TextView receivePhone, @NonNull TextView receiveAddress) {
    this.rootView = rootView;
    this.destinationIcon = destinationIcon;
    this.go2AddressBook = go2AddressBook;
    this.separatorIcon = separatorIcon;
    this.contentLayout = contentLayout;
    this.container = container;
    this.receiveName = receiveName;
    this.receivePhone = receivePhone;
    this.receiveAddress = receiveAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketRecPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketRecPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below, so the binding wraps the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_market_rec_people, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketRecPeopleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_destination;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.iv_go2_rec_addressbook;
      TextView go2AddressBook = ViewBindings.findChildViewById(rootView, id);
      if (go2AddressBook == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_rec;
      ImageView separatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (separatorIcon == null) {
        break missingId;
      }

      id = R.id.rl_layout_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast is placed after four lookups, so any of those four missing is reported before a
      // wrongly typed root throws ClassCastException.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tv_receive_name;
      TextView receiveName = ViewBindings.findChildViewById(rootView, id);
      if (receiveName == null) {
        break missingId;
      }

      id = R.id.tv_receive_phone;
      TextView receivePhone = ViewBindings.findChildViewById(rootView, id);
      if (receivePhone == null) {
        break missingId;
      }

      // The field is receiveAddress but the id is tv_recive_address; renaming the id in the layout
      // requires changing this lookup.
      id = R.id.tv_recive_address;
      TextView receiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (receiveAddress == null) {
        break missingId;
      }

      return new ItemMarketRecPeopleBinding((LinearLayoutCompat) rootView, destinationIcon,
          go2AddressBook, separatorIcon, contentLayout, container, receiveName, receivePhone,
          receiveAddress);
    }
    // id is the failed lookup: if tv_receive_phone is missing, the message names it and
    // tv_recive_address is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
