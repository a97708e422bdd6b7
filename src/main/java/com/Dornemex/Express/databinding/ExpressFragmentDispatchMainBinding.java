/*
 * Binds the express_fragment_dispatch_main layout, whose root is a FrameLayout, to its header and
 * title views, a sliding tab strip and a ViewPager. Either inflate overload creates the root and
 * passes it to bind. bind resolves the seven children in id order and stops at the first missing
 * one. The result holds final references and is built once per inflated view tree.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.flyco.tablayout.OrderSlidingTabLayout;

public final class ExpressFragmentDispatchMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayoutCompat expressHead;

  @NonNull
  public final ViewPager parentContainer;

  @NonNull
  public final OrderSlidingTabLayout slidingTabs;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id cl_root_layout, a LinearLayoutCompat child that is separate from
   * the FrameLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * Parameters follow bind's lookup order, not field order. The two LinearLayoutCompat parameters,
   * expressHead and rootLayout, would be swapped silently if bind passed them the other way round.
   */
  private ExpressFragmentDispatchMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat expressHead, @NonNull LinearLayoutCompat rootLayout,
      @NonNull ViewPager parentContainer, @NonNull ImageButton backButton,
      @NonNull RelativeLayout titleBar, @NonNull OrderSlidingTabLayout slidingTabs,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.expressHead = expressHead;
    this.parentContainer = parentContainer;
    this.slidingTabs = slidingTabs;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressFragmentDispatchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressFragmentDispatchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root detached, so attachToParent alone decides whether
    // addView runs. True with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.express_fragment_dispatch_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressFragmentDispatchMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If, for example, cl_express_head and cl_root_layout are found but cvp_parent_container is
    // missing, control leaves here with id equal to R.id.cvp_parent_container, and the exception
    // names that view.
    missingId: {
      id = R.id.cl_express_head;
      LinearLayoutCompat expressHead = ViewBindings.findChildViewById(rootView, id);
      if (expressHead == null) {
        break missingId;
      }

      id = R.id.cl_root_layout;
      LinearLayoutCompat rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.cvp_parent_container;
      ViewPager parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.ib_title_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      // The assignment casts the found view to OrderSlidingTabLayout, so if a different widget
      // type carries sliding_tabs in the layout, this throws ClassCastException instead of
      // returning null.
      OrderSlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ExpressFragmentDispatchMainBinding((FrameLayout) rootView, expressHead, rootLayout,
          parentContainer, backButton, titleBar, slidingTabs, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
