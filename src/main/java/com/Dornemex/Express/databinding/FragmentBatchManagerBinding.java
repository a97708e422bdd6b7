/*
 * Holds typed references to the views of the fragment_batch_manager layout, so callers reach each
 * view through a field instead of looking it up again. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds every required child by ID and stops at the first one that
 * is missing. The bottom menu is kept as a nested DataInputMenuBinding rather than as a raw view,
 * and no field changes after construction.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentBatchManagerBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it; it is the same object that bind received as rootView.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Wraps the included menu layout, so that layout's own views are reached through this binding's
   * fields.
   */
  @NonNull
  public final DataInputMenuBinding menuBottom;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvOperationBatch;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields is ever
   * null.
   */
  private FragmentBatchManagerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout layoutActionbar, @NonNull LoadingLayout loadingLayout,
      @NonNull DataInputMenuBinding menuBottom, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvOperationBatch,
      @NonNull AppCompatTextView tvSelectAll) {
    this.rootLayout = rootLayout;
    this.layoutActionbar = layoutActionbar;
    this.loadingLayout = loadingLayout;
    this.menuBottom = menuBottom;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvOperationBatch = tvOperationBatch;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBatchManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so the returned root is the inflated
    // layout itself rather than the parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_batch_manager, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchManagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after an early exit from the block this holds the
    // ID that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // below.
    missingId: {
      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.menu_bottom;
      View menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }
      // The found view is wrapped right away, so its included layout is resolved before the
      // remaining lookups run.
      DataInputMenuBinding binding_menuBottom = DataInputMenuBinding.bind(menuBottom);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_operation_batch;
      TextView tvOperationBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationBatch == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's RelativeLayout root; any other view type throws
      // ClassCastException.
      return new FragmentBatchManagerBinding((RelativeLayout) rootView, layoutActionbar, loading,
          binding_menuBottom, rvList, tvCancel, tvOperationBatch, tvSelectAll);
    }
    // For example, if layout_actionbar and loading are present but menu_bottom is missing, id
    // holds R.id.menu_bottom and the message names that entry; the views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
