/*
 * Binds a company row layout into typed fields. Either inflate overload builds the tree and hands
 * it to bind. bind casts the root, then finds seven child views by id in a fixed order. The
 * constructor runs only when all seven are found; otherwise the first missing id is named in a
 * NullPointerException. The public layout field and the private rootView refer to the same root
 * object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutBatchOrderNormalCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, and is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Must be a KdCircleImageView; the cast happens where bind assigns the lookup result, so a view
   * of another class under iv_logo throws ClassCastException there.
   */
  @NonNull
  public final KdCircleImageView logoImage;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Bound from id linearLayoutCompat5.
   */
  @NonNull
  public final LinearLayoutCompat bodyLayout;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView linePriceText;

  @NonNull
  public final TextView priceText;

  private LayoutBatchOrderNormalCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull KdCircleImageView logoImage,
      @NonNull ImageView selectedImage, @NonNull LinearLayoutCompat bodyLayout,
      @NonNull LinearLayoutCompat topLayout, @NonNull TextView companyNameText,
      @NonNull TextView linePriceText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.layout = layout;
    this.logoImage = logoImage;
    this.selectedImage = selectedImage;
    this.bodyLayout = bodyLayout;
    this.topLayout = topLayout;
    this.companyNameText = companyNameText;
    this.linePriceText = linePriceText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatchOrderNormalCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatchOrderNormalCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching is deferred to addView so the view
    // is added at most once. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_batch_order_normal_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatchOrderNormalCompanyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong class fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups follow alphabetical id order from iv_logo to tv_price. If iv_selected and tv_price
      // were both missing, only iv_selected would be named, because the first failure ends the
      // search.
      id = R.id.iv_logo;
      KdCircleImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat5;
      LinearLayoutCompat bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.tv_line_price;
      TextView linePriceText = ViewBindings.findChildViewById(rootView, id);
      if (linePriceText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so every constructor argument is
      // non-null.
      return new LayoutBatchOrderNormalCompanyBinding((ConstraintLayout) rootView, layout, logoImage,
          selectedImage, bodyLayout, topLayout, companyNameText, linePriceText, priceText);
    }
    // Looks up the resource name of the id whose lookup failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
