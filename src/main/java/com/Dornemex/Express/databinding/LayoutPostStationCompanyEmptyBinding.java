/*
 * Holds only the LinearLayoutCompat root of R.layout.layout_post_station_company_empty and has no
 * child views to look up. inflate hands the new tree to bind, which checks it for null and casts
 * it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutPostStationCompanyEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutPostStationCompanyEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostStationCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostStationCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and a given parent only lends its layout params.
    // Joining the parent happens only through addView below, so true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_post_station_company_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostStationCompanyEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutPostStationCompanyEmptyBinding((LinearLayoutCompat) rootView);
  }
}
