/*
 * Binds the express_activity_dispatch layout, exposing its ConstraintLayout root, a ViewPager and
 * a SlidingTabLayout. bind treats the root itself as contentView and then resolves the two
 * children by id, so contentView and getRoot return the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ExpressActivityDispatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view to this field, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  private ExpressActivityDispatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ViewPager viewPager,
      @NonNull SlidingTabLayout slidingTabs) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.viewPager = viewPager;
    this.slidingTabs = slidingTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressActivityDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressActivityDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView, because telling the inflater to attach would make
    // it return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.express_activity_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressActivityDispatchBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException
      // immediately, before any child is searched.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // The pager is looked up under cvp_parent_container, so a missing pager is reported by that
      // resource name.
      id = R.id.cvp_parent_container;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      return new ExpressActivityDispatchBinding((ConstraintLayout) rootView, contentView, viewPager,
          slidingTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
