/*
 * Inflates, or takes, a LinearLayout-rooted tree and resolves a RecyclerView and a TextView into
 * typed fields. inflate delegates to bind, which builds the binding only after both lookups
 * succeed.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class AdapterHotelSelectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final TextView tvDate;

  private AdapterHotelSelectDateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDate, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.rvDate = rvDate;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes that need a parent's layout params are not
   * applied and nothing is attached.
   */
  @NonNull
  public static AdapterHotelSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotelSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_hotel_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotelSelectDateBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    missingId: {
      // rv_date is checked before tv_date, so if both are missing the message names rv_date.
      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a LinearLayout
      // throws ClassCastException only once both children have been found.
      return new AdapterHotelSelectDateBinding((LinearLayout) rootView, rvDate, tvDate);
    }
    // id holds whichever lookup failed when the break jumped here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
