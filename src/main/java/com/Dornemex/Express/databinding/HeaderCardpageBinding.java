/*
 * Binds the header_cardpage layout into final fields: one image view and five text views under a
 * ConstraintLayout root, so callers use the fields instead of repeated lookups. Both inflate
 * overloads create the root and pass it to bind, which is also the entry point for a root that is
 * already inflated. bind looks up each child by id in a fixed order and calls the private
 * constructor only after all six are found. A binding therefore either holds every view or is
 * never created: the first absent id stops the search and throws a NullPointerException naming
 * that id.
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

public final class HeaderCardpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final TextView tvCardContains;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvExpectPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvTags;

  private HeaderCardpageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCardImage,
      @NonNull TextView tvCardContains, @NonNull TextView tvCardTitle,
      @NonNull TextView tvExpectPrice, @NonNull TextView tvRealPrice, @NonNull TextView tvTags) {
    this.rootView = rootView;
    this.ivCardImage = ivCardImage;
    this.tvCardContains = tvCardContains;
    this.tvCardTitle = tvCardTitle;
    this.tvExpectPrice = tvExpectPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCardpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCardpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root element's layout parameters are resolved against it.
    // attachToRoot stays false because inflating with true would return the parent instead of the
    // new root, and bind needs the root. Adding the view by hand afterwards gives the same
    // attachment. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_cardpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCardpageBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, and id still holds the lookup that
    // failed. For example, if only tv_card_title is absent, iv_card_image and tv_card_contains
    // pass, the break fires with id = R.id.tv_card_title, and the message names that id.
    missingId: {
      id = R.id.iv_card_image;
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.tv_card_contains;
      TextView tvCardContains = ViewBindings.findChildViewById(rootView, id);
      if (tvCardContains == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_expect_price;
      TextView tvExpectPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new HeaderCardpageBinding((ConstraintLayout) rootView, ivCardImage, tvCardContains,
          tvCardTitle, tvExpectPrice, tvRealPrice, tvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
