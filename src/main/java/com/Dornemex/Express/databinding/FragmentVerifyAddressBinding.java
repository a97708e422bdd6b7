/*
 * Binds the fragment_verify_address layout, whose root is a LoadingLayout holding a confirm text
 * view, a RecyclerView and a title text view. inflate builds the tree and hands it to bind. bind
 * finds the three children by id and reuses the root as loadingLayout, returning a binding only
 * when all three children exist. Otherwise it throws a NullPointerException naming the first child
 * that was missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentVerifyAddressBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Holds the same object as rootView, because bind fills it from the root, not from a child
   * lookup.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMultiSelectTitle;

  private FragmentVerifyAddressBinding(@NonNull LoadingLayout rootView,
      @NonNull TextView btnConfirm, @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvMultiSelectTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.loadingLayout = loadingLayout;
    this.rvList = rvList;
    this.tvMultiSelectTitle = tvMultiSelectTitle;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that a non-null parent only supplies layout parameters. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This cast comes after the btn_confirm lookup. A missing btn_confirm is therefore reported
      // before the root's type is checked, and otherwise a root of the wrong type throws a
      // ClassCastException here.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_multi_select_title;
      TextView tvMultiSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectTitle == null) {
        break missingId;
      }

      return new FragmentVerifyAddressBinding((LoadingLayout) rootView, btnConfirm, loadingLayout,
          rvList, tvMultiSelectTitle);
    }
    // getResourceName gives the package:type/entry form of the last id assigned, which is the one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
