/*
 * Gives typed access to the views of the fragment_search layout, whose root is a LinearLayout. The
 * inflate overloads create the view tree and route it through bind. bind looks up the back button,
 * the action bar, the search view and two lists, then hands them to the private constructor. The
 * result exposes these as public final fields, with getRoot() returning the root. A layout missing
 * any of the five IDs fails during bind, before any caller can touch a null view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.search.MySearchView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final MySearchView mySearchView;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchList;

  /**
   * Only bind calls this, and only after every view has been found, so no field is ever null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutActionbar, @NonNull MySearchView mySearchView,
      @NonNull RecyclerView rvSearchHistory, @NonNull RecyclerView rvSearchList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutActionbar = layoutActionbar;
    this.mySearchView = mySearchView;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchList = rvSearchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent forced to false so that a given parent still
    // supplies layout params; attaching happens in the next step. attachToParent set to true with
    // a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and id is updated before each one. For example, if
    // my_search_view is missing, iv_back and layout_actionbar are found first, the break leaves id
    // at R.id.my_search_view, and that name appears in the exception.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.my_search_view;
      MySearchView mySearchView = ViewBindings.findChildViewById(rootView, id);
      if (mySearchView == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new FragmentSearchBinding((LinearLayout) rootView, ivBack, layoutActionbar,
          mySearchView, rvSearchHistory, rvSearchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
