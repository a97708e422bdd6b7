/*
 * Binds the bill_list_fragment_data layout: a SlidingTabLayout, a banner TextView and a ViewPager
 * under a LinearLayout root. inflate loads the layout and passes the root to bind. bind looks up
 * the three views by id, builds the binding only when all exist, and otherwise throws with the
 * first missing id's name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class BillListFragmentDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextView tvRefershBanner;

  /**
   * Bound from the id viewpager, so a search for where this view is declared must use that id
   * rather than the field name.
   */
  @NonNull
  public final ViewPager viewPager;

  private BillListFragmentDataBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout slidingTabs, @NonNull TextView tvRefershBanner,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.tvRefershBanner = tvRefershBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillListFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillListFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bill_list_fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillListFragmentDataBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups go tabs, banner, pager. When several are absent, only the first in this order is
      // reported.
      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tv_refersh_banner;
      TextView tvRefershBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvRefershBanner == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout. Any other type throws
      // ClassCastException after all three lookups succeed.
      return new BillListFragmentDataBinding((LinearLayout) rootView, slidingTabs, tvRefershBanner,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
