/*
 * Wraps the fragment_dispatch_bg layout, which exposes no child views, so the binding holds only
 * its root View. inflate builds the view and bind just wraps it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class FragmentDispatchBgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentDispatchBgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dispatch_bg, parent, false);
    // With attachToParent true, a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchBgBinding bind(@NonNull View rootView) {
    // Explicit check, since no child lookup follows that would fail on a null root. The message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDispatchBgBinding(rootView);
  }
}
