/*
 * Binds the activity_land_list_search layout under a RelativeLayout root. It exposes nine children
 * found by id, including two ListViews and a MySearchView from another package, plus llContent,
 * which is the root itself. inflate builds the tree detached and passes it to bind. bind resolves
 * the ids in a fixed order and either constructs the binding or throws naming the first absent id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.search.MySearchView;

public final class ActivityLandListSearchBinding implements ViewBinding {
  /**
   * Private root behind getRoot; llContent refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ListView historyLocation;

  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * The root view itself, not a child; bind assigns it by cast because findChildViewById never
   * returns the root.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final ListView listLocation;

  @NonNull
  public final MySearchView mySearchView;

  /**
   * Typed as LinearLayout and resolved from id rv_history.
   */
  @NonNull
  public final LinearLayout rvHistory;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSelectCity;

  /**
   * Private; bind passes the root both as rootView and as llContent.
   */
  private ActivityLandListSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDelete, @NonNull ListView historyLocation,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout llContent,
      @NonNull ListView listLocation, @NonNull MySearchView mySearchView,
      @NonNull LinearLayout rvHistory, @NonNull TextView tvCancel, @NonNull TextView tvLabel,
      @NonNull TextView tvSelectCity) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.historyLocation = historyLocation;
    this.layoutActionbar = layoutActionbar;
    this.llContent = llContent;
    this.listLocation = listLocation;
    this.mySearchView = mySearchView;
    this.rvHistory = rvHistory;
    this.tvCancel = tvCancel;
    this.tvLabel = tvLabel;
    this.tvSelectCity = tvSelectCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes produce no
    // layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes inflate return the layout root for bind. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_land_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandListSearchBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run btn_delete, history_location, layout_actionbar, list_location, my_search_view,
    // rv_history, tv_cancel, tv_label, then tv_select_city. The first null breaks out, so if
    // rv_history and tv_label are both missing, only rv_history is reported.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.history_location;
      ListView historyLocation = ViewBindings.findChildViewById(rootView, id);
      if (historyLocation == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // Placed between two lookups but does none itself, so it cannot break out. id is reassigned
      // on the next line before list_location is checked, so the message stays accurate.
      RelativeLayout llContent = (RelativeLayout) rootView;

      id = R.id.list_location;
      ListView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      id = R.id.my_search_view;
      // MySearchView is checked only by the assignment cast; a view of another class under
      // my_search_view throws ClassCastException.
      MySearchView mySearchView = ViewBindings.findChildViewById(rootView, id);
      if (mySearchView == null) {
        break missingId;
      }

      id = R.id.rv_history;
      LinearLayout rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_city;
      TextView tvSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      // The root is cast again here, and llContent holds the same reference. A non-RelativeLayout
      // root already throws ClassCastException at the llContent cast, before list_location is
      // looked up.
      return new ActivityLandListSearchBinding((RelativeLayout) rootView, btnDelete, historyLocation,
          layoutActionbar, llContent, listLocation, mySearchView, rvHistory, tvCancel, tvLabel,
          tvSelectCity);
    }
    // id holds the last id tried, which is the missing one; its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
