/*
 * Wraps one inflated popupwindow_hotel_date layout, whose root is a LinearLayoutCompat, and holds
 * direct references to its guideline, date row, RecyclerView and seven TextViews so callers skip
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child once and throws if any is absent, and it can also be called on a
 * tree inflated elsewhere. All fields are final and set only in the private constructor, so an
 * instance never changes which views it points to.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupwindowHotelDateBinding implements ViewBinding {
  /**
   * Same object as the public root field; getRoot is the ViewBinding-level way to reach it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Not found by ID: bind casts the layout's root into it, because findChildViewById searches only
   * below the root, never the root itself.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvLastSevenDay;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYesterday;

  private PopupwindowHotelDateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Guideline guideline20, @NonNull LinearLayout llDate,
      @NonNull LinearLayoutCompat root, @NonNull RecyclerView rv, @NonNull TextView tvAll,
      @NonNull TextView tvCancel, @NonNull TextView tvCustom, @NonNull TextView tvLastSevenDay,
      @NonNull TextView tvOk, @NonNull TextView tvToday, @NonNull TextView tvYesterday) {
    this.rootView = rootView;
    this.guideline20 = guideline20;
    this.llDate = llDate;
    this.root = root;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvCustom = tvCustom;
    this.tvLastSevenDay = tvLastSevenDay;
    this.tvOk = tvOk;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowHotelDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the caller must add getRoot() to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowHotelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent, which is
    // what bind needs. A non-null parent still supplies the layout parameters, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.popupwindow_hotel_date, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowHotelDateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order. For example, if tv_custom is absent, guideline20 through
    // tv_cancel pass, id holds R.id.tv_custom, and the exception names that entry.
    missingId: {
      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      // Needs no lookup, so it never sets id. If the layout root is not a LinearLayoutCompat, this
      // throws ClassCastException rather than the missing-view exception.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_last_seven_day;
      TextView tvLastSevenDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSevenDay == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      return new PopupwindowHotelDateBinding((LinearLayoutCompat) rootView, guideline20, llDate,
          root, rv, tvAll, tvCancel, tvCustom, tvLastSevenDay, tvOk, tvToday, tvYesterday);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
