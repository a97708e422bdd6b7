/*
 * Wraps an inflated item_batch_order layout whose root is a ConstraintLayout and holds typed
 * references to one image child and three text children. Either inflate overload builds the view
 * tree and hands it to bind. bind looks each child up by id in a fixed order and creates the
 * object only once all four are found. A missing child ends the lookup at that point with a
 * NullPointerException naming its resource, so no returned instance has a null public field.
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

public final class ItemBatchOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultLabelImage;

  @NonNull
  public final TextView orderResult;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView recNameAndMobile;

  private ItemBatchOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView resultLabelImage, @NonNull TextView orderResult,
      @NonNull TextView addressDetail, @NonNull TextView recNameAndMobile) {
    this.rootView = rootView;
    this.resultLabelImage = resultLabelImage;
    this.orderResult = orderResult;
    this.addressDetail = addressDetail;
    this.recNameAndMobile = recNameAndMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added here instead; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_batch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block lets a failed lookup break straight to the error path with id still set;
    // e.g. if iv_order_result_label is found but tv_oder_result is not, the message names
    // tv_oder_result and the last two ids are never searched.
    missingId: {
      id = R.id.iv_order_result_label;
      ImageView resultLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (resultLabelImage == null) {
        break missingId;
      }

      id = R.id.tv_oder_result;
      TextView orderResult = ViewBindings.findChildViewById(rootView, id);
      if (orderResult == null) {
        break missingId;
      }

      id = R.id.tv_order_address_detail;
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_recname_and_mobile;
      TextView recNameAndMobile = ViewBindings.findChildViewById(rootView, id);
      if (recNameAndMobile == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemBatchOrderBinding((ConstraintLayout) rootView, resultLabelImage, orderResult,
          addressDetail, recNameAndMobile);
    }
    // getResourceName turns the int id into a package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
