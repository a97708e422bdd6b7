/*
 * Binds an item layout, a LinearLayout with an image, a price and a title, to typed fields.
 * inflate builds the item, and bind resolves the three children by ID, so a binding exists only
 * when all three are present. Field names differ from the IDs they read: each iv or tv field is
 * filled from the ID without that prefix.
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

public final class RecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMasonryItemImg;

  @NonNull
  public final TextView tvMasonryItemPrice;

  @NonNull
  public final TextView tvMasonryItemTitle;

  private RecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMasonryItemImg, @NonNull TextView tvMasonryItemPrice,
      @NonNull TextView tvMasonryItemTitle) {
    this.rootView = rootView;
    this.ivMasonryItemImg = ivMasonryItemImg;
    this.tvMasonryItemPrice = tvMasonryItemPrice;
    this.tvMasonryItemTitle = tvMasonryItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run image, then price, then title. id always holds the one being searched,
    // so the exception reports the first missing child and the later ones are never checked.
    missingId: {
      id = R.id.masonry_item_img;
      ImageView ivMasonryItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMasonryItemImg == null) {
        break missingId;
      }

      id = R.id.masonry_item_price;
      TextView tvMasonryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMasonryItemPrice == null) {
        break missingId;
      }

      id = R.id.masonry_item_title;
      TextView tvMasonryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMasonryItemTitle == null) {
        break missingId;
      }

      return new RecyclerviewItemBinding((LinearLayout) rootView, ivMasonryItemImg,
          tvMasonryItemPrice, tvMasonryItemTitle);
    }
    // The message joins a fixed prefix with the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
