/*
 * Binds the item_market_rec_people_clear layout: a ConstraintLayout root plus one required
 * TextView, clearData. inflate expands the layout detached, attaches only on request, and calls
 * bind, which throws naming tv_clear_data if it is absent; this root has no separate container
 * field.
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

public final class ItemMarketRecPeopleClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearData;

  private ItemMarketRecPeopleClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearData) {
    this.rootView = rootView;
    this.clearData = clearData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketRecPeopleClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketRecPeopleClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added by hand below, so the returned binding
    // wraps the item root.
    View root = inflater.inflate(R.layout.item_market_rec_people_clear, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketRecPeopleClearBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_clear_data;
      TextView clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a missing tv_clear_data is reported before a root
      // that is not a ConstraintLayout throws ClassCastException.
      return new ItemMarketRecPeopleClearBinding((ConstraintLayout) rootView, clearData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
