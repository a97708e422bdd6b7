/*
 * Binds the express_header_logistics layout, whose root is a ConstraintLayout, to nine children: a
 * nested ConstraintLayout, a plain View, two ImageViews and five TextViews. Both inflate overloads
 * lead to bind. bind looks up each child by id and throws on the first absent one; otherwise it
 * passes all nine to the private constructor. Every field is final and set there, so a binding
 * always holds the views of a single inflated tree.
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

public final class ExpressHeaderLogisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so it matches whatever widget carries express_header_bottom_sep in the
   * layout.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView contactServiceText;

  @NonNull
  public final TextView costTimeText;

  @NonNull
  public final ImageView courierIcon;

  @NonNull
  public final TextView infoTitleText;

  @NonNull
  public final ConstraintLayout hintLayout;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView selectCityText;

  @NonNull
  public final TextView startEndText;

  /**
   * Parameter order follows bind's lookups rather than field order. The five TextView parameters
   * share a type, so a reordered call still compiles but assigns the wrong views.
   */
  private ExpressHeaderLogisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hintLayout, @NonNull View bottomSeparator,
      @NonNull ImageView courierIcon, @NonNull ImageView phoneIcon,
      @NonNull TextView contactServiceText, @NonNull TextView costTimeText,
      @NonNull TextView startEndText, @NonNull TextView infoTitleText,
      @NonNull TextView selectCityText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.contactServiceText = contactServiceText;
    this.costTimeText = costTimeText;
    this.courierIcon = courierIcon;
    this.infoTitleText = infoTitleText;
    this.hintLayout = hintLayout;
    this.phoneIcon = phoneIcon;
    this.selectCityText = selectCityText;
    this.startEndText = startEndText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressHeaderLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressHeaderLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here. addView below attaches the root only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.express_header_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressHeaderLogisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are checked from cl_hint through tv_select_city. If iv_phone is missing while the four
    // ids before it exist, id holds R.id.iv_phone when the block exits, and the message names it.
    missingId: {
      id = R.id.cl_hint;
      ConstraintLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.express_header_bottom_sep;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.iv_courier;
      ImageView courierIcon = ViewBindings.findChildViewById(rootView, id);
      if (courierIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView contactServiceText = ViewBindings.findChildViewById(rootView, id);
      if (contactServiceText == null) {
        break missingId;
      }

      id = R.id.tv_express_info_cost_time;
      TextView costTimeText = ViewBindings.findChildViewById(rootView, id);
      if (costTimeText == null) {
        break missingId;
      }

      // The id tv_express_info_start_end_xzq is read into startEndText. Field names here differ
      // from their ids, so check this mapping when editing the layout.
      id = R.id.tv_express_info_start_end_xzq;
      TextView startEndText = ViewBindings.findChildViewById(rootView, id);
      if (startEndText == null) {
        break missingId;
      }

      id = R.id.tv_express_info_title;
      TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = R.id.tv_select_city;
      TextView selectCityText = ViewBindings.findChildViewById(rootView, id);
      if (selectCityText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type in the layout throws
      // ClassCastException.
      return new ExpressHeaderLogisticsBinding((ConstraintLayout) rootView, hintLayout,
          bottomSeparator, courierIcon, phoneIcon, contactServiceText, costTimeText, startEndText,
          infoTitleText, selectCityText);
    }
    // Reached only through a break, so id is always the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
