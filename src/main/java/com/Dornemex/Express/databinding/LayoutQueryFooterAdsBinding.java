/*
 * Inflates the query footer layout and binds its one RecyclerView, so callers reach it through a
 * typed field instead of looking it up by id. Both inflate overloads end in bind. Callers that
 * already hold an inflated view can call bind directly. Either way, getRoot then returns the
 * LinearLayoutCompat root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutQueryFooterAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvAds;

  private LayoutQueryFooterAdsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvAds) {
    this.rootView = rootView;
    this.rvAds = rvAds;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without a parent's layout params and is left
   * unattached.
   */
  @NonNull
  public static LayoutQueryFooterAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQueryFooterAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params can be built for it.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_query_footer_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQueryFooterAdsBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.rv_ads;
      RecyclerView rvAds = ViewBindings.findChildViewById(rootView, id);
      if (rvAds == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails on this cast with ClassCastException, not
      // with the missing-view exception.
      return new LayoutQueryFooterAdsBinding((LinearLayoutCompat) rootView, rvAds);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, ending
    // in id/rv_ads here, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
