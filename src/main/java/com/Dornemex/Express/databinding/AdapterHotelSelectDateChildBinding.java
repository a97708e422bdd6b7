/*
 * Inflates, or takes, a LinearLayout-rooted tree and binds its one required TextView, exposing the
 * root itself both through getRoot and as llRoot.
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

public final class AdapterHotelSelectDateChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDate;

  private AdapterHotelSelectDateChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotelSelectDateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotelSelectDateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_hotel_select_date_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotelSelectDateChildBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another class throws ClassCastException before the
    // tv_date lookup runs.
    LinearLayout llRoot = (LinearLayout) rootView;
    // With a single lookup there is no labelled block; R.id.tv_date is named directly both for the
    // search and for the error message.
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
    if (tvDate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_date);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // llRoot is passed for both rootView and the llRoot field.
    return new AdapterHotelSelectDateChildBinding(llRoot, llRoot, tvDate);
  }
}
