/*
 * Binds gridview_item, a RelativeLayout cell with an image, a title, a price and a promotion
 * price. inflate builds the cell unattached and bind finds the four children by ID once, so later
 * updates to a cell's contents do not search its view tree. Any absent child stops bind with an
 * exception that names it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class GridviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView masonryItemImg;

  @NonNull
  public final TextView masonryItemPrice;

  @NonNull
  public final TextView masonryItemPromotionPrice;

  @NonNull
  public final TextView masonryItemTitle;

  private GridviewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView masonryItemImg,
      @NonNull TextView masonryItemPrice, @NonNull TextView masonryItemPromotionPrice,
      @NonNull TextView masonryItemTitle) {
    this.rootView = rootView;
    this.masonryItemImg = masonryItemImg;
    this.masonryItemPrice = masonryItemPrice;
    this.masonryItemPromotionPrice = masonryItemPromotionPrice;
    this.masonryItemTitle = masonryItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with a non-null parent and attachToParent false, the cell gets
    // the parent's layout parameters but stays detached, and addView runs only when attaching is
    // asked for.
    View root = inflater.inflate(R.layout.gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemBinding bind(@NonNull View rootView) {
    // The children are searched in the order image, price, promotion price, title. id holds the
    // last ID tried, so after a break it names the first one missing.
    int id;
    missingId: {
      id = R.id.masonry_item_img;
      ImageView masonryItemImg = ViewBindings.findChildViewById(rootView, id);
      if (masonryItemImg == null) {
        break missingId;
      }

      id = R.id.masonry_item_price;
      TextView masonryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (masonryItemPrice == null) {
        break missingId;
      }

      id = R.id.masonry_item_promotion_price;
      TextView masonryItemPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (masonryItemPromotionPrice == null) {
        break missingId;
      }

      id = R.id.masonry_item_title;
      TextView masonryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (masonryItemTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookups; a root other than a RelativeLayout throws
      // ClassCastException even when every child was found.
      return new GridviewItemBinding((RelativeLayout) rootView, masonryItemImg, masonryItemPrice,
          masonryItemPromotionPrice, masonryItemTitle);
    }
    // The resource name is used instead of the integer ID so the message is readable, for example
    // ending in id/masonry_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
