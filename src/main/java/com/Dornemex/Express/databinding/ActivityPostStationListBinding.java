/*
 * Binds the post-station list screen's view tree to typed fields. inflate builds the tree from
 * R.layout.activity_post_station_list and passes it to bind. bind looks up the edit text, the
 * LinearLayoutCompat, the LoadingLayout and the RecyclerView by id, then hands them to the private
 * constructor. If any lookup fails it throws, so every object that exists has all fields set.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

import ezy.ui.layout.LoadingLayout;

public final class ActivityPostStationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DJEditText etPostStation;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvPostStation;

  private ActivityPostStationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull DJEditText etPostStation,
      @NonNull LinearLayoutCompat linearLayout, @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView rvPostStation) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.etPostStation = etPostStation;
    this.linearLayout = linearLayout;
    this.loadingLayout = loadingLayout;
    this.rvPostStation = rvPostStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater size the root from the parent while this
    // method decides on attaching; with attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_post_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostStationListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view in
    // this order; later views are never checked.
    missingId: {
      // rootLayout is the root itself, so it needs no lookup and cannot be missing; a root of
      // another type fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.et_post_station;
      DJEditText etPostStation = ViewBindings.findChildViewById(rootView, id);
      if (etPostStation == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat11;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_post_station;
      RecyclerView rvPostStation = ViewBindings.findChildViewById(rootView, id);
      if (rvPostStation == null) {
        break missingId;
      }

      return new ActivityPostStationListBinding((ConstraintLayout) rootView, rootLayout,
          etPostStation, linearLayout, loadingLayout, rvPostStation);
    }
    // getResourceName gives a readable name, e.g. package:id/rv_post_station when only the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
