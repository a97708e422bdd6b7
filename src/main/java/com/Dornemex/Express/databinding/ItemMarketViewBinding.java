/*
 * Holds typed references to the views of the item_market_view layout: a KdCircleImageView, four
 * images, a separator view, two nested RelativeLayouts, six texts and the RelativeLayout root.
 * Both inflate overloads inflate the layout and hand the result to bind, and bind can also be
 * called on a view that was inflated elsewhere. bind checks the fourteen children in declaration
 * order. It stops at the first missing one and reports it by resource name, so a returned binding
 * never holds a null field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemMarketViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView civCourierLogo;

  @NonNull
  public final ImageView ivCourierHat;

  @NonNull
  public final ImageView ivMarketCall;

  @NonNull
  public final ImageView ivMarketMessage;

  @NonNull
  public final View ivMarketSep;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final RelativeLayout relayoutMarketInfo;

  @NonNull
  public final RelativeLayout relayoutMarketLogo;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvMarketAddress;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvMarketTips;

  @NonNull
  public final TextView tvMarketTips2;

  @NonNull
  public final TextView tvMarketTips3;

  /**
   * Takes the root plus the fourteen children in the order the fields are declared; it is private,
   * so only bind, after every lookup has passed, can call it.
   */
  private ItemMarketViewBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView civCourierLogo, @NonNull ImageView ivCourierHat,
      @NonNull ImageView ivMarketCall, @NonNull ImageView ivMarketMessage,
      @NonNull View ivMarketSep, @NonNull ImageView ivShowMore,
      @NonNull RelativeLayout relayoutMarketInfo, @NonNull RelativeLayout relayoutMarketLogo,
      @NonNull TextView tvDistance, @NonNull TextView tvMarketAddress,
      @NonNull TextView tvMarketName, @NonNull TextView tvMarketTips,
      @NonNull TextView tvMarketTips2, @NonNull TextView tvMarketTips3) {
    this.rootView = rootView;
    this.civCourierLogo = civCourierLogo;
    this.ivCourierHat = ivCourierHat;
    this.ivMarketCall = ivMarketCall;
    this.ivMarketMessage = ivMarketMessage;
    this.ivMarketSep = ivMarketSep;
    this.ivShowMore = ivShowMore;
    this.relayoutMarketInfo = relayoutMarketInfo;
    this.relayoutMarketLogo = relayoutMarketLogo;
    this.tvDistance = tvDistance;
    this.tvMarketAddress = tvMarketAddress;
    this.tvMarketName = tvMarketName;
    this.tvMarketTips = tvMarketTips;
    this.tvMarketTips2 = tvMarketTips2;
    this.tvMarketTips3 = tvMarketTips3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML have nothing to resolve
    // against, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attachment is left to
    // the explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_market_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so if any search returns null, the break leaves id
    // pointing at that view for the error message after the block.
    missingId: {
      // The lookup ID differs from the field name, so renaming the view in XML changes this
      // constant and not the field.
      id = R.id.civ_market_courier_logo;
      KdCircleImageView civCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_courier_hat;
      ImageView ivCourierHat = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierHat == null) {
        break missingId;
      }

      id = R.id.iv_market_call;
      ImageView ivMarketCall = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketCall == null) {
        break missingId;
      }

      id = R.id.iv_market_message;
      ImageView ivMarketMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketMessage == null) {
        break missingId;
      }

      id = R.id.iv_market_sep;
      // The separator is typed as a plain View, so the layout may use any widget class for it
      // without breaking the binding.
      View ivMarketSep = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketSep == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      id = R.id.relayout_market_info;
      // The two RelativeLayouts are found below the root like any other child; they are separate
      // containers, not the root.
      RelativeLayout relayoutMarketInfo = ViewBindings.findChildViewById(rootView, id);
      if (relayoutMarketInfo == null) {
        break missingId;
      }

      id = R.id.relayout_market_logo;
      RelativeLayout relayoutMarketLogo = ViewBindings.findChildViewById(rootView, id);
      if (relayoutMarketLogo == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_market_address;
      TextView tvMarketAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketAddress == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_market_tips;
      TextView tvMarketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips == null) {
        break missingId;
      }

      id = R.id.tv_market_tips2;
      TextView tvMarketTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips2 == null) {
        break missingId;
      }

      id = R.id.tv_market_tips3;
      TextView tvMarketTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips3 == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; a root that is not a RelativeLayout throws
      // ClassCastException only after all fourteen lookups have succeeded.
      return new ItemMarketViewBinding((RelativeLayout) rootView, civCourierLogo, ivCourierHat,
          ivMarketCall, ivMarketMessage, ivMarketSep, ivShowMore, relayoutMarketInfo,
          relayoutMarketLogo, tvDistance, tvMarketAddress, tvMarketName, tvMarketTips, tvMarketTips2,
          tvMarketTips3);
    }
    // Reached only through a break; getResourceName turns the saved ID into its full resource name
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
