/*
 * Binds the address-location layout: a map view, location buttons, a location list, empty and
 * progress panels, and two included sub-layouts. inflate inflates the layout and then calls bind.
 * bind finds each view by id in a fixed order. For the two included layouts it wraps the found
 * view with that layout's own binding class, so callers reach their children through nested
 * binding fields. The first view that can't be found stops the lookups and causes a
 * NullPointerException naming its id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.amap.api.maps.MapView;

public final class ActivityMyAddressLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView bmapsView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView imgPoint;

  /**
   * Holds a nested binding rather than a View. The included header's children are reached through
   * this object, and the included root view through its getRoot.
   */
  @NonNull
  public final LayoutHeaderRightTextviewBinding layoutActionbar;

  /**
   * Also a nested binding, built from the view found under layout_search.
   */
  @NonNull
  public final LayoutComItemSearchHeaderBinding layoutSearch;

  @NonNull
  public final ListView listLocation;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout lvPb;

  @NonNull
  public final RelativeLayout rvMap;

  @NonNull
  public final ImageView slLocation;

  @NonNull
  public final TextView tvOpenGps;

  private ActivityMyAddressLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView bmapsView, @NonNull ImageView btnLocate, @NonNull ImageView imgPoint,
      @NonNull LayoutHeaderRightTextviewBinding layoutActionbar,
      @NonNull LayoutComItemSearchHeaderBinding layoutSearch, @NonNull ListView listLocation,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout lvPb, @NonNull RelativeLayout rvMap,
      @NonNull ImageView slLocation, @NonNull TextView tvOpenGps) {
    this.rootView = rootView;
    this.bmapsView = bmapsView;
    this.btnLocate = btnLocate;
    this.imgPoint = imgPoint;
    this.layoutActionbar = layoutActionbar;
    this.layoutSearch = layoutSearch;
    this.listLocation = listLocation;
    this.llEmptyView = llEmptyView;
    this.lvPb = lvPb;
    this.rvMap = rvMap;
    this.slLocation = slLocation;
    this.tvOpenGps = tvOpenGps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAddressLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAddressLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. A parent, when
    // given, only shapes layout params, and addView attaches afterwards.
    View root = inflater.inflate(R.layout.activity_my_address_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAddressLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The map view is looked up like any plain child. Only a null result is checked here, not
      // the map's readiness.
      id = R.id.bmapsView;
      MapView bmapsView = ViewBindings.findChildViewById(rootView, id);
      if (bmapsView == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.img_point;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      // Typed as plain View because it is only handed on to the nested binding's bind below.
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // Only runs once the null check passed. Any check on the included layout's own children
      // happens inside that class's bind.
      LayoutHeaderRightTextviewBinding binding_layoutActionbar = LayoutHeaderRightTextviewBinding.bind(layoutActionbar);

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Same pattern as the action bar: check that the view exists, then wrap it in its own
      // binding.
      LayoutComItemSearchHeaderBinding binding_layoutSearch = LayoutComItemSearchHeaderBinding.bind(layoutSearch);

      id = R.id.list_location;
      ListView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.lv_pb;
      LinearLayout lvPb = ViewBindings.findChildViewById(rootView, id);
      if (lvPb == null) {
        break missingId;
      }

      id = R.id.rv_map;
      RelativeLayout rvMap = ViewBindings.findChildViewById(rootView, id);
      if (rvMap == null) {
        break missingId;
      }

      id = R.id.sl_location;
      ImageView slLocation = ViewBindings.findChildViewById(rootView, id);
      if (slLocation == null) {
        break missingId;
      }

      id = R.id.tv_open_gps;
      TextView tvOpenGps = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGps == null) {
        break missingId;
      }

      // Reached only when every lookup, including both nested bindings, succeeded. The root must
      // be a RelativeLayout or the cast throws.
      return new ActivityMyAddressLocationBinding((RelativeLayout) rootView, bmapsView, btnLocate,
          imgPoint, binding_layoutActionbar, binding_layoutSearch, listLocation, llEmptyView, lvPb,
          rvMap, slLocation, tvOpenGps);
    }
    // id still holds the failing id, so its resource name tells which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
