/*
 * Binds the market_order_item_footer layout, a LinearLayout root with one required TextView child,
 * tvFooterTips. inflate creates the tree and passes it to bind, which either returns a binding
 * holding both views or throws a NullPointerException that names the missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class MarketOrderItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFooterTips;

  private MarketOrderItemFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFooterTips) {
    this.rootView = rootView;
    this.tvFooterTips = tvFooterTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketOrderItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketOrderItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params here; adding it happens below,
    // so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.market_order_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketOrderItemFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the child view it could not find.
    int id;
    missingId: {
      id = R.id.tv_footer_tips;
      TextView tvFooterTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTips == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new MarketOrderItemFooterBinding((LinearLayout) rootView, tvFooterTips);
    }
    // Only reached when tv_footer_tips was not found, so id still holds that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
