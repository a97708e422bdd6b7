/*
 * Binds the item_batch_get_rec_people layout, whose ConstraintLayout root is also exposed as the
 * container field, along with two text views and a plain View found under view_center_sep. inflate
 * creates the view and optionally attaches it, then delegates to bind, which resolves all three
 * children before building the object.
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

public final class ItemBatchGetRecPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView batchAddRec;

  @NonNull
  public final TextView batchImport;

  @NonNull
  public final View centerSeparator;

  private ItemBatchGetRecPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView batchAddRec,
      @NonNull TextView batchImport, @NonNull View centerSeparator) {
    this.rootView = rootView;
    this.container = container;
    this.batchAddRec = batchAddRec;
    this.batchImport = batchImport;
    this.centerSeparator = centerSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchGetRecPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchGetRecPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_batch_get_rec_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchGetRecPeopleBinding bind(@NonNull View rootView) {
    // The root view itself also serves as the container
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Lookups run in the order tv_batch_add_rec, tv_batch_import, view_center_sep, and the first
    // one missing is reported. For example, if only view_center_sep is absent, the first two
    // succeed, id then holds view_center_sep, and the exception names it.
    int id;
    missingId: {
      id = R.id.tv_batch_add_rec;
      TextView batchAddRec = ViewBindings.findChildViewById(rootView, id);
      if (batchAddRec == null) {
        break missingId;
      }

      id = R.id.tv_batch_import;
      TextView batchImport = ViewBindings.findChildViewById(rootView, id);
      if (batchImport == null) {
        break missingId;
      }

      id = R.id.view_center_sep;
      View centerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (centerSeparator == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container, so both fields point to the same
      // ConstraintLayout.
      return new ItemBatchGetRecPeopleBinding((ConstraintLayout) rootView, container, batchAddRec,
          batchImport, centerSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
