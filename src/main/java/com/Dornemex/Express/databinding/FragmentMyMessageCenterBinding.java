/*
 * Binds the message center layout: a LinearLayout root holding a TabLayout and a ViewPager. bind
 * finds the tabs first and the pager second, and throws naming the first one missing. The inflate
 * overloads build the view tree and pass it to bind. The binding only holds the two views; nothing
 * here links the tabs to the pager.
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
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.google.android.material.tabs.TabLayout;

/**
 * FragmentMyMessageCenterBinding —— 对应 fragment_my_message_center.xml 布局。
 * 由 TabLayout 与 ViewPager 组合而成。
 */
public final class FragmentMyMessageCenterBinding implements ViewBinding {

  /**
   * rootLayout —— 根布局。
   */
  @NonNull private final LinearLayout rootLayout;

  /**
   * slidingTabs —— 顶部 Tab。
   */
  @NonNull public final TabLayout slidingTabs;

  /**
   * viewPager —— 承载子页的 ViewPager。
   */
  @NonNull public final ViewPager viewPager;

  /**
   * Private; bind calls it only after both views are found.
   */
  private FragmentMyMessageCenterBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull TabLayout slidingTabs,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**  binding helper. */
  @NonNull
  public static FragmentMyMessageCenterBinding bind(@NonNull View rootView) {
    // Left holding the ID of the failed lookup when the block is exited early.
    int id;
    missingId:
    {
      // 1. 获取 TabLayout，承担 Tab 切换。
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        // Skips the pager lookup and the return, going straight to the throw.
        break missingId;
      }

      // 2. 获取 ViewPager，承载子页面。
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; both children are found beneath it.
      return new FragmentMyMessageCenterBinding((LinearLayout) rootView, slidingTabs, viewPager);
    }
    // Example: if the tabs are present but R.id.viewpager is not, id holds the pager's ID, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**  inflate. */
  @NonNull
  public static FragmentMyMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** standard inflate with attachToParent flag. */
  @NonNull
  public static FragmentMyMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // parent supplies layout parameters only; the view is attached below, and only when requested.
    View view = inflater.inflate(R.layout.fragment_my_message_center, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
