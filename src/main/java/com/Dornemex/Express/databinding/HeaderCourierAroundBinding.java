/*
 * Binds the header_courier_around layout, which has a LinearLayout root holding a horizontal
 * scroll view, a LinearLayout row, nine text views and two plain views. The inflate overloads
 * create the root and hand it to bind, which looks up thirteen children by id in a fixed order;
 * the constructor runs only when all of them are found. The root is stored twice, as the private
 * rootView returned by getRoot and as the public rootLayout, so both refer to one LinearLayout
 * object. A missing child ends binding with a NullPointerException that names the first id not
 * found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HeaderCourierAroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvMenuItem;

  // The root layout itself, exposed by its id
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llChangeAddress;

  @NonNull
  public final TextView tvBigSent;

  @NonNull
  public final TextView tvBigSentTips;

  @NonNull
  public final TextView tvCitySend;

  @NonNull
  public final TextView tvCitySendActivity;

  @NonNull
  public final TextView tvCourierSelect;

  @NonNull
  public final TextView tvGlobal;

  @NonNull
  public final TextView tvPlaceAddress;

  @NonNull
  public final TextView tvPlaceExpActivity;

  @NonNull
  public final TextView tvPlaceExpOrder;

  /**
   * Typed as a plain View, so the layout may use any view class for this id, and callers get no
   * narrower type. viewSelectSep follows the same rule.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewSelectSep;

  private HeaderCourierAroundBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hsvMenuItem, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llChangeAddress,
      @NonNull TextView tvBigSent, @NonNull TextView tvBigSentTips, @NonNull TextView tvCitySend,
      @NonNull TextView tvCitySendActivity, @NonNull TextView tvCourierSelect,
      @NonNull TextView tvGlobal, @NonNull TextView tvPlaceAddress,
      @NonNull TextView tvPlaceExpActivity, @NonNull TextView tvPlaceExpOrder,
      @NonNull View viewBottomLine, @NonNull View viewSelectSep) {
    this.rootView = rootView;
    this.hsvMenuItem = hsvMenuItem;
    this.rootLayout = rootLayout;
    this.llChangeAddress = llChangeAddress;
    this.tvBigSent = tvBigSent;
    this.tvBigSentTips = tvBigSentTips;
    this.tvCitySend = tvCitySend;
    this.tvCitySendActivity = tvCitySendActivity;
    this.tvCourierSelect = tvCourierSelect;
    this.tvGlobal = tvGlobal;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceExpActivity = tvPlaceExpActivity;
    this.tvPlaceExpOrder = tvPlaceExpOrder;
    this.viewBottomLine = viewBottomLine;
    this.viewSelectSep = viewSelectSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCourierAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCourierAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root; with true the inflater would
    // return the parent. The parent is still passed so the root's layout parameters are resolved
    // against it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_courier_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCourierAroundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. id keeps the value that failed for the
    // throw after the block. For example, if only view_select_sep is missing, the twelve earlier
    // lookups succeed and the message names view_select_sep.
    missingId: {
      id = R.id.hsv_menu_item;
      HorizontalScrollView hsvMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (hsvMenuItem == null) {
        break missingId;
      }

      // rootLayout comes from casting rootView, not from a lookup, so it has no missing-id check.
      // A root that is not a LinearLayout throws ClassCastException here, before any of the
      // remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_change_address;
      LinearLayout llChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAddress == null) {
        break missingId;
      }

      id = R.id.tv_big_sent;
      TextView tvBigSent = ViewBindings.findChildViewById(rootView, id);
      if (tvBigSent == null) {
        break missingId;
      }

      id = R.id.tv_big_sent_tips;
      TextView tvBigSentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBigSentTips == null) {
        break missingId;
      }

      id = R.id.tv_city_send;
      TextView tvCitySend = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySend == null) {
        break missingId;
      }

      id = R.id.tv_city_send_activity;
      TextView tvCitySendActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySendActivity == null) {
        break missingId;
      }

      id = R.id.tv_courier_select;
      TextView tvCourierSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierSelect == null) {
        break missingId;
      }

      id = R.id.tv_global;
      TextView tvGlobal = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobal == null) {
        break missingId;
      }

      id = R.id.tv_place_address;
      TextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_exp_activity;
      TextView tvPlaceExpActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceExpActivity == null) {
        break missingId;
      }

      id = R.id.tv_place_exp_order;
      TextView tvPlaceExpOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceExpOrder == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_select_sep;
      View viewSelectSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectSep == null) {
        break missingId;
      }

      // rootView is passed for both the rootView and rootLayout parameters, so getRoot() and
      // rootLayout return the same instance.
      return new HeaderCourierAroundBinding((LinearLayout) rootView, hsvMenuItem, rootLayout,
          llChangeAddress,
          tvBigSent, tvBigSentTips, tvCitySend, tvCitySendActivity, tvCourierSelect, tvGlobal,
          tvPlaceAddress, tvPlaceExpActivity, tvPlaceExpOrder, viewBottomLine, viewSelectSep);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. The
    // NullPointerException reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
