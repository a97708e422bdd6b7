/*
 * Gives typed access to a RecyclerView and a TextView inside the dialog_dispatch_company layout.
 * Either inflate overload builds the tree and forwards its root to bind, which finds both children
 * and throws if either is absent.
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

public final class DialogDispatchCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rlDispatchList;

  @NonNull
  public final TextView tvOperationSure;

  private DialogDispatchCompanyBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rlDispatchList, @NonNull TextView tvOperationSure) {
    this.root = root;
    this.rlDispatchList = rlDispatchList;
    this.tvOperationSure = tvOperationSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDispatchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispatchCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root itself; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_dispatch_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDispatchCompanyBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so it is the one reported when both views are
      // missing.
      id = R.id.rl_dispatch_list;
      RecyclerView rlDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (rlDispatchList == null) {
        break missingId;
      }

      id = R.id.tv_operation_sure;
      TextView tvOperationSure = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationSure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout root must be of that type.
      return new DialogDispatchCompanyBinding((LinearLayout) rootView, rlDispatchList,
          tvOperationSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
