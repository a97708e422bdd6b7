/*
 * Binds an item with a background image, close and jump buttons, and hint, price and title text.
 * inflate builds the tree from R.layout.layout_order_detail_share_red_item and passes it to bind.
 * bind fetches the six children in a fixed order and casts the root to ConstraintLayout only after
 * all of them are found.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutOrderDetailShareRedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final QMUIRoundButton closeButton;

  @NonNull
  public final QMUIRoundButton jumpButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  private LayoutOrderDetailShareRedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull QMUIRoundButton closeButton,
      @NonNull QMUIRoundButton jumpButton, @NonNull TextView hintText, @NonNull TextView priceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.jumpButton = jumpButton;
    this.hintText = hintText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailShareRedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailShareRedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_detail_share_red_item, parent, false);
    // Inflating with attach set to true would return parent rather than the item root, and bind
    // would then search the wrong view. Inflating detached and then calling addView keeps the root
    // that bind receives as the item itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailShareRedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks it up and breaks out on the first null. For example, if
    // backgroundImage, closeButton and jumpButton are found but tv_hint is not, the message names
    // R.id.tv_hint and the last three IDs are never searched.
    missingId: {
      id = R.id.iv_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.qrb_close;
      QMUIRoundButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.qrb_jump;
      QMUIRoundButton jumpButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new LayoutOrderDetailShareRedItemBinding((ConstraintLayout) rootView, backgroundImage,
          closeButton, jumpButton, hintText, priceText, titleText);
    }
    // Nothing is returned on this path. The method either returns a fully bound instance or
    // throws, so no field of a returned binding is null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
