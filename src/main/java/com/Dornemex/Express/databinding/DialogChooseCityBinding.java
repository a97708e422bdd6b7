/*
 * Binds the dialog_choose_city layout: a LinearLayout root holding a RecyclerView and a TextView.
 * inflate builds the tree and delegates to bind, which returns a binding only when both children
 * are found by ID.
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

/**
 * 选择城市
 */
public final class DialogChooseCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvOperationSure;

  private DialogChooseCityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvOperationSure) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvOperationSure = tvOperationSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. With attachToParent true it must not be null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCityBinding bind(@NonNull View rootView) {
    int id;
    // If rv_list is missing, the second lookup never runs and the exception names rv_list; if only
    // tv_operation_sure is missing, it is named instead.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_operation_sure;
      TextView tvOperationSure = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationSure == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogChooseCityBinding((LinearLayout) rootView, rvList, tvOperationSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
