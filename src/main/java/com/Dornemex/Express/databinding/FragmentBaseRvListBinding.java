/*
 * Wraps the view tree inflated from fragment_base_rv_list in typed fields. Both inflate overloads
 * build the tree and pass it to bind, which casts the root to a LoadingLayout and looks up the
 * RecyclerView child, throwing when that child is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentBaseRvListBinding implements ViewBinding {

  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout fragmentBaseRvList;

  @NonNull
  public final RecyclerView rvList;

  private FragmentBaseRvListBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout fragmentBaseRvList, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.fragmentBaseRvList = fragmentBaseRvList;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets parent supply layout params, and it makes the call
    // return the inflated root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_base_rv_list, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRvListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing ID, so
    // the code below can name it.
    missingId: {
      // The root itself is the LoadingLayout, so this field and rootView hold the same object; a
      // root of any other type fails this cast.
      LoadingLayout fragmentBaseRvList = (LoadingLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentBaseRvListBinding((LoadingLayout) rootView, fragmentBaseRvList, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
