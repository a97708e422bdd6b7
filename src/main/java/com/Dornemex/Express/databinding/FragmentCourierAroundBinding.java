/*
 * Binds the fragment_courier_around layout, a RelativeLayout holding a SwipeRefreshLayout, a
 * RecyclerView and a plain View, into typed fields. inflate always routes the new tree through
 * bind. bind finds the three children by id in order and builds the instance once all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentCourierAroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout idSwipeLy;

  @NonNull
  public final RecyclerView listCourier;

  /**
   * Typed as a plain View, so any view class carrying the view_nothing id satisfies bind.
   */
  @NonNull
  public final View viewNothing;

  private FragmentCourierAroundBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout idSwipeLy, @NonNull RecyclerView listCourier,
      @NonNull View viewNothing) {
    this.rootView = rootView;
    this.idSwipeLy = idSwipeLy;
    this.listCourier = listCourier;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below when attachToParent is
    // true, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.fragment_courier_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierAroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both list_courier and view_nothing are missing, the message names list_courier, because
    // the lookups stop at the first null.
    missingId: {
      id = R.id.id_swipe_ly;
      SwipeRefreshLayout idSwipeLy = ViewBindings.findChildViewById(rootView, id);
      if (idSwipeLy == null) {
        break missingId;
      }

      id = R.id.list_courier;
      RecyclerView listCourier = ViewBindings.findChildViewById(rootView, id);
      if (listCourier == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws a
      // ClassCastException.
      return new FragmentCourierAroundBinding((RelativeLayout) rootView, idSwipeLy, listCourier,
          viewNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
