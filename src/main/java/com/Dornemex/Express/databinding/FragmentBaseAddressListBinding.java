/*
 * Exposes the fragment_base_address_list layout through typed fields: a LoadingLayout root, a
 * SmartRefreshLayout, a RecyclerView and a text view. inflate builds the layout and calls bind.
 * bind takes the root as loadingLayout and looks up the other three views by id, then builds the
 * holder or throws with the first missing id's name.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentBaseAddressListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSaveContact;

  /**
   * Receives the root twice, as rootView and loadingLayout, because bind passes the same
   * LoadingLayout for both.
   */
  private FragmentBaseAddressListBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvSaveContact) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSaveContact = tvSaveContact;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so nothing is attached and the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_base_address_list, parent, false);
    // The parent has to be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseAddressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup and has no null check, so a root that is not a
      // LoadingLayout throws ClassCastException here rather than reaching the missing-view
      // message.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      // The children are checked in the order rv_list, smart_refresh_layout, tv_save_contact. The
      // first null among them ends the block.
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

      id = R.id.tv_save_contact;
      TextView tvSaveContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveContact == null) {
        break missingId;
      }

      // The same root object fills both the rootView and loadingLayout fields.
      return new FragmentBaseAddressListBinding((LoadingLayout) rootView, loadingLayout, rvList,
          smartRefreshLayout, tvSaveContact);
    }
    // id still holds the failed lookup. For example, a layout missing only tv_save_contact
    // produces a message with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
