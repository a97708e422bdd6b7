/*
 * Wraps the activity_new_webpage layout, whose root LinearLayout is also exposed as the container
 * field, so bind only casts the root and looks up no child views. Both inflate overloads inflate
 * without attaching and then pass the result to bind; the three-argument form adds the view to the
 * parent itself when asked.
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

public final class ActivityNewWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  private ActivityNewWebpageBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_new_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWebpageBinding bind(@NonNull View rootView) {
    // Null is rejected up front; any non-LinearLayout root fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // the root view itself is also the container
    LinearLayout container = (LinearLayout) rootView;

    return new ActivityNewWebpageBinding((LinearLayout) rootView, container);
  }
}
