/*
 * Binds the pop_recycler layout: a root LinearLayout, an inner LinearLayout with id layout, and
 * two text views for recovery and complete deletion. inflate builds the tree and delegates to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView recoveryText;

  @NonNull
  public final TextView deleteCompletelyText;

  private PopRecyclerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView recoveryText, @NonNull TextView deleteCompletelyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recoveryText = recoveryText;
    this.deleteCompletelyText = deleteCompletelyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_recycler, parent, false);
    // This needs a non-null parent; with attachToParent true and parent null, this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The inner container is resolved first, so a layout lacking it reports layout even if the
      // text views are missing too.
      id = R.id.layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pop_content_recovery;
      TextView recoveryText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      id = R.id.pop_content_tv_delete_completely;
      TextView deleteCompletelyText = ViewBindings.findChildViewById(rootView, id);
      if (deleteCompletelyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; every child has already been found, so a
      // wrong root type gives a ClassCastException rather than the missing-view error.
      return new PopRecyclerBinding((LinearLayout) rootView, contentLayout, recoveryText,
          deleteCompletelyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
