/*
 * Wraps the city_send_city_header layout, a ConstraintLayout holding a city name text and a
 * work-time tips text. inflate creates the tree and hands it to bind, which finds both texts by ID
 * and builds the binding. If either ID is missing, bind throws a NullPointerException naming it,
 * so callers can use both fields without null checks.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CitySendCityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView workTimeTips;

  private CitySendCityHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityName,
      @NonNull TextView workTimeTips) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.workTimeTips = workTimeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySendCityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySendCityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, the root is added
    // by hand below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.city_send_city_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySendCityHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // The city name is searched first. If both views are missing, the error reports the city
    // name's ID, because the block is left at the first miss.
    missingId: {
      id = R.id.tv_city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.tv_work_time_tips;
      TextView workTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (workTimeTips == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException even
      // though both lookups succeeded.
      return new CitySendCityHeaderBinding((ConstraintLayout) rootView, cityName, workTimeTips);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
