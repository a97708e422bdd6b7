/*
 * Gives typed, final references to the eighteen child views of the layout_courier_around layout,
 * whose root is a RelativeLayout. The inflate methods inflate that layout and pass its root to
 * bind, which checks each id in a fixed order. bind constructs the binding only when all of the
 * ids resolve. A missing id ends the checks at once and is reported by resource name in a
 * NullPointerException, so callers never receive a binding with a null field.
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
import com.eltara.widgets.KdCircleImageView;

public final class LayoutCourierAroundBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind supplies it, so it is the same view the caller
   * passed or the one just inflated.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind only checks that something with this id exists; any widget
   * class satisfies it, unlike the typed fields below.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView courierGround;

  @NonNull
  public final TextView courierName;

  @NonNull
  public final TextView courierWorklocation;

  @NonNull
  public final ImageView imageHat;

  @NonNull
  public final ImageView imgTip;

  /**
   * Typed as KdCircleImageView rather than ImageView, so the layout must hold that class or a
   * subclass at this id for bind to succeed.
   */
  @NonNull
  public final KdCircleImageView ivCourierLogo;

  @NonNull
  public final ImageView ivShowPhoneImg;

  @NonNull
  public final LinearLayout layoutPriceAndTime;

  @NonNull
  public final RelativeLayout relayoutCourierContent;

  @NonNull
  public final RelativeLayout relayoutLogo;

  @NonNull
  public final RelativeLayout relayoutSpecialTips;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecialTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewCourierAroundBottom;

  @NonNull
  public final View viewCourierAroundTop;

  /**
   * Private, so that instances come only from bind, after every lookup has produced a non-null
   * view. Parameter order mirrors the field list, and several adjacent parameters share a type, so
   * a swap would compile and silently mix views.
   */
  private LayoutCourierAroundBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView courierGround,
      @NonNull TextView courierName, @NonNull TextView courierWorklocation,
      @NonNull ImageView imageHat, @NonNull ImageView imgTip,
      @NonNull KdCircleImageView ivCourierLogo, @NonNull ImageView ivShowPhoneImg,
      @NonNull LinearLayout layoutPriceAndTime, @NonNull RelativeLayout relayoutCourierContent,
      @NonNull RelativeLayout relayoutLogo, @NonNull RelativeLayout relayoutSpecialTips,
      @NonNull TextView tvLabel, @NonNull TextView tvPrice, @NonNull TextView tvSpecialTips,
      @NonNull TextView tvTime, @NonNull View viewCourierAroundBottom,
      @NonNull View viewCourierAroundTop) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.courierGround = courierGround;
    this.courierName = courierName;
    this.courierWorklocation = courierWorklocation;
    this.imageHat = imageHat;
    this.imgTip = imgTip;
    this.ivCourierLogo = ivCourierLogo;
    this.ivShowPhoneImg = ivShowPhoneImg;
    this.layoutPriceAndTime = layoutPriceAndTime;
    this.relayoutCourierContent = relayoutCourierContent;
    this.relayoutLogo = relayoutLogo;
    this.relayoutSpecialTips = relayoutSpecialTips;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvSpecialTips = tvSpecialTips;
    this.tvTime = tvTime;
    this.viewCourierAroundBottom = viewCourierAroundBottom;
    this.viewCourierAroundTop = viewCourierAroundTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourierAroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container-specific layout parameters are applied and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourierAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever attachToParent says. The parent only guides
    // layout parameter creation, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_courier_around, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true reaches this call and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source, but the root must be a RelativeLayout. Otherwise every lookup
   * can succeed and the cast at construction still throws ClassCastException.
   */
  @NonNull
  public static LayoutCourierAroundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // Any null lookup breaks out of this labeled block, leaving id at the value that failed so the
    // code after the block can name it.
    missingId: {
      // Checks run top to bottom, so when several ids are absent only the first is reported; with
      // bottom_divider and tv_time both missing, the message names bottom_divider.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.courier_ground;
      TextView courierGround = ViewBindings.findChildViewById(rootView, id);
      if (courierGround == null) {
        break missingId;
      }

      id = R.id.courier_name;
      TextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.courier_worklocation;
      TextView courierWorklocation = ViewBindings.findChildViewById(rootView, id);
      if (courierWorklocation == null) {
        break missingId;
      }

      id = R.id.image_hat;
      ImageView imageHat = ViewBindings.findChildViewById(rootView, id);
      if (imageHat == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.iv_courier_logo;
      // The lookup's type comes from this variable, so a view of another class at this id makes
      // the assignment throw ClassCastException rather than producing null.
      KdCircleImageView ivCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_show_phone_img;
      ImageView ivShowPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPhoneImg == null) {
        break missingId;
      }

      id = R.id.layout_price_and_time;
      LinearLayout layoutPriceAndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceAndTime == null) {
        break missingId;
      }

      id = R.id.relayout_courier_content;
      RelativeLayout relayoutCourierContent = ViewBindings.findChildViewById(rootView, id);
      if (relayoutCourierContent == null) {
        break missingId;
      }

      id = R.id.relayout_logo;
      RelativeLayout relayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (relayoutLogo == null) {
        break missingId;
      }

      id = R.id.relayout_special_tips;
      RelativeLayout relayoutSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (relayoutSpecialTips == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_special_tips;
      TextView tvSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTips == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_courier_around_bottom;
      View viewCourierAroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewCourierAroundBottom == null) {
        break missingId;
      }

      id = R.id.view_courier_around_top;
      View viewCourierAroundTop = ViewBindings.findChildViewById(rootView, id);
      if (viewCourierAroundTop == null) {
        break missingId;
      }

      // Reached only once all eighteen checks have passed.
      return new LayoutCourierAroundBinding((RelativeLayout) rootView, bottomDivider, courierGround,
          courierName, courierWorklocation, imageHat, imgTip, ivCourierLogo, ivShowPhoneImg,
          layoutPriceAndTime, relayoutCourierContent, relayoutLogo, relayoutSpecialTips, tvLabel,
          tvPrice, tvSpecialTips, tvTime, viewCourierAroundBottom, viewCourierAroundTop);
    }
    // getResourceName maps the leftover integer to its package-qualified name, which is what
    // appears after the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
