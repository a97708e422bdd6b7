/*
 * Maps the fragment_base_view_pager layout onto typed fields: a round button, an image, a
 * RelativeLayout, a sliding tab strip and a ViewPager under a LinearLayout root. Both inflate
 * overloads build the tree without letting the inflater attach it, then pass it to bind. bind
 * looks up the five children by id in turn and constructs the binding only when all are present.
 * Otherwise it throws, naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentBaseViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton openButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout notifyTipLayout;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   */
  private FragmentBaseViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton openButton, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout notifyTipLayout, @NonNull SlidingTabLayout slidingTabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.closeIcon = closeIcon;
    this.notifyTipLayout = notifyTipLayout;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout's own root comes back. A true attachToParent
   * requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentBaseViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast happens only at the return, so a different root type
   * passes all five lookups and then throws ClassCastException.
   */
  @NonNull
  public static FragmentBaseViewPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_open;
      QMUIRoundButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rl_notify_tip;
      RelativeLayout notifyTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyTipLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBaseViewPagerBinding((LinearLayout) rootView, openButton, closeIcon,
          notifyTipLayout, slidingTabs, viewPager);
    }
    // The full resource name, for example one ending in ":id/viewpager", tells which of the five
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
