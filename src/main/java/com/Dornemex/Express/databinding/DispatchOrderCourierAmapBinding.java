/*
 * Binds the courier map layout, whose root is a MapContainer holding a TextureMapView under
 * tmap_courier. inflate passes the root to bind. bind casts it, looks up the map child, and throws
 * naming tmap_courier if that child is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatchorder.view.MapContainer;
import com.amap.api.maps.TextureMapView;

public final class DispatchOrderCourierAmapBinding implements ViewBinding {
  @NonNull
  private final MapContainer rootView;

  /**
   * The same object as rootView: bind casts the root and passes it for both parameters, so the
   * layout's root itself fills this field.
   */
  @NonNull
  public final MapContainer mapContainer;

  @NonNull
  public final TextureMapView tmapCourier;

  private DispatchOrderCourierAmapBinding(@NonNull MapContainer rootView,
      @NonNull MapContainer mapContainer, @NonNull TextureMapView tmapCourier) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.tmapCourier = tmapCourier;
  }

  @Override
  @NonNull
  public MapContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderCourierAmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderCourierAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_order_courier_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderCourierAmapBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before the child lookup, so a root of another type throws ClassCastException
      // even if tmap_courier exists.
      MapContainer mapContainer = (MapContainer) rootView;

      id = R.id.tmap_courier;
      TextureMapView tmapCourier = ViewBindings.findChildViewById(rootView, id);
      if (tmapCourier == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing mapContainer; both refer to the same object.
      return new DispatchOrderCourierAmapBinding((MapContainer) rootView, mapContainer,
          tmapCourier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
