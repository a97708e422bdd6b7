/*
 * Binds the market_send_order_header layout, a ConstraintLayout root with one required TextView,
 * tvPendingOrder. inflate builds the tree and calls bind, which looks the TextView up by id and
 * returns a binding, or throws a NullPointerException with the id's resource name when the view is
 * absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class MarketSendOrderHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPendingOrder;

  private MarketSendOrderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPendingOrder) {
    this.rootView = rootView;
    this.tvPendingOrder = tvPendingOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSendOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSendOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params at this point; attaching happens
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.market_send_order_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketSendOrderHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the child view it could not find.
    int id;
    missingId: {
      id = R.id.tv_pending_order;
      // A null result means no view with this id exists inside rootView.
      TextView tvPendingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException.
      return new MarketSendOrderHeaderBinding((ConstraintLayout) rootView, tvPendingOrder);
    }
    // id is still tv_pending_order, the only id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
