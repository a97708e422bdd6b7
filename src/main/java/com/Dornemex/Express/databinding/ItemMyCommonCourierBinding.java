/*
 * Binds item_my_common_courier into a parent the caller supplies, so the binding's root is that
 * parent rather than a view of its own. inflate requires a non-null parent, inflates the layout
 * into it and binds against the parent, which then must contain every child id. bind looks up ten
 * children in field order and throws with the resource name of the first missing one. If all are
 * found, they are stored in final public fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMyCommonCourierBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind received; no cast is made, so any View
   * type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView civCourierLogo;

  /**
   * Despite the iv prefix, this field is a TextView, and the lookup by iv_unact returns it typed
   * that way.
   */
  @NonNull
  public final TextView ivUnact;

  @NonNull
  public final LinearLayout llCourier;

  @NonNull
  public final LinearLayout llCourierLabel;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvMarketGrade;

  @NonNull
  public final TextView tvMarketOrderTotal;

  @NonNull
  public final TextView tvMarketTips;

  @NonNull
  public final TextView tvMarketTips2;

  @NonNull
  public final TextView tvMarketTips3;

  private ItemMyCommonCourierBinding(@NonNull View rootView,
      @NonNull CircleImageView civCourierLogo, @NonNull TextView ivUnact,
      @NonNull LinearLayout llCourier, @NonNull LinearLayout llCourierLabel,
      @NonNull TextView tvCourierName, @NonNull TextView tvMarketGrade,
      @NonNull TextView tvMarketOrderTotal, @NonNull TextView tvMarketTips,
      @NonNull TextView tvMarketTips2, @NonNull TextView tvMarketTips3) {
    this.rootView = rootView;
    this.civCourierLogo = civCourierLogo;
    this.ivUnact = ivUnact;
    this.llCourier = llCourier;
    this.llCourierLabel = llCourierLabel;
    this.tvCourierName = tvCourierName;
    this.tvMarketGrade = tvMarketGrade;
    this.tvMarketOrderTotal = tvMarketOrderTotal;
    this.tvMarketTips = tvMarketTips;
    this.tvMarketTips2 = tvMarketTips2;
    this.tvMarketTips3 = tvMarketTips3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommonCourierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no optional-parent overload here, and a null parent is rejected with a named
    // exception before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so afterwards the
    // children sit below parent and bind can search parent for them.
    inflater.inflate(R.layout.item_my_common_courier, parent);
    // Because the view passed to bind is parent, getRoot on the returned binding yields parent
    // itself.
    return bind(parent);
  }

  @NonNull
  public static ItemMyCommonCourierBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // For instance, if tv_market_tips2 is absent while all earlier views exist, id holds
    // R.id.tv_market_tips2 at the break, and tv_market_tips3 is never looked up.
    missingId: {
      id = R.id.civ_courier_logo;
      CircleImageView civCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_unact;
      TextView ivUnact = ViewBindings.findChildViewById(rootView, id);
      if (ivUnact == null) {
        break missingId;
      }

      id = R.id.ll_courier;
      LinearLayout llCourier = ViewBindings.findChildViewById(rootView, id);
      if (llCourier == null) {
        break missingId;
      }

      id = R.id.ll_courier_label;
      LinearLayout llCourierLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCourierLabel == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_market_grade;
      TextView tvMarketGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGrade == null) {
        break missingId;
      }

      id = R.id.tv_market_order_total;
      TextView tvMarketOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketOrderTotal == null) {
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

      // rootView is passed through uncast, since this binding stores it as a plain View.
      return new ItemMyCommonCourierBinding(rootView, civCourierLogo, ivUnact, llCourier,
          llCourierLabel, tvCourierName, tvMarketGrade, tvMarketOrderTotal, tvMarketTips,
          tvMarketTips2, tvMarketTips3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
