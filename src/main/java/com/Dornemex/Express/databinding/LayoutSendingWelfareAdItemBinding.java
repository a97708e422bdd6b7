/*
 * Binds the sending-welfare ad item: a CardView root holding one ImageView. Both inflate overloads
 * end in bind. bind exposes the root both through getRoot() and as card, and looks up the image
 * under it. A binding is returned only when the image is found, so both fields are always filled.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutSendingWelfareAdItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root itself, so card and getRoot() return the same CardView instance.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView couponAdImage;

  private LayoutSendingWelfareAdItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView couponAdImage) {
    this.rootView = rootView;
    this.card = card;
    this.couponAdImage = couponAdImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the card gets no parent layout params and is not attached.
   */
  @NonNull
  public static LayoutSendingWelfareAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendingWelfareAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only influences layout params. The caller's attachToParent is honoured
    // by the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sending_welfare_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendingWelfareAdItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the missing view.
    int id;
    missingId: {
      // The root is cast before the image lookup, so a root of another type throws
      // ClassCastException and the missing-view path is never reached.
      CardView card = (CardView) rootView;

      // The field name differs from the resource id. couponAdImage is found by iv_coupon_ad, and
      // that is the name a failure message reports.
      id = R.id.iv_coupon_ad;
      ImageView couponAdImage = ViewBindings.findChildViewById(rootView, id);
      if (couponAdImage == null) {
        break missingId;
      }

      return new LayoutSendingWelfareAdItemBinding((CardView) rootView, card, couponAdImage);
    }
    // The numeric id is expanded to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
