/*
 * Binds the courier_around_header layout to eleven public views. inflate builds the tree and hands
 * the root to bind. bind resolves each child by id in a fixed order, stops at the first one it
 * cannot find and reports that id by name. On success every field points into the same tree.
 * rootLayout is the root itself cast to LinearLayout, so it and getRoot return one object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CourierAroundHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnRemove;

  /**
   * Same instance as rootView, reachable as a field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layoutLocationD;

  @NonNull
  public final LinearLayout layoutLocationS;

  @NonNull
  public final LinearLayout layoutLocationSelected;

  @NonNull
  public final LinearLayout layoutNetAround;

  @NonNull
  public final TextView tvDAddress;

  @NonNull
  public final TextView tvDestinationLabel;

  @NonNull
  public final TextView tvSAddress;

  /**
   * Typed as plain View, so only View methods are available without a cast, and the layout may
   * declare any view class for view_down.
   */
  @NonNull
  public final View viewDown;

  private CourierAroundHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnRemove, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layoutLocationD, @NonNull LinearLayout layoutLocationS,
      @NonNull LinearLayout layoutLocationSelected, @NonNull LinearLayout layoutNetAround,
      @NonNull TextView tvDAddress, @NonNull TextView tvDestinationLabel,
      @NonNull TextView tvSAddress, @NonNull View viewDown) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRemove = btnRemove;
    this.rootLayout = rootLayout;
    this.layoutLocationD = layoutLocationD;
    this.layoutLocationS = layoutLocationS;
    this.layoutLocationSelected = layoutLocationSelected;
    this.layoutNetAround = layoutNetAround;
    this.tvDAddress = tvDAddress;
    this.tvDestinationLabel = tvDestinationLabel;
    this.tvSAddress = tvSAddress;
    this.viewDown = viewDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierAroundHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierAroundHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.courier_around_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierAroundHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by name.
    int id;
    missingId: {
      // Order matters only for the error: if btn_next and view_down are both missing, the
      // exception names btn_next and the remaining lookups are skipped.
      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so id is left at btn_remove's value. If the root
      // is not a LinearLayout, this throws ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layout_location_d;
      LinearLayout layoutLocationD = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationD == null) {
        break missingId;
      }

      id = R.id.layout_location_s;
      LinearLayout layoutLocationS = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationS == null) {
        break missingId;
      }

      // The id is spelled layout_location_seleted while the field is layoutLocationSelected, so
      // search the layout for the id as written here.
      id = R.id.layout_location_seleted;
      LinearLayout layoutLocationSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationSelected == null) {
        break missingId;
      }

      id = R.id.layout_net_around;
      LinearLayout layoutNetAround = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetAround == null) {
        break missingId;
      }

      id = R.id.tv_d_address;
      TextView tvDAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDAddress == null) {
        break missingId;
      }

      id = R.id.tv_destination_label;
      TextView tvDestinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationLabel == null) {
        break missingId;
      }

      id = R.id.tv_s_address;
      TextView tvSAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSAddress == null) {
        break missingId;
      }

      id = R.id.view_down;
      View viewDown = ViewBindings.findChildViewById(rootView, id);
      if (viewDown == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point, so every @NonNull field receives a real view.
      return new CourierAroundHeaderBinding((LinearLayout) rootView, btnNext, btnRemove, rootLayout,
          layoutLocationD, layoutLocationS, layoutLocationSelected, layoutNetAround, tvDAddress,
          tvDestinationLabel, tvSAddress, viewDown);
    }
    // getResourceName turns the integer id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
