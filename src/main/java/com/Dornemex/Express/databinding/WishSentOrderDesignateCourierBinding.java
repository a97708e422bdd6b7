/*
 * Binds the views of the wish_sent_order_designate_courier layout into one typed holder. Either
 * inflate overload creates the layout and hands its root to bind. bind looks up ten required child
 * views by ID and passes them to the private constructor. Callers may also call bind directly on a
 * view inflated elsewhere, as long as its root is a FrameLayout.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class WishSentOrderDesignateCourierBinding implements ViewBinding {
  /**
   * Outermost view of the layout. getRoot returns it, and bind casts it to FrameLayout before the
   * constructor receives it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public view field below, this is set once by the constructor and is never null,
   * because bind throws before construction if any of the ten lookups fails.
   */
  @NonNull
  public final KdCircleImageView civMarketCourierLogo;

  @NonNull
  public final ImageView ivLeftCircle;

  @NonNull
  public final ImageView ivMarketCall;

  @NonNull
  public final ImageView ivRightCircle;

  @NonNull
  public final ImageView ivWishSentCourier;

  @NonNull
  public final RelativeLayout relayoutMarketInfo;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvDispatchDesignCourier;

  @NonNull
  public final TextView tvDispatchDesignCourierAlreadyWait;

  @NonNull
  public final TextView tvDispatchOrderDesignateCourierTips;

  /**
   * Only bind calls this, and only after every argument has been checked for null, so the
   * constructor performs no checks of its own.
   */
  private WishSentOrderDesignateCourierBinding(@NonNull FrameLayout rootView,
      @NonNull KdCircleImageView civMarketCourierLogo, @NonNull ImageView ivLeftCircle,
      @NonNull ImageView ivMarketCall, @NonNull ImageView ivRightCircle,
      @NonNull ImageView ivWishSentCourier, @NonNull RelativeLayout relayoutMarketInfo,
      @NonNull TextView tvCourierName, @NonNull TextView tvDispatchDesignCourier,
      @NonNull TextView tvDispatchDesignCourierAlreadyWait,
      @NonNull TextView tvDispatchOrderDesignateCourierTips) {
    this.rootView = rootView;
    this.civMarketCourierLogo = civMarketCourierLogo;
    this.ivLeftCircle = ivLeftCircle;
    this.ivMarketCall = ivMarketCall;
    this.ivRightCircle = ivRightCircle;
    this.ivWishSentCourier = ivWishSentCourier;
    this.relayoutMarketInfo = relayoutMarketInfo;
    this.tvCourierName = tvCourierName;
    this.tvDispatchDesignCourier = tvDispatchDesignCourier;
    this.tvDispatchDesignCourierAlreadyWait = tvDispatchDesignCourierAlreadyWait;
    this.tvDispatchOrderDesignateCourierTips = tvDispatchOrderDesignateCourierTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishSentOrderDesignateCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout root has no container to
    // resolve its layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishSentOrderDesignateCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the layout root itself rather
    // than the parent, which is the view bind needs. The parent, when given, still supplies layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.wish_sent_order_designate_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishSentOrderDesignateCourierBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed and can be turned into a resource name for the error.
    int id;
    missingId: {
      // Each step assigns id before searching, so a null result followed by break leaves id naming
      // exactly that view. The lookups stop at the first missing one.
      id = R.id.civ_market_courier_logo;
      KdCircleImageView civMarketCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civMarketCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_left_circle;
      ImageView ivLeftCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCircle == null) {
        break missingId;
      }

      id = R.id.iv_market_call;
      ImageView ivMarketCall = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketCall == null) {
        break missingId;
      }

      id = R.id.iv_right_circle;
      ImageView ivRightCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCircle == null) {
        break missingId;
      }

      id = R.id.iv_wish_sent_courier;
      ImageView ivWishSentCourier = ViewBindings.findChildViewById(rootView, id);
      if (ivWishSentCourier == null) {
        break missingId;
      }

      id = R.id.relayout_market_info;
      RelativeLayout relayoutMarketInfo = ViewBindings.findChildViewById(rootView, id);
      if (relayoutMarketInfo == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_design_courier;
      TextView tvDispatchDesignCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchDesignCourier == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_design_courier_already_wait;
      TextView tvDispatchDesignCourierAlreadyWait = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchDesignCourierAlreadyWait == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_order_designate_courier_tips;
      TextView tvDispatchOrderDesignateCourierTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchOrderDesignateCourierTips == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast throws ClassCastException if the root
      // passed to bind is not a FrameLayout.
      return new WishSentOrderDesignateCourierBinding((FrameLayout) rootView, civMarketCourierLogo,
          ivLeftCircle, ivMarketCall, ivRightCircle, ivWishSentCourier, relayoutMarketInfo,
          tvCourierName, tvDispatchDesignCourier, tvDispatchDesignCourierAlreadyWait,
          tvDispatchOrderDesignateCourierTips);
    }
    // For example, if the courier name TextView is absent, id equals R.id.tv_courier_name and the
    // exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
