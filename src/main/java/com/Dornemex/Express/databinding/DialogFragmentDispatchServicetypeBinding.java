/*
 * Binds the dialog_fragment_dispatch_servicetype layout: the inflate methods inflate it and call
 * bind. bind looks up the list and the close text view under a LinearLayout root, then either
 * returns a binding holding both or throws, naming the first id it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogFragmentDispatchServicetypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from the id rv_service_type_list, whose name differs from this field's, so renaming the
   * layout id means changing the lookup in bind, not this field.
   */
  @NonNull
  public final RecyclerView serviceTypeList;

  @NonNull
  public final TextView tvCloseDialog;

  private DialogFragmentDispatchServicetypeBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView serviceTypeList, @NonNull TextView tvCloseDialog) {
    this.root = root;
    this.serviceTypeList = serviceTypeList;
    this.tvCloseDialog = tvCloseDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentDispatchServicetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDispatchServicetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout as the view handed to bind, while parent only
    // supplies layout params; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_dispatch_servicetype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDispatchServicetypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when both are missing: the list is
      // checked before the close view.
      id = R.id.rv_service_type_list;
      RecyclerView serviceTypeList = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeList == null) {
        break missingId;
      }

      id = R.id.tv_close_dialog;
      TextView tvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDialog == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new DialogFragmentDispatchServicetypeBinding((LinearLayout) rootView,
          serviceTypeList, tvCloseDialog);
    }
    // id still holds the failed lookup's id at this point, because each check breaks right after
    // setting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
