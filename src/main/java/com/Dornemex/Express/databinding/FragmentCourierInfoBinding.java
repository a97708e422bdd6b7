/*
 * Wraps the fragment_courier_info layout, whose binding holds only its FlexibleScrollView root and
 * no child views, so bind does no id lookups.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class FragmentCourierInfoBinding implements ViewBinding {
  @NonNull
  private final FlexibleScrollView rootView;

  private FragmentCourierInfoBinding(@NonNull FlexibleScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_courier_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierInfoBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes; a null root throws here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a FlexibleScrollView, for
    // example a RelativeLayout from a different layout.
    return new FragmentCourierInfoBinding((FlexibleScrollView) rootView);
  }
}
