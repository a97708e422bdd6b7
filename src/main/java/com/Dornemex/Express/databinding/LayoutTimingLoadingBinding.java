/*
 * Gives typed access to a loading layout with a LinearLayout root and two TextViews, one for cost
 * time and one for the loading text. Both inflate overloads end in bind, which finds tv_cost_time
 * and then tv_loading beneath the root and throws, naming the first one that is missing. A
 * successful call returns a holder whose fields never change.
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

public final class LayoutTimingLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView costTime;

  @NonNull
  public final TextView loading;

  private LayoutTimingLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView costTime,
      @NonNull TextView loading) {
    this.rootView = rootView;
    this.costTime = costTime;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params without adding it. The addView below does the attaching, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_timing_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimingLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_cost_time;
      TextView costTime = ViewBindings.findChildViewById(rootView, id);
      if (costTime == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new LayoutTimingLoadingBinding((LinearLayout) rootView, costTime, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
