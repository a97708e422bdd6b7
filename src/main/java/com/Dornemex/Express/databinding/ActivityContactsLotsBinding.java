/*
 * Binds activity_contacts_lots: a LinearLayout root holding a FrameLayout container and a plain
 * view exposed as viewNothing. inflate creates the tree and bind looks up content_frame, then
 * view_nothing. It throws with the resource name of the first one missing, so a returned binding
 * always holds both views.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityContactsLotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by the id content_frame; this class only references it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Typed as plain View, so a widget of any class with the id view_nothing satisfies the lookup.
   */
  @NonNull
  public final View viewNothing;

  private ActivityContactsLotsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull View viewNothing) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsLotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. addView runs before bind, so a failed lookup
   * leaves the root attached.
   */
  @NonNull
  public static ActivityContactsLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contacts_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsLotsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Because content_frame is checked first, a layout missing both views reports content_frame.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityContactsLotsBinding((LinearLayout) rootView, contentFrame, viewNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
