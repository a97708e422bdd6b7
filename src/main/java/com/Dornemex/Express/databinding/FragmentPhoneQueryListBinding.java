/*
 * Gives typed access to the fragment_phone_query_list layout, whose root is a LoadingLayout
 * wrapping a RecyclerView and a TextView. bind exposes the root twice, as the private root and as
 * containerLayout, and finds the two children in order. It throws with the first missing id if
 * either child is absent.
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

public final class FragmentPhoneQueryListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout containerLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvApplyIn;

  private FragmentPhoneQueryListBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout containerLayout, @NonNull RecyclerView rvList,
      @NonNull TextView tvApplyIn) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.rvList = rvList;
    this.tvApplyIn = tvApplyIn;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneQueryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always sees the LoadingLayout root; adding to the parent
    // happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_phone_query_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneQueryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLayout is the root itself, cast rather than looked up, so containerLayout and
      // getRoot() return the same object. A root of another type throws ClassCastException here,
      // before any child lookup.
      LoadingLayout containerLayout = (LoadingLayout) rootView;

      // id is first assigned here, and every break comes after an assignment, so the error path
      // always reads a set id.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_apply_in;
      TextView tvApplyIn = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyIn == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; this cannot fail, because the same
      // cast already succeeded above.
      return new FragmentPhoneQueryListBinding((LoadingLayout) rootView, containerLayout, rvList,
          tvApplyIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
