/*
 * Binds a LinearLayout-rooted layout to five child views: a checkbox image, a custom circular
 * image, an inner LinearLayout and two text views. Both inflate overloads create the tree,
 * optionally add it to a parent, and pass the root to bind. bind checks the children in id order
 * and throws, naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutMultiExpressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ll_content id, so unlike container fields in other bindings it is a separate
   * LinearLayout inside the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final KdCircleImageView logoImage;

  @NonNull
  public final TextView numberText;

  /**
   * Parameter order follows bind's lookup order by resource id: iv_checkbox, iv_logo, ll_content,
   * tv_company, tv_number. It does not follow field order. Swapping the two TextView arguments
   * would compile but put the company and number views in each other's fields.
   */
  private LayoutMultiExpressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkbox, @NonNull KdCircleImageView logoImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView companyName,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.checkbox = checkbox;
    this.companyName = companyName;
    this.logoImage = logoImage;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned rather than the parent; attaching happens
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_multi_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiExpressItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // The generic lookup is cast to KdCircleImageView on assignment, so another view type under
      // iv_logo throws ClassCastException instead of breaking out.
      KdCircleImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout, after
      // all five children were found.
      return new LayoutMultiExpressItemBinding((LinearLayout) rootView, checkbox, logoImage,
          contentLayout, companyName, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
