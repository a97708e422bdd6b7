/*
 * Gives typed access to the sixteen child views of the item_collect_courier layout, covering the
 * courier's logo, name, grade and tip lines, and the card and menu controls. The inflate overloads
 * create the tree and delegate to bind. bind resolves each child by id in a fixed sequence and
 * builds the binding only when every one is present. All fields are final, so a binding always
 * points at the views of the one tree passed to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCollectCourierBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout because bind casts the passed root to that type; any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CircleImageView, which draws its image clipped to a circle; it is still an ImageView, so the
   * usual image setters apply.
   */
  @NonNull
  public final CircleImageView civCourierLogo;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivCardMenu;

  @NonNull
  public final ImageView ivCollectCourierMenu;

  @NonNull
  public final LinearLayout llComList;

  /**
   * A separate RelativeLayout from rootView, found by its own id somewhere under the root.
   */
  @NonNull
  public final RelativeLayout rlCourierMenu;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvDeleteCourier;

  @NonNull
  public final TextView tvLastOrdered;

  @NonNull
  public final TextView tvMarketGrade;

  @NonNull
  public final TextView tvMarketTips;

  @NonNull
  public final TextView tvMarketTips2;

  @NonNull
  public final TextView tvMarketTips3;

  @NonNull
  public final TextView tvOutOfRange;

  @NonNull
  public final TextView tvRemarkCourier;

  @NonNull
  public final TextView tvShareCard;

  /**
   * Only bind calls this, after all sixteen lookups have returned non-null views, so no field here
   * can hold null.
   */
  private ItemCollectCourierBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civCourierLogo, @NonNull ImageView ivCardBg,
      @NonNull ImageView ivCardMenu, @NonNull ImageView ivCollectCourierMenu,
      @NonNull LinearLayout llComList, @NonNull RelativeLayout rlCourierMenu,
      @NonNull TextView tvCourierName, @NonNull TextView tvDeleteCourier,
      @NonNull TextView tvLastOrdered, @NonNull TextView tvMarketGrade,
      @NonNull TextView tvMarketTips, @NonNull TextView tvMarketTips2,
      @NonNull TextView tvMarketTips3, @NonNull TextView tvOutOfRange,
      @NonNull TextView tvRemarkCourier, @NonNull TextView tvShareCard) {
    this.rootView = rootView;
    this.civCourierLogo = civCourierLogo;
    this.ivCardBg = ivCardBg;
    this.ivCardMenu = ivCardMenu;
    this.ivCollectCourierMenu = ivCollectCourierMenu;
    this.llComList = llComList;
    this.rlCourierMenu = rlCourierMenu;
    this.tvCourierName = tvCourierName;
    this.tvDeleteCourier = tvDeleteCourier;
    this.tvLastOrdered = tvLastOrdered;
    this.tvMarketGrade = tvMarketGrade;
    this.tvMarketTips = tvMarketTips;
    this.tvMarketTips2 = tvMarketTips2;
    this.tvMarketTips3 = tvMarketTips3;
    this.tvOutOfRange = tvOutOfRange;
    this.tvRemarkCourier = tvRemarkCourier;
    this.tvShareCard = tvShareCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not applied at inflation, and the result is
   * left unattached.
   */
  @NonNull
  public static ItemCollectCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root and not parent, while
    // parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.item_collect_courier, parent, false);
    // Only runs when attachToParent is true, and in that case parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so bind is the single place where missing views are
    // detected.
    return bind(root);
  }

  @NonNull
  public static ItemCollectCourierBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // The block is left early by break as soon as a lookup returns null. Reaching its end means
    // every view exists, and a break jumps to the error below with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.civ_courier_logo;
      CircleImageView civCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_card_menu;
      ImageView ivCardMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCardMenu == null) {
        break missingId;
      }

      id = R.id.iv_collect_courier_menu;
      ImageView ivCollectCourierMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectCourierMenu == null) {
        break missingId;
      }

      id = R.id.ll_com_list;
      LinearLayout llComList = ViewBindings.findChildViewById(rootView, id);
      if (llComList == null) {
        break missingId;
      }

      id = R.id.rl_courier_menu;
      RelativeLayout rlCourierMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlCourierMenu == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_delete_courier;
      TextView tvDeleteCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCourier == null) {
        break missingId;
      }

      id = R.id.tv_last_ordered;
      TextView tvLastOrdered = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrdered == null) {
        break missingId;
      }

      id = R.id.tv_market_grade;
      TextView tvMarketGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGrade == null) {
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

      // Checks stop at the first absent view, so if tv_out_of_range and tv_share_card were both
      // missing, the error would name only tv_out_of_range.
      id = R.id.tv_out_of_range;
      TextView tvOutOfRange = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfRange == null) {
        break missingId;
      }

      id = R.id.tv_remark_courier;
      TextView tvRemarkCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCourier == null) {
        break missingId;
      }

      id = R.id.tv_share_card;
      TextView tvShareCard = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCard == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a RelativeLayout, matching the rootView field
      // type.
      return new ItemCollectCourierBinding((RelativeLayout) rootView, civCourierLogo, ivCardBg,
          ivCardMenu, ivCollectCourierMenu, llComList, rlCourierMenu, tvCourierName, tvDeleteCourier,
          tvLastOrdered, tvMarketGrade, tvMarketTips, tvMarketTips2, tvMarketTips3, tvOutOfRange,
          tvRemarkCourier, tvShareCard);
    }
    // Converts the integer id back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
