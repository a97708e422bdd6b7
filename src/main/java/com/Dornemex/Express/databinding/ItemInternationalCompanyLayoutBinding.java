/*
 * Gives typed references to the views of the item_international_company_layout layout, whose root
 * must be a ConstraintLayout. The inflate overloads create the view tree and pass it to bind; bind
 * can also be called on a root inflated elsewhere. bind fills container by casting the root, then
 * looks up ten child views by id in order and stops at the first one missing. An instance
 * therefore exists only when all eleven public view fields are set, and it holds nothing beyond
 * those references and the root.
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

/**
 * Each public field is final and non-null once bind returns, so holders can read them directly
 * without null checks.
 */
public final class ItemInternationalCompanyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object getRoot returns, not a nested child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final KdCircleImageView companyIcon;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final LinearLayoutCompat innerLayout;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView originPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView weightTipsText;

  /**
   * Plain View, so any widget class in the layout satisfies this lookup.
   */
  @NonNull
  public final View notSupportView;

  private ItemInternationalCompanyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull KdCircleImageView companyIcon,
      @NonNull ImageView selectedIcon, @NonNull LinearLayoutCompat innerLayout,
      @NonNull LinearLayoutCompat topLayout, @NonNull TextView labelText,
      @NonNull TextView nameText, @NonNull TextView originPriceText, @NonNull TextView priceText,
      @NonNull TextView weightTipsText, @NonNull View notSupportView) {
    this.rootView = rootView;
    this.container = container;
    this.companyIcon = companyIcon;
    this.selectedIcon = selectedIcon;
    this.innerLayout = innerLayout;
    this.topLayout = topLayout;
    this.labelText = labelText;
    this.nameText = nameText;
    this.originPriceText = originPriceText;
    this.priceText = priceText;
    this.weightTipsText = weightTipsText;
    this.notSupportView = notSupportView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInternationalCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped; prefer the three-argument
    // form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInternationalCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the inflated row, which bind
    // needs; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_international_company_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInternationalCompanyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block through a break skips the return and reaches the throw below, with id
    // naming the lookup that failed.
    missingId: {
      // Done before any lookup, so a root of the wrong class fails with ClassCastException before
      // any missing-view check runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_company;
      // The declared type must match the class used in the layout; the generic return is cast on
      // assignment, so a mismatch throws ClassCastException rather than returning null.
      KdCircleImageView companyIcon = ViewBindings.findChildViewById(rootView, id);
      if (companyIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat5;
      // Bound from the id linearLayoutCompat5; the field name does not follow the id.
      LinearLayoutCompat innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView originPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originPriceText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_weight_tips;
      TextView weightTipsText = ViewBindings.findChildViewById(rootView, id);
      if (weightTipsText == null) {
        break missingId;
      }

      id = R.id.view_not_support;
      View notSupportView = ViewBindings.findChildViewById(rootView, id);
      if (notSupportView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both fields refer to the same
      // view.
      return new ItemInternationalCompanyLayoutBinding((ConstraintLayout) rootView, container,
          companyIcon, selectedIcon, innerLayout, topLayout, labelText, nameText, originPriceText,
          priceText, weightTipsText, notSupportView);
    }
    // For example, if tv_price is absent, id still holds R.id.tv_price and the message ends with
    // its full resource name in the form package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
