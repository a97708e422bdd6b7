/*
 * Wraps the ecommerce_expandable_child_item layout, a LinearLayout root with one required
 * ImageView, iv_ecommerce_icon. The inflate overloads build the tree and pass its root to bind,
 * which returns the binding or throws when the icon is missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class EcommerceExpandableChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEcommerceIcon;

  private EcommerceExpandableChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEcommerceIcon) {
    this.rootView = rootView;
    this.ivEcommerceIcon = ivEcommerceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcommerceExpandableChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attaching, so the
    // returned root belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcommerceExpandableChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecommerce_expandable_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcommerceExpandableChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ecommerce_icon;
      ImageView ivEcommerceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEcommerceIcon == null) {
        break missingId;
      }

      return new EcommerceExpandableChildItemBinding((LinearLayout) rootView, ivEcommerceIcon);
    }
    // Only the icon lookup can break out, so the message always names iv_ecommerce_icon in its
    // full package:id/ form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
