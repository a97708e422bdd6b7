/*
 * Wraps the list_layout view tree, exposing a list view and an empty-state group with its text,
 * and refuses to build unless all three are present. inflate creates the tree and passes its root
 * to bind. bind looks the children up and either returns the binding or throws for the first
 * missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView listView;

  private ListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emptyView,
      @NonNull TextView emptyText, @NonNull ListView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root, which bind needs;
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The list and empty ids come from the framework's android.R, not the app's R, so a missing
      // one is reported with the android package prefix, as in android:id/empty.
      id = android.R.id.empty;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast here without a check, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all three children were found.
      return new ListLayoutBinding((RelativeLayout) rootView, emptyView, emptyText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
