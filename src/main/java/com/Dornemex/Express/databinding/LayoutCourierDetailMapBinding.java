/*
 * Binds the three child views btn_back, btn_locate and gd_map of the layout_courier_detail_map
 * layout under a RelativeLayout root. inflate passes the inflated root to bind, which resolves the
 * three ids in order and throws a NullPointerException naming the first missing one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.amap.api.maps.MapView;

public final class LayoutCourierDetailMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnLocate;

  /**
   * Named mapView but bound from the gd_map id, so renaming that id in the layout means changing
   * the lookup in bind, not this field.
   */
  @NonNull
  public final MapView mapView;

  private LayoutCourierDetailMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnLocate, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLocate = btnLocate;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourierDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourierDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since parent only shapes layout parameters. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_courier_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourierDetailMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.gd_map;
      // The view at gd_map must be the map library's MapView or a subclass of it, or the
      // assignment throws ClassCastException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new LayoutCourierDetailMapBinding((RelativeLayout) rootView, btnBack, btnLocate,
          mapView);
    }
    // id still holds the value whose lookup failed, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
