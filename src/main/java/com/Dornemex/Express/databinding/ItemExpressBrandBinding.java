/*
 * Binds the views of the item_express_brand layout into typed fields so callers do not have to
 * look views up again. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by id and throws if any is absent; otherwise it returns an immutable
 * binding. getRoot returns the top view, which the caller adds to a list or container.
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

public final class ItemExpressBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so both
   * fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  private ItemExpressBrandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView label, @NonNull TextView name,
      @NonNull TextView originPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.itemLayout = itemLayout;
    this.label = label;
    this.name = name;
    this.originPrice = originPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the container
    // it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the root rather than the parent, but a given
    // parent still generates the root's layout params. Attaching is done by hand below, and a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_express_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressBrandBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the error path with id still holding the id
    // that failed. For example, a missing tv_label leaves id = R.id.tv_label, and the message
    // names that resource.
    missingId: {
      id = R.id.iv_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemExpressBrandBinding((ConstraintLayout) rootView, bgImage, itemLayout, label,
          name, originPrice, price);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
