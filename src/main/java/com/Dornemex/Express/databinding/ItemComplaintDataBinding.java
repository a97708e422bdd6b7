/*
 * Binds the single text view of item_complaint_data under a ConstraintLayout root. inflate builds
 * the tree and passes it to bind. bind checks for that one view and throws when it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemComplaintDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvComplaintItem;

  private ItemComplaintDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvComplaintItem) {
    this.rootView = rootView;
    this.tvComplaintItem = tvComplaintItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplaintDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned, then adds it to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_complaint_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintDataBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // With one lookup, a break here always means tv_complaint_item is the missing view.
    missingId: {
      id = R.id.tv_complaint_item;
      TextView tvComplaintItem = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ItemComplaintDataBinding((ConstraintLayout) rootView, tvComplaintItem);
    }
    // The resource name makes the error show the readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
