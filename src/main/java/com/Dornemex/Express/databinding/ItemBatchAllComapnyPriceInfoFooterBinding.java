/*
 * Binds the item_batch_all_comapny_price_info_footer layout, whose top view is a
 * LinearLayoutCompat, and exposes one looked-up child, the view-all text. The container field and
 * the private root point to the same object, so getRoot and container can be used interchangeably.
 * inflate builds the view, optionally attaches it, then hands it to bind, which checks for the
 * child before constructing the object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemBatchAllComapnyPriceInfoFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView viewAll;

  private ItemBatchAllComapnyPriceInfoFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.container = container;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchAllComapnyPriceInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchAllComapnyPriceInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than parent; when
    // attachToParent is true, parent must not be null, since it receives addView.
    View root = inflater.inflate(R.layout.item_batch_all_comapny_price_info_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchAllComapnyPriceInfoFooterBinding bind(@NonNull View rootView) {
    // The root view itself also serves as the container
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    // With a single lookup, a missing tv_view_all leaves id holding that ID, and the exception
    // message ends with its resource name.
    int id;
    missingId: {
      id = R.id.tv_view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new ItemBatchAllComapnyPriceInfoFooterBinding((LinearLayoutCompat) rootView, container,
          viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
