/*
 * Gives typed access to the two child views of R.layout.fragment_shi_xiao, a LinearLayout and a
 * RecyclerView, under a FrameLayout root. inflate builds the view tree and hands it to bind. bind
 * looks up both ids in order and either returns the binding or throws naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

// View binding for fragment_shi_xiao; its root view is a FrameLayout.
public final class FragmentShiXiaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutShixiaoChaxun;

  @NonNull
  public final RecyclerView shixiaoList;

  /**
   * recyclerviewShixiaoList is stored in shixiaoList, so the field name does not match the layout
   * id.
   */
  private FragmentShiXiaoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutShixiaoChaxun, @NonNull RecyclerView recyclerviewShixiaoList) {
    this.rootView = rootView;
    this.layoutShixiaoChaxun = layoutShixiaoChaxun;
    this.shixiaoList = recyclerviewShixiaoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiXiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiXiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_shi_xiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiXiaoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed; if
    // layout_shixiao_chaxun is missing, the RecyclerView is never looked up.
    missingId: {
      id = R.id.layout_shixiao_chaxun;
      LinearLayout layoutShixiaoChaxun = ViewBindings.findChildViewById(rootView, id);
      if (layoutShixiaoChaxun == null) {
        break missingId;
      }

      id = R.id.recyclerview_shixiao_list;
      RecyclerView recyclerviewShixiaoList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewShixiaoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentShiXiaoBinding((FrameLayout) rootView, layoutShixiaoChaxun,
          recyclerviewShixiaoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
