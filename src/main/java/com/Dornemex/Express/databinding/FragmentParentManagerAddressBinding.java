/*
 * Wraps the fragment_parent_manager_address layout and exposes only its root LinearLayout, because
 * the layout has no children that need binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class FragmentParentManagerAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentParentManagerAddressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentManagerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentManagerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand when asked, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_parent_manager_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentManagerAddressBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since no children are looked up. A root that is not
    // a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentParentManagerAddressBinding((LinearLayout) rootView);
  }
}
