/*
 * Turns the item_nine_square layout into a typed reference to its single RecyclerView. inflate
 * builds the view tree and calls bind, which finds rc_nine_square under the root. It returns the
 * holder with the ConstraintLayout root, or throws a NullPointerException naming the ID when that
 * view is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemNineSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcNineSquare;

  private ItemNineSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcNineSquare) {
    this.rootView = rootView;
    this.rcNineSquare = rcNineSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNineSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNineSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attaching is left to addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_nine_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNineSquareBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the break can only come from rc_nine_square, so the error always
    // names that ID.
    missingId: {
      id = R.id.rc_nine_square;
      RecyclerView rcNineSquare = ViewBindings.findChildViewById(rootView, id);
      if (rcNineSquare == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ItemNineSquareBinding((ConstraintLayout) rootView, rcNineSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
