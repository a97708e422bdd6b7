/*
 * Gives typed access to the views of the express list search screen: a cancel text view, a search
 * field, an action bar layout and a list view, all under a RelativeLayout root. The inflate
 * overloads build the view tree from R.layout.activity_express_list_search and pass its root to
 * bind. bind looks up each child by id and creates the binding only when every lookup succeeds,
 * otherwise it throws. The root is returned by getRoot and is also stored as rootContainer, so
 * both name the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityExpressListSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * Not a separate child: bind fills this by casting the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ListView listLocation;

  private ActivityExpressListSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull EditText etSearch,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout rootContainer,
      @NonNull ListView listLocation) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.layoutActionbar = layoutActionbar;
    this.rootContainer = rootContainer;
    this.listLocation = listLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the inflater returns the layout's own root
    // rather than parent, while a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_express_list_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressListSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order, so if several views are absent only the first in this order is
    // reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; any other root class makes this cast throw
      // ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.list_location;
      ListView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      return new ActivityExpressListSearchBinding((RelativeLayout) rootView, btnCancel, etSearch,
          layoutActionbar, rootContainer, listLocation);
    }
    // getResourceName turns the int id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
