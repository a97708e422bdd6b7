/*
 * Gives typed access to the available_com_item_search_header layout: a LinearLayout root, an
 * included search view and a tips TextView. bind casts the root to contentLayout, finds the
 * rl_search_view child, and wraps it in its own binding through CommonSearchItemBinding.bind
 * before looking up the tips text. A missing rl_search_view or tips view ends in a
 * NullPointerException naming its id. The inflate overloads funnel into bind as in the other
 * bindings.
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

public final class AvailableComItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a CommonSearchItemBinding built from the rl_search_view child, not the View itself.
   */
  @NonNull
  public final CommonSearchItemBinding rlSearchView;

  @NonNull
  public final TextView tvWishSentsTips;

  private AvailableComItemSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull CommonSearchItemBinding rlSearchView,
      @NonNull TextView tvWishSentsTips) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rlSearchView = rlSearchView;
    this.tvWishSentsTips = tvWishSentsTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableComItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableComItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; attachToParent true needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.available_com_item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableComItemSearchHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // contentLayout is the root itself, and this cast precedes any lookup, so a non-LinearLayout
      // root fails before id is first set.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rl_search_view;
      // The child is found as a plain View; its type and contents are checked by
      // CommonSearchItemBinding.bind, not here.
      View rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }
      // Whatever CommonSearchItemBinding.bind does with a missing inner view happens before the
      // tips lookup.
      CommonSearchItemBinding binding_rlSearchView = CommonSearchItemBinding.bind(rlSearchView);

      id = R.id.tv_wish_sents_tips;
      TextView tvWishSentsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWishSentsTips == null) {
        break missingId;
      }

      return new AvailableComItemSearchHeaderBinding((LinearLayout) rootView, contentLayout,
          binding_rlSearchView, tvWishSentsTips);
    }
    // Only rl_search_view or tv_wish_sents_tips can be named here, since these are the only ids
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
