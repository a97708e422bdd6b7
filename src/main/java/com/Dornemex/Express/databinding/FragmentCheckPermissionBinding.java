/*
 * Binds the fragment_check_permission layout, whose root is itself the only bound view: a
 * LoadingLayout. The inflate overloads delegate to bind. bind does no child lookup; it casts the
 * root, and both the private root and the public loadingLayout field end up referring to the same
 * object.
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

public final class FragmentCheckPermissionBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout root;

  @NonNull
  public final LoadingLayout loadingLayout;

  private FragmentCheckPermissionBinding(@NonNull LoadingLayout root,
      @NonNull LoadingLayout loadingLayout) {
    this.root = root;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCheckPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflater never attaches, so bind receives the new root, which must itself be a
    // LoadingLayout.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPermissionBinding bind(@NonNull View rootView) {
    // This null check stands in for the per-ID checks other bindings make, and reports the
    // parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // findChildViewById would not return the root itself, so the root is cast directly; a
    // different root type raises ClassCastException.
    LoadingLayout loadingLayout = (LoadingLayout) rootView;

    return new FragmentCheckPermissionBinding((LoadingLayout) rootView, loadingLayout);
  }
}
