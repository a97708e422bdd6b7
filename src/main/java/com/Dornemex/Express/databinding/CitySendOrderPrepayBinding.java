/*
 * Wraps the city_send_order_prepay layout. Its LinearLayout root doubles as prepayLayout, and
 * three texts found by ID show the prepayment detail, state and tips. inflate builds the tree and
 * passes it to bind. bind looks the texts up in a fixed order and either returns a binding with
 * every field set or throws a NullPointerException naming the first missing ID.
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

public final class CitySendOrderPrepayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout prepayLayout;

  @NonNull
  public final TextView prepayDetail;

  @NonNull
  public final TextView prepayState;

  @NonNull
  public final TextView prepayTips;

  private CitySendOrderPrepayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prepayLayout, @NonNull TextView prepayDetail,
      @NonNull TextView prepayState, @NonNull TextView prepayTips) {
    this.rootView = rootView;
    this.prepayLayout = prepayLayout;
    this.prepayDetail = prepayDetail;
    this.prepayState = prepayState;
    this.prepayTips = prepayTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySendOrderPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySendOrderPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.city_send_order_prepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySendOrderPrepayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    LinearLayout prepayLayout = (LinearLayout) rootView;

    int id;
    // Lookups run in the order detail, state, tips and stop at the first miss. For example, with
    // state and tips both absent, only the state ID is reported.
    missingId: {
      id = R.id.tv_prepay_detail;
      TextView prepayDetail = ViewBindings.findChildViewById(rootView, id);
      if (prepayDetail == null) {
        break missingId;
      }

      id = R.id.tv_prepay_state;
      TextView prepayState = ViewBindings.findChildViewById(rootView, id);
      if (prepayState == null) {
        break missingId;
      }

      id = R.id.tv_prepay_tips;
      TextView prepayTips = ViewBindings.findChildViewById(rootView, id);
      if (prepayTips == null) {
        break missingId;
      }

      // prepayLayout and the root argument are the same object, cast from rootView, so changing
      // one through either field affects the other.
      return new CitySendOrderPrepayBinding((LinearLayout) rootView, prepayLayout, prepayDetail,
          prepayState, prepayTips);
    }
    // Converts id to a resource name for the message. Control arrives here only when a lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
