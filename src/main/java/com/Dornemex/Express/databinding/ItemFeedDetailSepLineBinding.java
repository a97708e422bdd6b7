/*
 * Binds the item_feed_detail_sep_line layout, which exposes no child views. bind only checks and
 * casts the root, so the binding is just a typed handle to the ConstraintLayout returned by
 * getRoot.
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

public final class ItemFeedDetailSepLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFeedDetailSepLineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDetailSepLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailSepLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attachToParent decides
    // separately whether the root is added to it.
    View root = inflater.inflate(R.layout.item_feed_detail_sep_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailSepLineBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only failure points are this explicit null check and the
    // ConstraintLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFeedDetailSepLineBinding((ConstraintLayout) rootView);
  }
}
