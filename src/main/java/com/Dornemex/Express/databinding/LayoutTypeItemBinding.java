/*
 * Holds the views of a type row: a LinearLayout root with a name TextView, a type ImageView and an
 * arrow ImageView. Inflation goes through bind, which checks contact_type_name, image_type and
 * img_arrow in that order and throws with the resource name of the first absent one. The arrow
 * shares its ID with the title bar's arrow, which causes no clash because each bind searches only
 * below its own root.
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

public final class LayoutTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactTypeName;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final ImageView arrow;

  private LayoutTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contactTypeName,
      @NonNull ImageView typeImage, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.contactTypeName = contactTypeName;
    this.typeImage = typeImage;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. When attachToParent is true, addView attaches
    // the root, and a null parent would throw at that call.
    View root = inflater.inflate(R.layout.layout_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.contact_type_name;
      TextView contactTypeName = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeName == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the root element of the layout is one. A different root
      // type throws here.
      return new LayoutTypeItemBinding((LinearLayout) rootView, contactTypeName, typeImage, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
