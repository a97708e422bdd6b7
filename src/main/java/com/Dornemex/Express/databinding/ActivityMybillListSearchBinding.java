/*
 * Binds the bill-list search layout. Its RelativeLayout root holds an action bar, a RecyclerView,
 * a custom search view, two ViewStub placeholders and a cancel label. inflate inflates the layout
 * and passes the root to bind. bind looks up each child by id in order and throws a
 * NullPointerException naming the first one it can't find. The container field is not looked up:
 * bind takes it from the root itself.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.search.MySearchView;

public final class ActivityMybillListSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * Same object as the root, set from rootView in bind without any lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A RecyclerView here, despite sharing an id name with a ListView in the address-search binding.
   */
  @NonNull
  public final RecyclerView listLocation;

  @NonNull
  public final MySearchView mySearchView;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, and
   * this field still points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub stubTagEmptyview;

  /**
   * Same rule as the empty-view stub: the reference stays on the ViewStub after it inflates.
   */
  @NonNull
  public final ViewStub stubTagListview;

  @NonNull
  public final TextView tvCancel;

  private ActivityMybillListSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout container,
      @NonNull RecyclerView listLocation, @NonNull MySearchView mySearchView,
      @NonNull ViewStub stubTagEmptyview, @NonNull ViewStub stubTagListview,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.layoutActionbar = layoutActionbar;
    this.container = container;
    this.listLocation = listLocation;
    this.mySearchView = mySearchView;
    this.stubTagEmptyview = stubTagEmptyview;
    this.stubTagListview = stubTagListview;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMybillListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMybillListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the value bound below. Attaching to a
    // non-null parent happens via addView.
    View root = inflater.inflate(R.layout.activity_mybill_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMybillListSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // Taken straight from the root, so it can't trigger the missing-view error. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.list_location;
      RecyclerView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      id = R.id.my_search_view;
      MySearchView mySearchView = ViewBindings.findChildViewById(rootView, id);
      if (mySearchView == null) {
        break missingId;
      }

      // Found while it is still a ViewStub, so this check only passes if the stub has not yet been
      // inflated.
      id = R.id.stub_tag_emptyview;
      ViewStub stubTagEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (stubTagEmptyview == null) {
        break missingId;
      }

      // The same holds for this stub: after inflation its id no longer finds a ViewStub in the
      // tree.
      id = R.id.stub_tag_listview;
      ViewStub stubTagListview = ViewBindings.findChildViewById(rootView, id);
      if (stubTagListview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is passed both as the private root and
      // as container.
      return new ActivityMybillListSearchBinding((RelativeLayout) rootView, layoutActionbar,
          container, listLocation, mySearchView, stubTagEmptyview, stubTagListview, tvCancel);
    }
    // Names the id left in id by the break, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
