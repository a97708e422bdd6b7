/*
 * Gives typed access to the views of the fragment_search_address_on_map layout, so callers look
 * each view up once and not on every use. Either inflate path builds the view tree and hands it to
 * bind. bind finds nine child views by ID, binds the included header as a binding of its own, and
 * passes everything to the private constructor. Callers then read the public fields and put
 * getRoot() on screen. A layout that lacks any of these IDs fails inside bind, not later when the
 * view is first used.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.amap.api.maps.TextureMapView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentSearchAddressOnMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutComItemSearchHeaderBinding addressMapSearch;

  @NonNull
  public final GifImageView imageLoading;

  @NonNull
  public final ImageView ivCourierLocation;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextureMapView locateMap;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCourierMarker;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvNearLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSearchAddressOnMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutComItemSearchHeaderBinding addressMapSearch,
      @NonNull GifImageView imageLoading, @NonNull ImageView ivCourierLocation,
      @NonNull LinearLayout loadingLayout, @NonNull TextureMapView locateMap,
      @NonNull RecyclerView rvList, @NonNull TextView tvCourierMarker,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvNearLabel) {
    this.rootView = rootView;
    this.addressMapSearch = addressMapSearch;
    this.imageLoading = imageLoading;
    this.ivCourierLocation = ivCourierLocation;
    this.loadingLayout = loadingLayout;
    this.locateMap = locateMap;
    this.rvList = rvList;
    this.tvCourierMarker = tvCourierMarker;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvNearLabel = tvNearLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but the layout is always inflated unattached, so the root still gets
    // layout params from the parent; attaching is then done by hand. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_address_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressOnMapBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first ID
    // that was not found. For example, if rv_list is absent, the five lookups before it succeed,
    // id equals R.id.rv_list, and the message names that entry. The lookup order therefore decides
    // which missing view is reported.
    missingId: {
      id = R.id.address_map_search;
      View addressMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (addressMapSearch == null) {
        break missingId;
      }
      // The include is bound before the later lookups run, and any exception raised while binding
      // its children propagates out of bind unchanged.
      LayoutComItemSearchHeaderBinding binding_addressMapSearch = LayoutComItemSearchHeaderBinding.bind(addressMapSearch);

      id = R.id.image_loading;
      GifImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.iv_courier_location;
      ImageView ivCourierLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierLocation == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.locate_map;
      TextureMapView locateMap = ViewBindings.findChildViewById(rootView, id);
      if (locateMap == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_courier_marker;
      TextView tvCourierMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierMarker == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_near_label;
      TextView tvNearLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNearLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every ID was found.
      return new FragmentSearchAddressOnMapBinding((ConstraintLayout) rootView,
          binding_addressMapSearch, imageLoading, ivCourierLocation, loadingLayout, locateMap,
          rvList, tvCourierMarker, tvLoadingMessage, tvNearLabel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
