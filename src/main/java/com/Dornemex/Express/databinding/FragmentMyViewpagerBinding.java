/*
 * Binds the fragment_my_viewpager layout to two fields, a TabLayout and an EnableViewPager, under
 * a LinearLayout root. inflate builds the tree and hands the root to bind, which looks up both
 * children by id and constructs the instance only when both exist. Otherwise bind throws a
 * NullPointerException naming the first missing id. This binding does not link the tabs to the
 * pager; the caller has to do that.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.google.android.material.tabs.TabLayout;
import com.eltara.widgets.viewpager.EnableViewPager;

public final class FragmentMyViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final EnableViewPager viewpager;

  private FragmentMyViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout slidingTabs, @NonNull EnableViewPager viewpager) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind receives the layout root, then adds it to parent by hand,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when sliding_tabs is found but viewpager is missing, the
    // error names viewpager.
    missingId: {
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      EnableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching the type getRoot
      // returns.
      return new FragmentMyViewpagerBinding((LinearLayout) rootView, slidingTabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
