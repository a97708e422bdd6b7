/*
 * Wraps a list item whose ConstraintLayout root contains one required RecyclerView. Both inflate
 * methods pass the inflated view to bind. bind returns the binding only if that RecyclerView is
 * found, and throws a NullPointerException naming its id otherwise.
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

public final class ItemGoodlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvIntegralList;

  private ItemGoodlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvIntegralList) {
    this.rootView = rootView;
    this.rcvIntegralList = rcvIntegralList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the view is
    // added afterwards, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_goodlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodlistBinding bind(@NonNull View rootView) {
    int id;
    // A break here always reports rcv_integral_list, since it is the only id assigned.
    missingId: {
      id = R.id.rcv_integral_list;
      RecyclerView rcvIntegralList = ViewBindings.findChildViewById(rootView, id);
      if (rcvIntegralList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGoodlistBinding((ConstraintLayout) rootView, rcvIntegralList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
