/*
 * Wraps the city_wheel layout, a LinearLayout holding cancel and ok buttons, a title and three
 * WheelView widgets named province, city and quote. inflate builds the tree and passes it to bind,
 * which finds each child by ID in a fixed order and throws a NullPointerException naming the first
 * that is absent. The root also appears as wheelContainer, so a returned binding has all seven
 * fields set, one of them equal to getRoot().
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

public final class CityWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final WheelView cityWheel;

  @NonNull
  public final LinearLayout wheelContainer;

  @NonNull
  public final WheelView provinceWheel;

  @NonNull
  public final WheelView quoteWheel;

  @NonNull
  public final TextView cityWheelTitle;

  private CityWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull WheelView cityWheel,
      @NonNull LinearLayout wheelContainer, @NonNull WheelView provinceWheel,
      @NonNull WheelView quoteWheel, @NonNull TextView cityWheelTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.cityWheel = cityWheel;
    this.wheelContainer = wheelContainer;
    this.provinceWheel = provinceWheel;
    this.quoteWheel = quoteWheel;
    this.cityWheelTitle = cityWheelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.city_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityWheelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Lookup order is cancel, ok, city, province, quote, title. id always names the last ID tried,
    // which on a break is the one that was not found.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The city wheel is looked up before the province wheel, so if both are missing the error
      // reports the city ID.
      id = R.id.city;
      WheelView cityWheel = ViewBindings.findChildViewById(rootView, id);
      if (cityWheel == null) {
        break missingId;
      }

      // wheelContainer is the root itself, not a looked-up child. This step cannot break out of
      // the block, but the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout wheelContainer = (LinearLayout) rootView;

      id = R.id.province;
      WheelView provinceWheel = ViewBindings.findChildViewById(rootView, id);
      if (provinceWheel == null) {
        break missingId;
      }

      id = R.id.quote;
      WheelView quoteWheel = ViewBindings.findChildViewById(rootView, id);
      if (quoteWheel == null) {
        break missingId;
      }

      id = R.id.tv_city_wheel_title;
      TextView cityWheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityWheelTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor. cancelButton, okButton and cityWheelTitle
      // are all TextView, and the wheels are all WheelView, so swapping two of the same type still
      // compiles but binds the wrong views.
      return new CityWheelBinding((LinearLayout) rootView, cancelButton, okButton, cityWheel,
          wheelContainer, provinceWheel, quoteWheel, cityWheelTitle);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
