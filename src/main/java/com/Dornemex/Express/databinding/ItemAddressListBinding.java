/*
 * Binds an address list item layout under a ConstraintLayout root: a check image and two text
 * views, one for content and one for name and phone. Each inflate variant inflates the item and
 * passes its root to bind, which looks up the three children in a fixed order and builds the
 * holder only when all of them are present.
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

/**
 * 地址列表项对应的布局
 */
public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
    private final ConstraintLayout root;

  @NonNull
    public final ImageView checkImage;

  @NonNull
    public final TextView contentText;

  @NonNull
    public final TextView nameAndPhoneText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull TextView contentText,
      @NonNull TextView nameAndPhoneText) {
    this.root = rootView;
    this.checkImage = checkImage;
    this.contentText = contentText;
    this.nameAndPhoneText = nameAndPhoneText;
  }

  @NonNull
    @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned view is the item root; a non-null
    // parent still lends its layout params, and the root is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is check image, then content, then name and phone; the first one missing ends
    // the block with id left pointing at it.
    missingId: {
      id = R.id.item_address_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.item_address_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.item_address_name_and_phone;
      TextView nameAndPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (nameAndPhoneText == null) {
        break missingId;
      }

      return new ItemAddressListBinding((ConstraintLayout) rootView, checkImage, contentText,
          nameAndPhoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
