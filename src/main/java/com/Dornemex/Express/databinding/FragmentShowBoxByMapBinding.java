/*
 * Binds the map-and-list layout R.layout.fragment_show_box_by_map, which has a FrameLayout root.
 * inflate creates the tree and passes it to bind. bind finds the RecyclerView and then the
 * TextureMapView, and either returns both in one binding or throws naming whichever id was missing
 * first.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.amap.api.maps.TextureMapView;

// View binding for fragment_show_box_by_map, mapping the rv_box_list and
// tmv_near_box_map view IDs.
public final class FragmentShowBoxByMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView boxList;

  /**
   * Only the reference is stored; the binding calls nothing on the map view.
   */
  @NonNull
  public final TextureMapView mapView;

  private FragmentShowBoxByMapBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvBoxList, @NonNull TextureMapView tmvNearBoxMap) {
    this.rootView = rootView;
    this.boxList = rvBoxList;
    this.mapView = tmvNearBoxMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowBoxByMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowBoxByMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_show_box_by_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowBoxByMapBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so if rv_box_list is absent the break leaves id at
    // R.id.rv_box_list and the map is never looked up.
    missingId: {
      id = R.id.rv_box_list;
      RecyclerView rvBoxList = ViewBindings.findChildViewById(rootView, id);
      if (rvBoxList == null) {
        break missingId;
      }

      id = R.id.tmv_near_box_map;
      TextureMapView tmvNearBoxMap = ViewBindings.findChildViewById(rootView, id);
      if (tmvNearBoxMap == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new FragmentShowBoxByMapBinding((FrameLayout) rootView, rvBoxList, tmvNearBoxMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
