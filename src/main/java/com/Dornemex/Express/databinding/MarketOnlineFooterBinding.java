/*
 * Holds typed references to the views of the market_online_footer layout: a LinearLayout root, a
 * NoAutoToggleCheckBox and a TextView. Callers get an instance either from inflate, which builds
 * the view tree and hands it to bind, or from bind directly on a tree that already exists. bind
 * resolves each child by id and throws a NullPointerException naming the first id it cannot find,
 * so an instance that is returned never holds a null view.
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
import com.eltara.widgets.NoAutoToggleCheckBox;

public final class MarketOnlineFooterBinding implements ViewBinding {
  /**
   * Same object as the public layout field, since bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoAutoToggleCheckBox cbMarketAgreeProtocol;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvLookProtocol;

  private MarketOnlineFooterBinding(@NonNull LinearLayout rootView,
      @NonNull NoAutoToggleCheckBox cbMarketAgreeProtocol, @NonNull LinearLayout layout,
      @NonNull TextView tvLookProtocol) {
    this.rootView = rootView;
    this.cbMarketAgreeProtocol = cbMarketAgreeProtocol;
    this.layout = layout;
    this.tvLookProtocol = tvLookProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketOnlineFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketOnlineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToParent false so the inflater can still build layout params
    // from it, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.market_online_footer, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketOnlineFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the child view it could not find.
    int id;
    missingId: {
      id = R.id.cb_market_agree_protocol;
      NoAutoToggleCheckBox cbMarketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketAgreeProtocol == null) {
        break missingId;
      }

      // No lookup is made for layout because it is the root itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_look_protocol;
      TextView tvLookProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLookProtocol == null) {
        break missingId;
      }

      return new MarketOnlineFooterBinding((LinearLayout) rootView, cbMarketAgreeProtocol, layout,
          tvLookProtocol);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
