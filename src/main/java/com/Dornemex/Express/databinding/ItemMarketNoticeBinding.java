/*
 * Binds the item_market_notice layout, whose ConstraintLayout root is stored as both rootView and
 * container, with one required TextView found by id. inflate expands the layout detached, adds it
 * to a parent only on request, and calls bind, which throws if the text view is absent.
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

public final class ItemMarketNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView stateTips;

  private ItemMarketNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView stateTips) {
    this.rootView = rootView;
    this.container = container;
    this.stateTips = stateTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the item root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_market_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketNoticeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before tv_market_state_tips is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_market_state_tips;
      TextView stateTips = ViewBindings.findChildViewById(rootView, id);
      if (stateTips == null) {
        break missingId;
      }

      return new ItemMarketNoticeBinding((ConstraintLayout) rootView, container, stateTips);
    }
    // With a single lookup, id can only be tv_market_state_tips when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
