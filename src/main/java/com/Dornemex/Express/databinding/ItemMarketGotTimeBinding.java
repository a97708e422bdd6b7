/*
 * Binds the item_market_got_time layout to typed fields: inflate expands it without attaching,
 * adds it to the parent only on request, then bind resolves one ImageView and two TextViews or
 * throws. container and rootView hold the same RelativeLayout, and instances come only from
 * inflate or bind because the constructor is private.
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

public final class ItemMarketGotTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivChooseTime;

  @NonNull
  public final TextView tvExpectGotTime;

  @NonNull
  public final TextView tvExpectGotTimeLabel;

  private ItemMarketGotTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivChooseTime,
      @NonNull TextView tvExpectGotTime, @NonNull TextView tvExpectGotTimeLabel) {
    this.rootView = rootView;
    this.container = container;
    this.ivChooseTime = ivChooseTime;
    this.tvExpectGotTime = tvExpectGotTime;
    this.tvExpectGotTimeLabel = tvExpectGotTimeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketGotTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketGotTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout params against it without adding the view;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.item_market_got_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketGotTimeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_choose_time;
      ImageView ivChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseTime == null) {
        break missingId;
      }

      // The root is the container itself; if it is not a RelativeLayout this cast throws
      // ClassCastException, but only after iv_choose_time was found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_expect_got_time;
      TextView tvExpectGotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectGotTime == null) {
        break missingId;
      }

      id = R.id.tv_expect_got_time_label;
      TextView tvExpectGotTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectGotTimeLabel == null) {
        break missingId;
      }

      return new ItemMarketGotTimeBinding((RelativeLayout) rootView, container, ivChooseTime,
          tvExpectGotTime, tvExpectGotTimeLabel);
    }
    // Reached only by a break, with id set to the failed lookup; a missing
    // tv_expect_got_time_label yields "Missing required view with ID: " followed by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
