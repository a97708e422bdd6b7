/*
 * Binds the item_market_got_address layout to typed fields: inflate expands it detached,
 * optionally adds it to a parent, and passes the root to bind, which finds one ImageView and two
 * TextViews or throws. The RelativeLayout root is stored both as rootView and as container, so the
 * two are the same object.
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

public final class ItemMarketGotAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivQuickGetGotaddr;

  @NonNull
  public final TextView tvGotAddressLabel;

  @NonNull
  public final TextView tvMarketGotAddr;

  private ItemMarketGotAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivQuickGetGotaddr,
      @NonNull TextView tvGotAddressLabel, @NonNull TextView tvMarketGotAddr) {
    this.rootView = rootView;
    this.container = container;
    this.ivQuickGetGotaddr = ivQuickGetGotaddr;
    this.tvGotAddressLabel = tvGotAddressLabel;
    this.tvMarketGotAddr = tvMarketGotAddr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketGotAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketGotAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches manually below, so the result is the item root, while
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.item_market_got_address, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; with null this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketGotAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_quick_get_gotaddr;
      ImageView ivQuickGetGotaddr = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickGetGotaddr == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing icon is reported before a wrongly
      // typed root raises ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_got_address_label;
      TextView tvGotAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGotAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_market_got_addr;
      TextView tvMarketGotAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGotAddr == null) {
        break missingId;
      }

      return new ItemMarketGotAddressBinding((RelativeLayout) rootView, container, ivQuickGetGotaddr,
          tvGotAddressLabel, tvMarketGotAddr);
    }
    // id holds the lookup that failed, so the first missing view is named; a layout lacking
    // tv_got_address_label reports that id and never checks tv_market_got_addr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
