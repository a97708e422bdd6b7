/*
 * Binds the fragment_locate_on_map layout, a ConstraintLayout root with two nested
 * ConstraintLayouts, three ImageViews, a TextureMapView and six TextViews, to typed fields. Both
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * pass it to bind, which may also be called directly on an existing root. bind looks up the twelve
 * children in a fixed order and constructs the binding only when all are present, so no public
 * field is ever null. The binding stores the map view but never calls it, so any lifecycle
 * forwarding the map view needs is not done here.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.amap.api.maps.TextureMapView;

public final class FragmentLocateOnMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBottom and constraintLayout2 are children looked up by id, distinct from the private root
   * even though all three are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivCourierLocation;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final ImageView ivWarningTips;

  @NonNull
  public final TextureMapView locateMap;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressXzq;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCourierMarker;

  @NonNull
  public final TextView tvLabelAddress;

  @NonNull
  public final TextView tvSureButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLocateOnMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView ivCourierLocation, @NonNull ImageView ivLocate,
      @NonNull ImageView ivWarningTips, @NonNull TextureMapView locateMap,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressXzq,
      @NonNull TextView tvContent, @NonNull TextView tvCourierMarker,
      @NonNull TextView tvLabelAddress, @NonNull TextView tvSureButton) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.constraintLayout2 = constraintLayout2;
    this.ivCourierLocation = ivCourierLocation;
    this.ivLocate = ivLocate;
    this.ivWarningTips = ivWarningTips;
    this.locateMap = locateMap;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressXzq = tvAddressXzq;
    this.tvContent = tvContent;
    this.tvCourierMarker = tvCourierMarker;
    this.tvLabelAddress = tvLabelAddress;
    this.tvSureButton = tvSureButton;
  }

  /**
   * Returns the ConstraintLayout root itself rather than a View, narrowing the ViewBinding
   * signature.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocateOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocateOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true the parent must be non-null,
    // because addView below is called on it without a check.
    View root = inflater.inflate(R.layout.fragment_locate_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocateOnMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_courier_location;
      ImageView ivCourierLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierLocation == null) {
        break missingId;
      }

      id = R.id.iv_locate;
      ImageView ivLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivLocate == null) {
        break missingId;
      }

      id = R.id.iv_warning_tips;
      ImageView ivWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningTips == null) {
        break missingId;
      }

      id = R.id.locate_map;
      // findChildViewById searches only descendants of the root, so the map view must sit below
      // the root ConstraintLayout. A view with this id of another class throws ClassCastException
      // on assignment.
      TextureMapView locateMap = ViewBindings.findChildViewById(rootView, id);
      if (locateMap == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_xzq;
      TextView tvAddressXzq = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressXzq == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_courier_marker;
      TextView tvCourierMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierMarker == null) {
        break missingId;
      }

      id = R.id.tv_label_address;
      TextView tvLabelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAddress == null) {
        break missingId;
      }

      id = R.id.tv_sure_button;
      TextView tvSureButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSureButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new FragmentLocateOnMapBinding((ConstraintLayout) rootView, clBottom,
          constraintLayout2, ivCourierLocation, ivLocate, ivWarningTips, locateMap, tvAddressDetail,
          tvAddressXzq, tvContent, tvCourierMarker, tvLabelAddress, tvSureButton);
    }
    // Example: with the first five views found but locate_map missing, id is R.id.locate_map, the
    // six TextView lookups never run, and the exception text ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
