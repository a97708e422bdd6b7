/*
 * Wraps one inflated header layout and gives callers typed references to thirty of its views, so
 * they need not look them up. Either inflate overload builds the view tree from the layout
 * resource and passes it to bind. bind looks up every required child by id in a fixed order and
 * fails on the first one that is absent. Only when all are found does it run the private
 * constructor. The object keeps no state beyond these final references, and getRoot returns the
 * same root view that bind received.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutSendingWelfareVipHeaderBinding implements ViewBinding {
  /**
   * The top view of the bound tree. It is private and reached through getRoot, while every child
   * reference below is public and final.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthVip;

  @NonNull
  public final ConstraintLayout clSeasonVip;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  /**
   * The five guidelines are kept like the other views even though guidelines only position their
   * siblings. bind still requires each of them, so removing one from the layout makes binding
   * fail.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final ImageView imageView38;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ImageView imageView40;

  /**
   * Declared as a ConstraintLayout, so the layout must give this id a ConstraintLayout for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat8;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvKnowMore;

  @NonNull
  public final TextView tvMonthDiscount;

  @NonNull
  public final TextView tvMonthOriginPrice;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeasonDiscount;

  @NonNull
  public final TextView tvSeasonOriginPrice;

  @NonNull
  public final TextView tvSeasonPrice;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so none
   * of the stored references is ever null. The argument order must match the call at the end of
   * bind exactly, because many parameters share a type and a swap would still compile.
   */
  private LayoutSendingWelfareVipHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthVip, @NonNull ConstraintLayout clSeasonVip,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull Guideline guideline13, @NonNull Guideline guideline14, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull Guideline guideline18, @NonNull ImageView imageView37,
      @NonNull ImageView imageView38, @NonNull ImageView imageView39, @NonNull ImageView imageView40,
      @NonNull ConstraintLayout linearLayoutCompat8, @NonNull TextView textView59,
      @NonNull TextView textView60, @NonNull TextView textView61, @NonNull TextView textView62,
      @NonNull TextView textView63, @NonNull TextView textView64, @NonNull TextView textView66,
      @NonNull TextView tvFirst, @NonNull TextView tvKnowMore, @NonNull TextView tvMonthDiscount,
      @NonNull TextView tvMonthOriginPrice, @NonNull TextView tvMonthPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvSeasonDiscount,
      @NonNull TextView tvSeasonOriginPrice, @NonNull TextView tvSeasonPrice) {
    this.rootView = rootView;
    this.clMonthVip = clMonthVip;
    this.clSeasonVip = clSeasonVip;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline18 = guideline18;
    this.imageView37 = imageView37;
    this.imageView38 = imageView38;
    this.imageView39 = imageView39;
    this.imageView40 = imageView40;
    this.linearLayoutCompat8 = linearLayoutCompat8;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.textView66 = textView66;
    this.tvFirst = tvFirst;
    this.tvKnowMore = tvKnowMore;
    this.tvMonthDiscount = tvMonthDiscount;
    this.tvMonthOriginPrice = tvMonthOriginPrice;
    this.tvMonthPrice = tvMonthPrice;
    this.tvPrice = tvPrice;
    this.tvSeasonDiscount = tvSeasonDiscount;
    this.tvSeasonOriginPrice = tvSeasonOriginPrice;
    this.tvSeasonPrice = tvSeasonPrice;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind; this is the view a host attaches or
   * sets as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static LayoutSendingWelfareVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it. Passing
   * false with a parent still lets the inflater use that parent to build layout params for the
   * root.
   */
  @NonNull
  public static LayoutSendingWelfareVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done separately below. That way bind always
    // receives the layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_sending_welfare_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree; every listed id must resolve under the root to a view of the
   * matching type. For example, if the season price view were removed from the layout, all earlier
   * lookups would succeed, id would last hold that view's id, and the exception would name it.
   */
  @NonNull
  public static LayoutSendingWelfareVipHeaderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it. The
    // return inside the block is reached only when all thirty lookups succeed.
    missingId: {
      id = R.id.cl_month_vip;
      // Assigning the generic lookup result to a typed local casts it. A view with this id but of
      // another class therefore fails with a ClassCastException, not with the missing-view
      // message.
      ConstraintLayout clMonthVip = ViewBindings.findChildViewById(rootView, id);
      if (clMonthVip == null) {
        break missingId;
      }

      id = R.id.cl_season_vip;
      ConstraintLayout clSeasonVip = ViewBindings.findChildViewById(rootView, id);
      if (clSeasonVip == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.imageView37;
      ImageView imageView37 = ViewBindings.findChildViewById(rootView, id);
      if (imageView37 == null) {
        break missingId;
      }

      id = R.id.imageView38;
      ImageView imageView38 = ViewBindings.findChildViewById(rootView, id);
      if (imageView38 == null) {
        break missingId;
      }

      id = R.id.imageView39;
      ImageView imageView39 = ViewBindings.findChildViewById(rootView, id);
      if (imageView39 == null) {
        break missingId;
      }

      id = R.id.imageView40;
      ImageView imageView40 = ViewBindings.findChildViewById(rootView, id);
      if (imageView40 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat8;
      ConstraintLayout linearLayoutCompat8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat8 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_know_more;
      TextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_month_discount;
      TextView tvMonthDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDiscount == null) {
        break missingId;
      }

      id = R.id.tv_month_origin_price;
      TextView tvMonthOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_month_price;
      TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_season_discount;
      TextView tvSeasonDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonDiscount == null) {
        break missingId;
      }

      id = R.id.tv_season_origin_price;
      TextView tvSeasonOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_season_price;
      TextView tvSeasonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonPrice == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore passes every id check and then fails with a ClassCastException.
      return new LayoutSendingWelfareVipHeaderBinding((ConstraintLayout) rootView, clMonthVip,
          clSeasonVip, constraintLayout6, constraintLayout7, guideline13, guideline14, guideline16,
          guideline17, guideline18, imageView37, imageView38, imageView39, imageView40,
          linearLayoutCompat8, textView59, textView60, textView61, textView62, textView63,
          textView64, textView66, tvFirst, tvKnowMore, tvMonthDiscount, tvMonthOriginPrice,
          tvMonthPrice, tvPrice, tvSeasonDiscount, tvSeasonOriginPrice, tvSeasonPrice);
    }
    // Reached only through a break, with id holding the resource id whose lookup returned null.
    // getResourceName turns that id into its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; the binding is never built, so no
    // partly filled object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
