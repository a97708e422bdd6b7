/*
 * Gives typed access to the activity_templates_search layout, whose root is a LinearLayout holding
 * one required ListView. inflate builds the tree, and bind checks for the list, returning the
 * binding or throwing if it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityTemplatesSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView lvTems;

  private ActivityTemplatesSearchBinding(@NonNull LinearLayout root, @NonNull ListView lvTems) {
    this.root = root;
    this.lvTems = lvTems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTemplatesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView runs only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_templates_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatesSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.lv_tems;
      ListView lvTems = ViewBindings.findChildViewById(rootView, id);
      if (lvTems == null) {
        break missingId;
      }

      // With one required view the labelled block has a single exit. The cast to LinearLayout
      // fails if the layout's root changes type.
      return new ActivityTemplatesSearchBinding((LinearLayout) rootView, lvTems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
