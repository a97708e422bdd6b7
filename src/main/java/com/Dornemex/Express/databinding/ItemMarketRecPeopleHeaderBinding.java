/*
 * Binds the item_market_rec_people_header layout to three ImageViews and one TextView, with its
 * RelativeLayout root kept as both rootView and container. inflate expands the layout detached,
 * adds it to a parent when asked and delegates to bind, which looks up the children in a fixed
 * order and throws naming the first one missing.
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

public final class ItemMarketRecPeopleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView go2AddressbookIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView recPeopleCount;

  private ItemMarketRecPeopleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView go2AddressbookIcon, @NonNull ImageView sendIcon,
      @NonNull ImageView startIcon, @NonNull RelativeLayout container,
      @NonNull TextView recPeopleCount) {
    this.rootView = rootView;
    this.go2AddressbookIcon = go2AddressbookIcon;
    this.sendIcon = sendIcon;
    this.startIcon = startIcon;
    this.container = container;
    this.recPeopleCount = recPeopleCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketRecPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketRecPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation means the returned root is the item view, with layout params taken from
    // parent when one is given.
    View root = inflater.inflate(R.layout.item_market_rec_people_header, parent, false);
    // A true flag needs a non-null parent; null makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketRecPeopleHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_go2_rec_header_addressbook;
      ImageView go2AddressbookIcon = ViewBindings.findChildViewById(rootView, id);
      if (go2AddressbookIcon == null) {
        break missingId;
      }

      id = R.id.iv_mkt_rec_send;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      // iv_start is also looked up by the send-people item binding; each lookup here stays within
      // this root, so the ids do not clash.
      id = R.id.iv_start;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing icon is reported before a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_rec_people_count;
      TextView recPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (recPeopleCount == null) {
        break missingId;
      }

      return new ItemMarketRecPeopleHeaderBinding((RelativeLayout) rootView, go2AddressbookIcon,
          sendIcon, startIcon, container, recPeopleCount);
    }
    // A layout without iv_mkt_rec_send stops there, reports that id, and never checks iv_start or
    // tv_rec_people_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
