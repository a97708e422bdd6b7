/*
 * Binds province_city_wheel: a LinearLayout root, also exposed as container, holding two WheelView
 * fields and three TextViews. inflate creates the tree and forwards it to bind. bind looks up
 * btn_cancel, btn_ok, city, province and tv_title in that order, casting the root between the city
 * and province lookups. The first id that yields no view is turned into its resource name and
 * thrown as a NullPointerException.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.wheel.WheelView;

public final class ProvinceCityWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final WheelView city;

  /**
   * Same object as rootView; both come from casting the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WheelView province;

  @NonNull
  public final TextView title;

  private ProvinceCityWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView ok, @NonNull WheelView city, @NonNull LinearLayout container,
      @NonNull WheelView province, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.city = city;
    this.container = container;
    this.province = province;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvinceCityWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProvinceCityWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attachment happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.province_city_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvinceCityWheelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; every break follows an assignment, so it is always
    // set when the message is built.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.city;
      // The generic lookup returns whatever type the variable declares, so a view under this id
      // that is not a WheelView throws ClassCastException at this assignment rather than yielding
      // null.
      WheelView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      // This cast runs before the province and tv_title lookups, so a root of the wrong type fails
      // before those ids are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.province;
      WheelView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProvinceCityWheelBinding((LinearLayout) rootView, cancel, ok, city, container,
          province, title);
    }
    // Example: if btn_cancel, btn_ok and city resolve but province does not, id is R.id.province
    // here and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
