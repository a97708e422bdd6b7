/*
 * View binding for the activity_base_compose layout, whose root is a LinearLayoutCompat holding a
 * ComposeView and a TitleBar. inflate builds the layout and hands its root to bind, which looks up
 * each required child by id and throws if one is missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBar;

public final class ActivityBaseComposeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBaseComposeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView composeView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root, not the parent;
    // the parent only supplies layout params, and the view is added below if asked.
    View root = inflater.inflate(R.layout.activity_base_compose, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseComposeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.rl_activity_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here, so a layout with a different root type fails
      // with ClassCastException.
      return new ActivityBaseComposeBinding((LinearLayoutCompat) rootView, composeView, titleBar);
    }
    // Turns the id into its resource name, so a missing title bar is reported by its
    // rl_activity_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
