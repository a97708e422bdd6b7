/*
 * Binds the header_batch_feed layout, which exposes only its ConstraintLayout root, so bind does
 * no child lookups and wraps the root directly.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class HeaderBatchFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HeaderBatchFeedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBatchFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBatchFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout parameters; addView attaches it on
    // request and throws when parent is null.
    View root = inflater.inflate(R.layout.header_batch_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBatchFeedBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so this check turns it into an exception named
    // after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderBatchFeedBinding((ConstraintLayout) rootView);
  }
}
