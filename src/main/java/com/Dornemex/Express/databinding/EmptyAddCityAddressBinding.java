/*
 * Wraps the empty_add_city_address layout, a ConstraintLayout root with two TextViews, textView7
 * and tv_city_add_address. bind checks textView7 before tv_city_add_address and creates the
 * binding only after both are found. The inflate overloads just produce the root and delegate to
 * bind.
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

public final class EmptyAddCityAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvCityAddAddress;

  private EmptyAddCityAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView7,
      @NonNull TextView tvCityAddAddress) {
    this.rootView = rootView;
    this.textView7 = textView7;
    this.tvCityAddAddress = tvCityAddAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyAddCityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAddCityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.empty_add_city_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAddCityAddressBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can report which id was being searched when a
    // lookup came back null.
    int id;
    missingId: {
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_city_add_address;
      TextView tvCityAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCityAddAddress == null) {
        break missingId;
      }

      return new EmptyAddCityAddressBinding((ConstraintLayout) rootView, textView7,
          tvCityAddAddress);
    }
    // For example, with textView7 present and tv_city_add_address missing, id is
    // R.id.tv_city_add_address and the message ends with package:id/tv_city_add_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
