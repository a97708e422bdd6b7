/*
 * Wraps the dialog_batch_fragment_address_list layout in typed, non-null references to its root
 * ConstraintLayout and six child views. Both inflate overloads create the view tree and hand its
 * root to bind. bind resolves every child by ID and builds the instance only when all six are
 * found. bind can also be called directly on a view that was already inflated from this layout.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class DialogBatchFragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAddNewContact;

  @NonNull
  public final TextView tvSaveContact;

  @NonNull
  public final TextView tvTitle;

  private DialogBatchFragmentAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLayout loading, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAddNewContact,
      @NonNull TextView tvSaveContact, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loading = loading;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAddNewContact = tvAddNewContact;
    this.tvSaveContact = tvSaveContact;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so root-element
    // attributes that need a parent are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built, and attaching is forced off.
    // This keeps the return value the layout's own root rather than the parent; the attach happens
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_batch_fragment_address_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchFragmentAddressListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_new_contact;
      TextView tvAddNewContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewContact == null) {
        break missingId;
      }

      id = R.id.tv_save_contact;
      TextView tvSaveContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveContact == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBatchFragmentAddressListBinding((ConstraintLayout) rootView, loading, rvList,
          smartRefreshLayout, tvAddNewContact, tvSaveContact, tvTitle);
    }
    // For example, if loading is found but rv_list is not, id is still R.id.rv_list. The message
    // then ends with that ID's full resource name, in package:id/rv_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
