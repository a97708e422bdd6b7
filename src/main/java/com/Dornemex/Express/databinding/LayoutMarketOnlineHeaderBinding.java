/*
 * Holds references into the market-online header layout, a FrameLayout wrapping one TextView.
 * Callers get a binding either by inflating the layout here or by passing an already inflated view
 * to bind, and both paths check that the text view exists before constructing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutMarketOnlineHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRefreshHeader;

  private LayoutMarketOnlineHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRefreshHeader) {
    this.rootView = rootView;
    this.tvRefreshHeader = tvRefreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketOnlineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketOnlineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so its LayoutParams are generated; adding to the parent
    // is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.layout_market_online_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketOnlineHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_refresh_header;
      TextView tvRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshHeader == null) {
        break missingId;
      }

      return new LayoutMarketOnlineHeaderBinding((FrameLayout) rootView, tvRefreshHeader);
    }
    // Reached only after a null lookup; the id is resolved through the root's Resources so the
    // message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
