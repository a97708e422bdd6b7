/*
 * Wraps the loading detail layout, whose only bound view is its LoadingLayout root. That root is
 * exposed both through getRoot and through the loadingLayout field, and bind performs no child
 * lookups.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentDesignatedCourierOrderLoadingDetailBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  private FragmentDesignatedCourierOrderLoadingDetailBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignatedCourierOrderLoadingDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignatedCourierOrderLoadingDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_designated_courier_order_loading_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignatedCourierOrderLoadingDetailBinding bind(@NonNull View rootView) {
    // This explicit check produces a NullPointerException whose message is "rootView", rather than
    // a failure inside the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException. rootView and loadingLayout are
    // the same object.
    LoadingLayout loadingLayout = (LoadingLayout) rootView;

    return new FragmentDesignatedCourierOrderLoadingDetailBinding((LoadingLayout) rootView,
        loadingLayout);
  }
}
