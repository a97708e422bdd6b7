/*
 * Gives typed references into the data_input_menu_recycle layout: a ConstraintLayout root, three
 * text views and a plain View. bind performs four id lookups in a fixed order and throws on the
 * first absent child. When all are found, it builds the holder. The layout field is the root
 * itself rather than a looked-up child.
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

public final class DataInputMenuRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvOperationCancel;

  @NonNull
  public final TextView tvRecovery;

  @NonNull
  public final View view2;

  private DataInputMenuRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView tvDeleteAll,
      @NonNull TextView tvOperationCancel, @NonNull TextView tvRecovery, @NonNull View view2) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvDeleteAll = tvDeleteAll;
    this.tvOperationCancel = tvOperationCancel;
    this.tvRecovery = tvRecovery;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataInputMenuRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataInputMenuRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root parent-derived LayoutParams while returning the
    // inflated root; attaching follows by hand.
    View root = inflater.inflate(R.layout.data_input_menu_recycle, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataInputMenuRecycleBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      // Taken before id is ever set, which works because no break can run until id holds
      // tv_delete_all. A non-ConstraintLayout root throws ClassCastException here, before any
      // lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_operation_cancel;
      TextView tvOperationCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationCancel == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      TextView tvRecovery = ViewBindings.findChildViewById(rootView, id);
      if (tvRecovery == null) {
        break missingId;
      }

      // Both this binding and the data_input_menu binding search for the same R.id.view2 constant,
      // each inside its own root.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new DataInputMenuRecycleBinding((ConstraintLayout) rootView, layout, tvDeleteAll,
          tvOperationCancel, tvRecovery, view2);
    }
    // The message carries the full resource name of the first absent child, e.g. one ending in
    // id/tv_recovery when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
